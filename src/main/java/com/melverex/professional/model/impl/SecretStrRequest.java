/*
 * Builds the form body for the booking step that submits a train's secretStr. It combines the
 * chosen train and the start and end stations held in the request's fields with two dates from
 * PublicData and fixed tour_flag and purpose_codes values. The fields are final and set in the
 * constructor, so each request describes exactly one train and station pair.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.entities.TrainItem;

import java.util.Map;
import java.util.TreeMap;

/**
 * 预定--提交secretStr
 *
 */
class SecretStrRequest extends CookieStringRequest{
    final OrderModel orderModel;
    final TrainItem trainItem;
    final TrainStation startStation;
    final TrainStation endStation;

    SecretStrRequest(
            OrderModel orderModel,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener,
            TrainItem trainItem,
            TrainStation startStation,
            TrainStation endStation) {
        super(url, listener, errorListener);
        this.orderModel = orderModel;
        this.trainItem = trainItem;
        this.startStation = startStation;
        this.endStation = endStation;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new TreeMap<>();
        // secretStr and the two station names are put in as they stand, without encodeParam,
        // unlike the date and code fields.
        params.put("secretStr", trainItem.getSecretStr());
        params.put("train_date", encodeParam(PublicData.getInstance().getFormattedDate()));
        // back_train_date is filled from getToday, not from the travel date used for train_date.
        params.put("back_train_date", encodeParam(PublicData.getInstance().getToday()));
        params.put("tour_flag", encodeParam("dc"));
        params.put("purpose_codes", encodeParam("ADULT"));
        params.put("query_from_station_name", startStation.getStationName());
        params.put("query_to_station_name", endStation.getStationName());
        // The key named undefined is sent literally with an empty value.
        params.put("undefined", "");
        return params;
    }
}
