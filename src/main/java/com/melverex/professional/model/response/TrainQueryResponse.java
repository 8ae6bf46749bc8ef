package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.TrainItem;

import java.util.List;

/**
 * Reply of the left-ticket query. With status false, c_url names the path to query instead.
 */
public class TrainQueryResponse extends BaseResponse {
    /**
     * The rows only mean something when the status is true; a false status sends the query to
     * c_url instead.
     */
    private List<TrainItem> data;
    private String c_url;

    public List<TrainItem> getData() {
        return data;
    }

    public String getC_url() {
        return c_url;
    }

    public void setData(List<TrainItem> data) {
        this.data = data;
    }

    /**
     * The getter and setter keep the underscore name of the reply key c_url.
     */
    public void setC_url(String c_url) {
        this.c_url = c_url;
    }
}
