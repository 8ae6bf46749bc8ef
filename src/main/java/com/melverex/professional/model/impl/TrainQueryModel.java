/*
 * Sends left-ticket, train-stop and ticket-price queries to the remote ticketing service through
 * Volley. Each result is reported only by posting an event on the shared bus, so callers get
 * nothing back and must subscribe for the matching event type. A left-ticket search is two
 * requests in a fixed order: query first calls the log endpoint, and once that answers,
 * queryLocation asks for the data until a status-true reply arrives. Each failure, whether a
 * network error, an exception while parsing or an unusable reply, posts the event with a null
 * payload.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.ITrainQueryModel;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainNoItem;
import com.melverex.professional.model.event.QueryTicketPriceEvent;
import com.melverex.professional.model.event.TrainNoEvent;
import com.melverex.professional.model.event.TrainQueryEvent;
import com.melverex.professional.model.response.QueryTicketPriceResponse;
import com.melverex.professional.model.response.TrainNoResponse;
import com.melverex.professional.model.response.TrainQueryResponse;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.RequestManager;
import com.melverex.professional.utils.UrlParamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so calls share no state here; each call builds its own request and listeners
 * and adds it with this instance as its tag.
 */
public class TrainQueryModel implements ITrainQueryModel {

    /**
     * The reply to the log request is only logged, never parsed, so any successful answer leads on
     * to the data request at leftTicket/query with the same date and station codes; only a network
     * error stops the search at this step.
     */
    @Override
    public void query(final TrainStation fromStation, final TrainStation toStation, final String departDate) {
        UrlParamUtils params = new UrlParamUtils();
        params.appendParam("leftTicketDTO.train_date", departDate);
        params.appendParam("leftTicketDTO.from_station", fromStation.getStationCode());
        params.appendParam("leftTicketDTO.to_station", toStation.getStationCode());
        // Fixed to ADULT, so every search on this path asks for adult tickets.
        params.appendParam("purpose_codes", "ADULT");
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/leftTicket/log?" + params.getParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.v("Response:%s", response);
                        // Sent from inside the callback, so the data request always follows the
                        // log request.
                        queryLocation("leftTicket/query", fromStation, toStation, departDate);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                // The network-error prompt comes before the null event, and subscribers read the
                // null list as the failure signal.
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new TrainQueryEvent(null));
            }
        });
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    // Queries left tickets at the given path; follows the path the server returns in c_url
    final void queryLocation(final String location, final TrainStation fromStation, final TrainStation toStation, final String departDate) {
        UrlParamUtils params = new UrlParamUtils();
        params.appendParam("leftTicketDTO.train_date", departDate);
        params.appendParam("leftTicketDTO.from_station", fromStation.getStationCode());
        params.appendParam("leftTicketDTO.to_station", toStation.getStationCode());
        params.appendParam("purpose_codes", "ADULT");
        // location is placed between the base and the query string, so a c_url is read as a path
        // under the same base; the first call passes leftTicket/query.
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/" + location + "?" + params.getParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.v("Response:%s", response);
                        try {
                            // The anonymous TypeReference subclass keeps the generic response type
                            // available to fastjson at runtime.
                            TrainQueryResponse trainQueryResponse = JSON.parseObject(response,
                                    new TypeReference<TrainQueryResponse>() {
                                    });
                            if (trainQueryResponse != null) {
                                // There are three outcomes. Status true posts the trains. Status
                                // false with a c_url sends a new request with the same parameters
                                // and posts nothing yet, leaving the event to that request. Status
                                // false without a c_url, or a null parse result, falls through to
                                // the null event below.
                                if (trainQueryResponse.isStatus()) {
                                    CommonUtils.handleResponse(trainQueryResponse);

                                    List<TrainItem> trainItemList = trainQueryResponse.getData();
                                    // Filtering runs before posting, so subscribers see only
                                    // high-speed trains when that setting is on; a null data list
                                    // stays null and posts like a failure.
                                    trainItemList = updateHighSpeedRail(trainItemList);
                                    BusProvider.getInstance().post(new TrainQueryEvent(trainItemList));
                                    return;
                                } else if (trainQueryResponse.getC_url() != null) {
                                    queryLocation(trainQueryResponse.getC_url(), fromStation, toStation, departDate);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            VolleyLog.e("Error: ", e.getMessage());
                        }
                        BusProvider.getInstance().post(new TrainQueryEvent(null));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getLocalizedMessage());
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new TrainQueryEvent(null));
            }
        });
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Uses the stop-list endpoint, whose parameter names differ from the left-ticket search
     * (telecodes and depart_date); the result arrives as a TrainNoEvent.
     */
    @Override
    public void queryByTrainNo(String trainNo, final TrainStation fromStation, final TrainStation toStation, final String departDate) {
        UrlParamUtils params = new UrlParamUtils();
        params.appendParam("train_no", trainNo);
        params.appendParam("from_station_telecode", fromStation.getStationCode());
        params.appendParam("to_station_telecode", toStation.getStationCode());
        params.appendParam("depart_date", departDate);
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/czxx/queryByTrainNo?" + params.getParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.v("Response:%s", response);
                        // A null body skips parsing and goes straight to the null event.
                        if(response != null) {
                            try {
                                TrainNoResponse trainNoResponse = JSON.parseObject(response, new TypeReference<TrainNoResponse>() {
                                });
                                CommonUtils.handleResponse(trainNoResponse);
                                if(trainNoResponse != null && trainNoResponse.getData() != null) {
                                    // The stop list sits one level down, in the data field of the
                                    // data object; a null inner list is still posted as is.
                                    List<TrainNoItem> trainNoItemList = trainNoResponse.getData().getData();
                                    BusProvider.getInstance().post(new TrainNoEvent(trainNoItemList));
                                    return;
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                VolleyLog.e("Error: ", e.getMessage());
                            }
                        }
                        BusProvider.getInstance().post(new TrainNoEvent(null));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new TrainNoEvent(null));
            }
        });
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Station numbers, seat types and date are passed through as the given strings; the result
     * arrives as a QueryTicketPriceEvent.
     */
    @Override
    public void queryTicketPrice(String trainNo, String fromStationNo, String toStationNo, String seatTypes, String trainDate) {
        UrlParamUtils params = new UrlParamUtils();
        params.appendParam("train_no", trainNo);
        params.appendParam("from_station_no", fromStationNo);
        params.appendParam("to_station_no", toStationNo);
        params.appendParam("seat_types", seatTypes);
        params.appendParam("train_date", trainDate);
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/leftTicket/queryTicketPrice?" + params.getParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.v("Response:%s", response);
                        if(response != null) {
                            try {
                                QueryTicketPriceResponse queryTicketPriceResponse = JSON.parseObject(response, new TypeReference<QueryTicketPriceResponse>() {
                                });
                                // Price data is posted as soon as it is present, without
                                // handleResponse; that call runs only when data is missing, and
                                // the null event follows it.
                                if(queryTicketPriceResponse.getData() != null) {
                                    BusProvider.getInstance().post(new QueryTicketPriceEvent(queryTicketPriceResponse.getData()));
                                    return;
                                }
                                CommonUtils.handleResponse(queryTicketPriceResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                                VolleyLog.e("Error: ", e.getMessage());
                            }
                        }
                        BusProvider.getInstance().post(new QueryTicketPriceEvent(null));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.showNetworkError();
                BusProvider.getInstance().post(new QueryTicketPriceEvent(null));
            }
        });
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    // When the setting is on, keeps only trains whose code starts with G, C or D
    final List<TrainItem> updateHighSpeedRail(List<TrainItem> trainItemList) {
        // A null list returns null. When the setting is off or the list is empty, the same list
        // instance comes back. Otherwise a new list in the original order is returned, leaving the
        // input untouched.
        if(trainItemList == null) {
            return null;
        }
        if(!PublicData.getInstance().isHighSpeedOnly() || trainItemList == null || trainItemList.size() == 0) {
            return trainItemList;
        }
        List<TrainItem> highSpeedRailList = new ArrayList<>();
        // Example: codes G101, K45, D7 and an empty code keep G101 and D7; K45 fails the letter
        // test and the empty code is skipped before charAt.
        for (int i = 0; i < trainItemList.size(); i++) {
            TrainItem trainItem = trainItemList.get(i);
            String trainCode = trainItem.getQueryLeftNewDTO().getStation_train_code();
            if(trainCode != null && trainCode.length() > 0) {
                char firstChar = trainCode.charAt(0);
                // The test is case-sensitive, so a code starting with lower-case g is dropped.
                if(firstChar == 'G' || firstChar == 'C' || firstChar == 'D') {
                    highSpeedRailList.add(trainItem);
                }
            }
        }
        return highSpeedRailList;
    }

}
