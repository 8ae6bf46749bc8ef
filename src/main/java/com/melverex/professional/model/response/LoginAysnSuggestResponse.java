/*
 * Parse target for checkAccount in UserModel, which reads getData().getLoginCheck() for success
 * and the inherited getMessages for the failure text.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.LoginAysnSuggest;

public class LoginAysnSuggestResponse extends BaseResponse {
    private LoginAysnSuggest data;

    public LoginAysnSuggest getData() {
        return data;
    }

    public void setData(LoginAysnSuggest data) {
        this.data = data;
    }
}
