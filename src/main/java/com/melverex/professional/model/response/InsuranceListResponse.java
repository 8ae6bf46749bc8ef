/*
 * Reply wrapper on LyBaseResponse, the app-server base, carrying one InsuranceList object as data,
 * read through getData.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.model.entities.InsuranceList;

public class InsuranceListResponse extends LyBaseResponse {
    private InsuranceList data;

    public InsuranceList getData() {
        return data;
    }

    public void setData(InsuranceList data) {
        this.data = data;
    }
}
