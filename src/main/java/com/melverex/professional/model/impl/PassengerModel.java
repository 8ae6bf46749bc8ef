/*
 * Adds, deletes, edits and lists passengers, either directly in the local greenDAO passenger table
 * (mode 0) or by sending form requests to the 12306 passenger endpoints (any other mode). Add,
 * delete and edit act on the passenger held in PublicData, so a caller must store it there first;
 * edit also takes the replacement passenger as an argument. Each path reports its outcome by
 * posting one event on the BusProvider bus. A null payload means no result: no current passenger,
 * a network error, or an unparsable or empty response. Network requests are queued through
 * RequestManager, tagged with this model.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.model.IPassengerModel;
import com.melverex.professional.model.entities.AddPassenger;
import com.melverex.professional.model.entities.DeletePassenger;
import com.melverex.professional.model.entities.EditPassenger;
import com.melverex.professional.model.entities.GetPassengers;
import com.melverex.professional.model.event.AddPassengerEvent;
import com.melverex.professional.model.event.DeletePassengerEvent;
import com.melverex.professional.model.event.EditPassengerEvent;
import com.melverex.professional.model.event.GetPassengersEvent;
import com.melverex.professional.model.response.AddPassengerResponse;
import com.melverex.professional.model.response.DeletePassengerResponse;
import com.melverex.professional.model.response.EditPassengerResponse;
import com.melverex.professional.model.response.GetPassengersResponse;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.utils.RequestManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/***
 *   乘客Model实现
 */
public class PassengerModel implements IPassengerModel {

    /**
     * Mode 0 inserts the PublicData passenger locally; any other value, not just 1, takes the
     * network branch to the add endpoint.
     */
    @Override
    public void addPassenger(int mode) {

        // The passenger is read from shared PublicData at call time, and this same object is later
        // stored or sent.
        final Passenger passenger = PublicData.getInstance().getPassenger();

        // With no current passenger nothing is stored or sent; subscribers get an
        // AddPassengerEvent with null data, the same signal used for failures.
        if(passenger==null){

            BusProvider.getInstance().post(new AddPassengerEvent(null));

        }else {

            //模式0：只操作本地数据库
            if(mode== 0){

                // Locally added rows get a fixed total_times and a code built from the millisecond
                // clock, e.g. a call when currentTimeMillis returns 1234 stores code "1234".
                passenger.setTotal_times("99");
                passenger.setCode(""+ System.currentTimeMillis());

                // insertOrReplace overwrites any row with the same key, so adding a passenger that
                // is already stored updates it instead of failing.
                DatabaseManager.getInstance().getDaoSession().getPassengerDao().insertOrReplace(passenger);

                // Local success is reported with a new AddPassenger whose flag is set, since there
                // is no server reply to supply one.
                AddPassenger addPassenger = new AddPassenger();
                addPassenger.setFlag(true);

                BusProvider.getInstance().post(new AddPassengerEvent(addPassenger));

            }else {

                // The anonymous subclass captures the final passenger reference, so getParams
                // reads the passenger's fields when the request builds its form body, not when the
                // request is constructed.
                CookieStringRequest cookieStringRequest = new CookieStringRequest("https://kyfw.12306.cn/otn/passengers/add", new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        VolleyLog.v("Response:%s", response);
                        // Only a non-null body that parses, passes checkResponse and carries data
                        // reaches the early return; every other outcome falls through to the null
                        // event below.
                        if (response != null) {

                            try {

                                AddPassengerResponse addPassengerResponse = JSON.parseObject(response, new TypeReference<AddPassengerResponse>() {
                                });

                                if (addPassengerResponse != null) {

                                    // If checkResponse throws, the catch below logs the exception
                                    // and the method still posts the null event, so each response
                                    // produces exactly one event.
                                    CommonUtils.checkResponse(addPassengerResponse);

                                    AddPassenger data = addPassengerResponse.getData();
                                    if (data != null) {

                                        BusProvider.getInstance().post(new AddPassengerEvent(data));

                                        return;
                                    }

                                }

                            } catch (Exception exception) {
                                // Any Exception lands here, including a fastjson parse failure of
                                // a malformed body.
                                exception.printStackTrace();
                                VolleyLog.e("Error: ", exception.getMessage());
                            }
                        }

                        // Reached for a null body, a null parse result, null data or a caught
                        // exception.
                        BusProvider.getInstance().post(new AddPassengerEvent(null));

                    }

                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures show the network-error notice and post a null event,
                        // so a subscriber cannot tell them apart from a bad response by the event
                        // alone.
                        VolleyLog.e("Error: ", error.getMessage());
                        CommonUtils.showNetworkError();

                        BusProvider.getInstance().post(new AddPassengerEvent(null));

                    }

                }) {

                    @Override

                    protected Map<String, String> getParams() {

                        // A TreeMap keeps the fields sorted by key, so the form body lists them in
                        // alphabetical key order regardless of the order of the put calls.
                        Map<String, String> params = new TreeMap<>();
                        params.put("passenger_name",encodeParam(passenger.getPassenger_name()));
                        params.put("sex_code",encodeParam(passenger.getSex_code()));
                        // Birth date and contact fields are sent empty; only name, sex, country,
                        // ID type, ID number and passenger type come from the passenger. The ID
                        // number is put as-is, while the other passenger fields go through
                        // encodeParam.
                        params.put("_birthDate","");
                        params.put("country_code",encodeParam(passenger.getCountry_code()));
                        params.put("passenger_id_type_code",encodeParam(passenger.getPassenger_id_type_code()));
                        params.put("passenger_id_no",passenger.getPassenger_id_no());
                        params.put("mobile_no","");
                        params.put("phone_no","");
                        params.put("email","");
                        params.put("address","");
                        params.put("postalcode","");
                        params.put("passenger_type",encodeParam(passenger.getPassenger_type()));

                        // The studentInfoDTO fields are sent with fixed values; only enter_year
                        // varies, taken from PublicData's year and turned into text by
                        // concatenation with an empty string.
                        params.put("studentInfoDTO.province_code","11");
                        params.put("studentInfoDTO.school_code","");
                        params.put("studentInfoDTO.school_name",encodeParam("简码/汉字"));
                        params.put("studentInfoDTO.department","");
                        params.put("studentInfoDTO.school_class","");
                        params.put("studentInfoDTO.student_no","");
                        params.put("studentInfoDTO.school_system","1");
                        params.put("studentInfoDTO.enter_year",PublicData.getInstance().getYear()+"");
                        params.put("studentInfoDTO.preference_card_no","");
                        params.put("studentInfoDTO.preference_from_station_name","");
                        params.put("studentInfoDTO.preference_from_station_code","");
                        params.put("studentInfoDTO.preference_to_station_name","");
                        params.put("studentInfoDTO.preference_to_station_code","");

                        return params;
                    }

                };

