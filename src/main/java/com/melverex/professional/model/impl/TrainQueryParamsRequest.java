/*
 * Builds the form body for the request about one chosen train and seat. Train number, station
 * codes and seat type come from the TrainItem and TrainSeat fields. The travel date is formatted
 * from a copy of the PublicData calendar. The left-ticket value and the submit token are the ones
 * InitDcListener stored after parsing the booking page. Every value except the fixed purpose_codes
 * and _json_att passes through encodeParam.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainSeat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 提交订单--获取下单参数
 *
 */
class TrainQueryParamsRequest extends CookieStringRequest {
    final OrderModel orderModel;
    final TrainItem train;
    final TrainSeat seat;

    TrainQueryParamsRequest(
            OrderModel orderModel,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener,
            TrainItem train,
            TrainSeat seat
    ) {
        super(url, listener, errorListener);
        this.orderModel = orderModel;
        this.train = train;
        this.seat = seat;
    }

    @Override
    protected Map<String, String> getParams() {
        // Cloning lets the time zone and formatting work on a private copy, so the shared calendar
        // in PublicData is never touched.
        Calendar calendar = (Calendar) PublicData.getInstance().getCalendar().clone();

        // The offset text is a literal and the formatter runs in the calendar's own zone. Only the
        // date fields come from the calendar, so the printed day is the chosen travel day.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy '00:00:00 GMT+0800'", Locale.US);
        sdf.setTimeZone(calendar.getTimeZone());
        String time = sdf.format(calendar.getTime());
        Map<String, String> params = new TreeMap<>();
        params.put("train_date", encodeParam(time));
        params.put("train_no", encodeParam(train.getQueryLeftNewDTO().getTrain_no()));
        params.put("stationTrainCode", encodeParam(train.getQueryLeftNewDTO().getStation_train_code()));
        // The numeric seat type is turned into its decimal string by concatenating an empty
        // string.
        params.put("seatType", encodeParam(seat.getSeatType() + ""));
        params.put("fromStationTelecode", encodeParam(train.getQueryLeftNewDTO().getFrom_station_telecode()));
        params.put("toStationTelecode", encodeParam(train.getQueryLeftNewDTO().getTo_station_telecode()));
        // leftTicket carries the ypInfoDetail value that InitDcListener stored under the
        // order-number slot.
        params.put("leftTicket", encodeParam(PublicData.getInstance().getOrderNo()));
        params.put("purpose_codes", "00");
        params.put("_json_att", "");
        params.put("REPEAT_SUBMIT_TOKEN", encodeParam(PublicData.getInstance().getSubmitToken()));
        return params;
    }
}
