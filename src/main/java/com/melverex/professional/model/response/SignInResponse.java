/*
 * Typed reply holding the LyBaseResponse fields plus one SignIn payload, which is kept in data and
 * exposed by its accessors.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.model.entities.SignIn;

public class SignInResponse extends LyBaseResponse {
    private SignIn data;

    public SignIn getData() {
        return data;
    }

    public void setData(SignIn data) {
        this.data = data;
    }
}