                // Here this is the model itself, not a listener, so every request from this class
                // shares the model as its tag.
                RequestManager.getInstance().addRequestWithTag(cookieStringRequest, this);

            }
        }
    }

    /**
     * Removes the PublicData passenger, locally by its ID number as the DAO key in mode 0, or
     * through the delete endpoint otherwise; a missing passenger posts a null
     * DeletePassengerEvent.
     */
    @Override
    public void deletePassenger(int mode) {

        final Passenger passenger = PublicData.getInstance().getPassenger();

        if(passenger==null){

            BusProvider.getInstance().post(new DeletePassengerEvent(null));

        }else {

            if(mode== 0){

                // The key passed is the ID number, so the passenger is located by that value
                // alone, not by name or ID type.
                DatabaseManager.getInstance().getDaoSession().getPassengerDao().deleteByKey(passenger.getPassenger_id_no());

                DeletePassenger deletePassenger = new DeletePassenger();
                deletePassenger.setFlag(true);

                BusProvider.getInstance().post(new DeletePassengerEvent(deletePassenger));

            }else {

                CookieStringRequest cookieStringRequest = new CookieStringRequest("https://kyfw.12306.cn/otn/passengers/delete", new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        VolleyLog.v("Response:%s", response);

                        // Same outcome rules as add: only parsed, checked, non-null data returns
                        // early, and everything else posts a null event.
                        if (response != null) {

                            try {

                                DeletePassengerResponse deletePassengerResponse = JSON.parseObject(response, new TypeReference<DeletePassengerResponse>() {
                                });

                                if (deletePassengerResponse != null) {

                                    CommonUtils.checkResponse(deletePassengerResponse);

                                    DeletePassenger data = deletePassengerResponse.getData();
                                    if (data != null) {

                                        BusProvider.getInstance().post(new DeletePassengerEvent(data));

                                        return;
                                    }

                                }

                            } catch (Exception exception) {
                                exception.printStackTrace();
                                VolleyLog.e("Error: ", exception.getMessage());
                            }
                        }

                        // Reached for a null body, a null parse result, null data or a caught
                        // exception.
                        BusProvider.getInstance().post(new DeletePassengerEvent(null));

                    }

                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        VolleyLog.e("Error: ", error.getMessage());
                        CommonUtils.showNetworkError();

                        BusProvider.getInstance().post(new DeletePassengerEvent(null));

                    }

                }) {

                    @Override
                    protected Map<String, String> getParams() {

                        // Only name, ID type, ID number and an empty isUserSelf are sent; the name
                        // alone goes through encodeParam.
                        Map<String, String> params = new TreeMap<>();
                        params.put("passenger_name", encodeParam(passenger.getPassenger_name()));
                        params.put("passenger_id_type_code", passenger.getPassenger_id_type_code());
                        params.put("passenger_id_no", passenger.getPassenger_id_no());
                        params.put("isUserSelf", "");
                        return params;
                    }

                };

                RequestManager.getInstance().addRequestWithTag(cookieStringRequest, this);
            }
        }
    }

    /**
     * Replaces the PublicData passenger (old) with newPassenger; both are needed because the
     * server form carries old_ fields alongside the new ones.
     */
    @Override
    public void editPassenger(final Passenger newPassenger, int mode) {

        final Passenger oldPassenger = PublicData.getInstance().getPassenger();

        if(oldPassenger==null){

            BusProvider.getInstance().post(new EditPassengerEvent(null));

        }else {

            if(mode==0){

                // The delete comes first. When the ID number changes, this removes the old row so
                // it does not remain beside the new one. When the ID number is unchanged, the
                // insert that follows restores the row; the reverse order would delete the row
                // just inserted.
                DatabaseManager.getInstance().getDaoSession().getPassengerDao().deleteByKey(oldPassenger.getPassenger_id_no());

                DatabaseManager.getInstance().getDaoSession().getPassengerDao().insertOrReplace(newPassenger);

                EditPassenger editPassenger = new EditPassenger();
                editPassenger.setFlag(true);

                BusProvider.getInstance().post(new EditPassengerEvent(editPassenger));

            }else {

                // The request captures both passengers: getParams reads newPassenger for the
                // current values and oldPassenger for the old_ name, ID type and ID number.
                CookieStringRequest cookieStringRequest = new CookieStringRequest("https://kyfw.12306.cn/otn/passengers/edit", new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        VolleyLog.v("Response:%s", response);

                        if (response != null) {

                            try {

                                EditPassengerResponse editPassengerResponse = JSON.parseObject(response, new TypeReference<EditPassengerResponse>() {
                                });

                                if (editPassengerResponse != null) {

                                    // A throw here is caught below and turns into a null
                                    // EditPassengerEvent.
                                    CommonUtils.checkResponse(editPassengerResponse);

                                    EditPassenger data = editPassengerResponse.getData();

                                    if (data != null) {

                                        BusProvider.getInstance().post(new EditPassengerEvent(data));

                                        return;
                                    }

                                }

                            } catch (Exception exception) {
                                exception.printStackTrace();
                                VolleyLog.e("Error: ", exception.getMessage());
                            }
                        }

                        // Reached for a null body, a null parse result, null data or a caught
                        // exception.
                        BusProvider.getInstance().post(new EditPassengerEvent(null));

                    }

                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        VolleyLog.e("Error: ", error.getMessage());
                        CommonUtils.showNetworkError();
                        BusProvider.getInstance().post(new EditPassengerEvent(null));

                    }

                }) {

                    @Override

                    protected Map<String, String> getParams() {

                        // Here every passenger field goes through encodeParam, including the ID
                        // numbers and contact fields, while the fixed studentInfoDTO values,
                        // school_name included, are sent as-is.
                        Map<String, String> params = new TreeMap<>();
                        params.put("passenger_name", encodeParam(newPassenger.getPassenger_name()));
                        params.put("old_passenger_name", encodeParam(oldPassenger.getPassenger_name()));
                        params.put("sex_code", encodeParam(newPassenger.getSex_code()));
                        params.put("_birthDate", "");
                        params.put("country_code", encodeParam(newPassenger.getCountry_code()));
                        params.put("passenger_id_type_code", encodeParam(newPassenger.getPassenger_id_type_code()));
                        params.put("old_passenger_id_type_code", encodeParam(oldPassenger.getPassenger_id_type_code()));
                        params.put("passenger_id_no", encodeParam(newPassenger.getPassenger_id_no()));
                        params.put("old_passenger_id_no", encodeParam(oldPassenger.getPassenger_id_no()));
                        params.put("mobile_no", encodeParam(newPassenger.getMobile_no()));
                        params.put("phone_no", encodeParam(newPassenger.getPhone_no()));
                        params.put("email", encodeParam(newPassenger.getEmail()));
                        params.put("address", encodeParam(newPassenger.getAddress()));
                        params.put("postalcode", encodeParam(newPassenger.getPostalcode()));
                        params.put("passenger_type", encodeParam(newPassenger.getPassenger_type()));
                        params.put("studentInfoDTO.province_code", "11");
                        params.put("studentInfoDTO.school_code", "");
                        params.put("studentInfoDTO.school_name", "简码/汉字");
                        params.put("studentInfoDTO.department", "");
                        params.put("studentInfoDTO.school_class", "");
                        params.put("studentInfoDTO.student_no", "");
                        params.put("studentInfoDTO.school_system", "1");
                        params.put("studentInfoDTO.enter_year", PublicData.getInstance().getYear() + "");
                        params.put("studentInfoDTO.preference_card_no", "");
                        params.put("studentInfoDTO.preference_from_station_name", "");
                        params.put("studentInfoDTO.preference_from_station_code", "");
                        params.put("studentInfoDTO.preference_to_station_name", "");
                        params.put("studentInfoDTO.preference_to_station_code", "");

                        return params;

                    }

                };

                RequestManager.getInstance().addRequestWithTag(cookieStringRequest, this);

            }
        }
    }

    /**
     * Lists passengers from the whole local table in mode 0, or from getPassengerDTOs otherwise.
     * Unlike the other methods it needs no PublicData passenger, but the network form uses
     * PublicData's submit token.
     */
    @Override
    public void getPassengers(int mode) {

        if(mode==0){

            // loadAll returns the stored rows. The list goes into normal_passengers, so the local
            // branch always posts a non-null GetPassengers, even when the table is empty.
            List<Passenger> passengerList =  DatabaseManager.getInstance().getDaoSession().getPassengerDao().loadAll();

            GetPassengers getPassengers = new GetPassengers();

            getPassengers.setNormal_passengers(passengerList);

            BusProvider.getInstance().post(new GetPassengersEvent(getPassengers));

        }else {

            CookieStringRequest cookieStringRequest = new CookieStringRequest("https://kyfw.12306.cn/otn/confirmPassenger/getPassengerDTOs", new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    VolleyLog.v("Response:%s", response);
                    if (response != null) {
                        try {
                            GetPassengersResponse getPassengersResponse = JSON.parseObject(response, new TypeReference<GetPassengersResponse>() {
                            });
                            if (getPassengersResponse != null) {

                                CommonUtils.checkResponse(getPassengersResponse);

                                GetPassengers data = getPassengersResponse.getData();

                                if (data != null) {

                                    // A non-empty exMsg is shown to the user, but the data is
                                    // still posted as a successful result.
                                    if (data.getExMsg() != null && !"".equals(data.getExMsg())) {
                                        CommonUtils.showMessage(data.getExMsg());
                                    }

                                    BusProvider.getInstance().post(new GetPassengersEvent(data));

                                    return;
                                }

                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            VolleyLog.e("Error: ", exception.getMessage());
                        }
                    }

                    // Reached for a null body, a null parse result, null data or a caught
                    // exception.
                    BusProvider.getInstance().post(new GetPassengersEvent(null));

                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Error: ", error.getMessage());
                    CommonUtils.showNetworkError();

                    BusProvider.getInstance().post(new GetPassengersEvent(null));

                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new TreeMap<>();
                    // REPEAT_SUBMIT_TOKEN is read from PublicData only when the body is built, so
                    // the token must be stored there before the queued request runs.
                    params.put("REPEAT_SUBMIT_TOKEN", encodeParam(PublicData.getInstance().getSubmitToken()));
                    params.put("_json_att", "");

                    return params;
                }
            };

            // Tagged with the model like the other requests, so all passenger requests from this
            // class share one tag.
            RequestManager.getInstance().addRequestWithTag(cookieStringRequest, this);
        }
    }

}
