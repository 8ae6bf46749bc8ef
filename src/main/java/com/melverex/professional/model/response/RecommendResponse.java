/*
 * Typed reply holding the LyBaseResponse fields plus a list of Recommend entries in data; the list
 * may be null until set.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.model.entities.Recommend;

import java.util.List;

public class RecommendResponse extends LyBaseResponse {
    private List<Recommend> data;

    public List<Recommend> getData() {
        return data;
    }

    public void setData(List<Recommend> data) {
        this.data = data;
    }
}
