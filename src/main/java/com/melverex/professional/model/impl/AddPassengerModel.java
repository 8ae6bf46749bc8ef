/*
 * Adds the passenger staged in PublicData by building form parameters, sending them through
 * CoreUtils.request inside a BaseAsyncTask, and parsing the JSON reply into Result<AddPassenger>.
 * Each completed run posts an AddPassengerEvent on the BusProvider bus, true only when the reply's
 * data has its flag set. User messages go through CommonUtils.showInfo. The passenger must be
 * staged in PublicData before addPassenger is called, because onRun reads it on the background
 * thread.
 */
package com.melverex.professional.model.impl;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melverex.professional.config.LoadingTypeCrack;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BaseAsyncTask;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.core.TaskListener;
import com.melverex.professional.model.IAddPassengerModel;
import com.melverex.professional.model.entities.AddPassenger;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.model.entities.Result;
import com.melverex.professional.model.event.AddPassengerEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.UrlParamUtils;

import java.lang.reflect.Type;
import java.util.List;

public class AddPassengerModel implements IAddPassengerModel {


    @Override
    public void addPassenger(Activity activity) {
        // A null activity gets an immediate failure event so subscribers still hear back, and no
        // task or request is started.
        if (activity == null) {
            BusProvider.getInstance().post(new AddPassengerEvent(false));
            return;
        }
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            // Set in onRun on the background thread and read in onSucceed on the UI thread.
            // onSucceed runs only after onRun returned true, which happens only once result holds
            // a non-null parsed reply.
            Result<AddPassenger> result;

            @Override
            public boolean onRun() {
                Passenger passenger = PublicData.getInstance().getPassenger();
                // With nothing staged there is nothing to send, and returning false routes to
                // onFailed.
                if (passenger == null) {
                    return false;
                }
                UrlParamUtils param = new UrlParamUtils();
                param.addParam("passenger_name", passenger.getPassenger_name());
                param.addParam("sex_code", passenger.getSex_code());
                // Birth date and contact fields that adding does not collect are sent as empty
                // strings rather than left out.
                param.addParam("_birthDate", "");
                param.addParam("country_code", passenger.getCountry_code());
                param.addParam("passenger_id_type_code", passenger.getPassenger_id_type_code());
                param.addParam("passenger_id_no", passenger.getPassenger_id_no());
                param.addParam("mobile_no", "");
                param.addParam("phone_no", "");
                param.addParam("email", "");
                param.addParam("address", "");
                param.addParam("postalcode", "");
                param.addParam("passenger_type", passenger.getPassenger_type());
                // The studentInfoDTO entries are fixed defaults, except enter_year, which is
                // PublicData's year turned into a string by concatenation.
                param.addParam("studentInfoDTO.province_code", "11");
                param.addParam("studentInfoDTO.school_code", "");
                param.addParam("studentInfoDTO.school_name", "简码/汉字");
                param.addParam("studentInfoDTO.department", "");
                param.addParam("studentInfoDTO.school_class", "");
                param.addParam("studentInfoDTO.student_no", "");
                param.addParam("studentInfoDTO.school_system", "1");
                param.addParam("studentInfoDTO.enter_year", PublicData.getInstance().getYear()+"");
                param.addParam("studentInfoDTO.preference_card_no", "");
                param.addParam("studentInfoDTO.preference_from_station_name", "");
                param.addParam("studentInfoDTO.preference_from_station_code", "");
                param.addParam("studentInfoDTO.preference_to_station_name", "");
                param.addParam("studentInfoDTO.preference_to_station_code", "");

                // The constant's ordinal selects the request CoreUtils makes, so reordering
                // LoadingTypeCrack's constants changes what this sends.
                String content = CoreUtils
                        .request(LoadingTypeCrack.LOADING_TYPE_CRACK_ADD_PASSENGER.ordinal(),
                                param.getParams());
                if (content == null) return false;
                Gson gson = new Gson();
                Type type = new TypeToken<Result<AddPassenger>>() {
                }.getType();
                try {
                    result = gson.fromJson(content, type);
                    // toString forces a NullPointerException when Gson yields null, so that case
                    // is caught below and true is returned only with a usable result.
                    result.toString();
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public void onSucceed() {
                // The first top-level message, if any, is shown before the data is examined and
                // whatever the outcome.
                List<String> msg = result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                AddPassenger addPassenger = result.getData();
                // There are three outcomes. No data shows a parameter error and posts false. A
                // true flag posts true. A false flag posts false and shows the data's message if
                // it is non-empty; for example, data {flag:false, message:"M"} yields a false
                // event with "M" shown.
                if (addPassenger == null) {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new AddPassengerEvent(false));
                } else if (addPassenger.isFlag()) {
                    BusProvider.getInstance().post(new AddPassengerEvent(true));
                } else {
                    BusProvider.getInstance().post(new AddPassengerEvent(false));
                    if (addPassenger.getMessage() != null &&
                            !"".equals(addPassenger.getMessage())) {
                        CommonUtils.showInfo(addPassenger.getMessage());
                    }
                }
            }

            @Override
            public void onFailed() {
                // Reached for a missing staged passenger, a null response or an unparseable one
                // alike, so all three show the same network failure text and post false.
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new AddPassengerEvent(false));
            }
        });
        bat.execute();
    }


}
