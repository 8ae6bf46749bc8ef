/*
 * Deletes or edits the passenger staged in PublicData, using the same flow for both. onRun reads
 * the staged passenger, builds form parameters, calls CoreUtils.request inside a BaseAsyncTask and
 * parses the JSON reply into a typed Result, and onSucceed or onFailed then posts a true or false
 * event on the BusProvider bus. Delete identifies the passenger by name, ID type and ID number.
 * Edit sends newPassenger's fields next to the staged passenger's values under old_ keys, so
 * PublicData must hold the passenger as it was before the change. Server messages are shown
 * through CommonUtils.showInfo.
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
import com.melverex.professional.model.IEditPassengerModel;
import com.melverex.professional.model.entities.DeletePassenger;
import com.melverex.professional.model.entities.EditPassenger;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.model.entities.Result;
import com.melverex.professional.model.event.DeletePassengerEvent;
import com.melverex.professional.model.event.EditPassengerEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.UrlParamUtils;

import java.lang.reflect.Type;
import java.util.List;

public class EditPassengerModel implements IEditPassengerModel {


    @Override
    public void deletePassenger(Activity activity) {
        // A null activity gets an immediate false DeletePassengerEvent, so subscribers still hear
        // back, and no request is made.
        if (activity == null) {
            BusProvider.getInstance().post(new DeletePassengerEvent(false));
            return;
        }
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            // Filled in onRun on the background thread and read in onSucceed on the UI thread.
            // onSucceed runs only when onRun returned true, which requires a non-null parsed reply
            // here.
            Result<DeletePassenger> result;

            @Override
            public boolean onRun() {
                Passenger passenger = PublicData.getInstance().getPassenger();
                // Deletion needs the staged passenger's identifying fields; without it the task
                // returns false and onFailed posts the failure event.
                if (passenger == null) {
                    return false;
                }
                UrlParamUtils param = new UrlParamUtils();
                param.addParam("passenger_name", passenger.getPassenger_name());
                param.addParam("passenger_id_type_code", passenger.getPassenger_id_type_code());
                param.addParam("passenger_id_no", passenger.getPassenger_id_no());
                // Only name, ID type and ID number come from the staged passenger, and isUserSelf
                // is always sent empty.
                param.addParam("isUserSelf", "");

                // The enum constant's ordinal picks the request CoreUtils performs, so the order
                // of LoadingTypeCrack's constants matters.
                String content = CoreUtils
                        .request(LoadingTypeCrack.LOADING_TYPE_CRACK_DELETE_PASSENGER.ordinal(),
                                param.getParams());
                if (content == null) return false;
                Gson gson = new Gson();
                Type type = new TypeToken<Result<DeletePassenger>>() {
                }.getType();
                try {
                    result = gson.fromJson(content, type);
                    // toString throws a NullPointerException when Gson produced null, so an
                    // unparseable or empty reply is caught below and treated as failure instead of
                    // reaching onSucceed.
                    result.toString();
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public void onSucceed() {
                // The first top-level server message, if present, is shown first, whatever the
                // data says.
                List<String> msg = result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                DeletePassenger deletePassenger = result.getData();
                // No data shows a parameter error and posts false. A true flag posts true. A false
                // flag posts false and shows the data's message when it is non-empty; for example,
                // data {flag:false, message:"M"} posts false and shows "M".
                if (deletePassenger == null) {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new DeletePassengerEvent(false));
                } else if (deletePassenger.isFlag()) {
                    BusProvider.getInstance().post(new DeletePassengerEvent(true));
                } else {
                    BusProvider.getInstance().post(new DeletePassengerEvent(false));
                    if (deletePassenger.getMessage() != null &&
                            !"".equals(deletePassenger.getMessage())) {
                        CommonUtils.showInfo(deletePassenger.getMessage());
                    }
                }
            }

            @Override
            public void onFailed() {
                // One branch covers a missing staged passenger, a null response and a parse
                // failure alike, each showing the network failure text and posting false.
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new DeletePassengerEvent(false));
            }
        });
        bat.execute();
    }

    @Override
    public void editPassenger(Activity activity, Passenger newPassenger) {
        if (activity == null) {
            // Same early exit as deletePassenger: an immediate false EditPassengerEvent and no
            // task started.
            BusProvider.getInstance().post(new EditPassengerEvent(false));
            return;
        }
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            // Holds the parsed reply between onRun and onSucceed; it is non-null whenever
            // onSucceed runs.
            Result<EditPassenger> result;

            @Override
            public boolean onRun() {
                // The staged passenger supplies the old_ values that identify which record to
                // change; without it the edit fails through onFailed.
                Passenger passenger = PublicData.getInstance().getPassenger();
                if (passenger == null) {
                    return false;
                }
                UrlParamUtils param = new UrlParamUtils();
                // New values come from newPassenger, and name, ID type and ID number are also
                // paired with old_ values from the staged passenger. For example, renaming A to B
                // sends passenger_name=B and old_passenger_name=A.
                param.addParam("passenger_name", newPassenger.getPassenger_name());
                param.addParam("old_passenger_name", passenger.getPassenger_name());
                param.addParam("sex_code", newPassenger.getSex_code());
                param.addParam("_birthDate", newPassenger.getBorn_date());
                param.addParam("country_code", newPassenger.getCountry_code());
                param.addParam("passenger_id_type_code", newPassenger.getPassenger_id_type_code());
                param.addParam("old_passenger_id_type_code", passenger.getPassenger_id_type_code());
                param.addParam("passenger_id_no", newPassenger.getPassenger_id_no());
                param.addParam("old_passenger_id_no", passenger.getPassenger_id_no());
                // Unlike adding, birth date and contact fields are taken from newPassenger instead
                // of being sent empty.
                param.addParam("mobile_no", newPassenger.getMobile_no());
                param.addParam("phone_no", newPassenger.getPhone_no());
                param.addParam("email", newPassenger.getEmail());
                param.addParam("address", newPassenger.getAddress());
                param.addParam("postalcode", newPassenger.getPostalcode());
                param.addParam("passenger_type", newPassenger.getPassenger_type());
                // The studentInfoDTO block repeats the fixed defaults used when adding, with
                // enter_year taken from PublicData's year.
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

                // The ordinal of the edit constant selects the request, so this depends on
                // LoadingTypeCrack's declaration order.
                String content = CoreUtils
                        .request(LoadingTypeCrack.LOADING_TYPE_CRACK_EDIT_PASSENGER.ordinal(),
                                param.getParams());
                if (content == null) return false;
                Gson gson = new Gson();
                Type type = new TypeToken<Result<EditPassenger>>() {
                }.getType();
                try {
                    result = gson.fromJson(content, type);
                    // toString turns a null Gson result into a caught NullPointerException, so
                    // onRun returns true only with a parsed reply.
                    result.toString();
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public void onSucceed() {
                // The first top-level message, if any, is shown before the outcome is decided.
                List<String> msg = result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                EditPassenger editPassenger = result.getData();
                // Missing data shows a parameter error and posts false. A true flag posts true.
                // Otherwise false is posted and the data's message is shown if non-empty. The
                // staged passenger in PublicData is not changed by any branch here.
                if (editPassenger == null) {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new EditPassengerEvent(false));
                } else if (editPassenger.isFlag()) {
                    BusProvider.getInstance().post(new EditPassengerEvent(true));
                } else {
                    BusProvider.getInstance().post(new EditPassengerEvent(false));
                    if (editPassenger.getMessage() != null &&
                            !"".equals(editPassenger.getMessage())) {
                        CommonUtils.showInfo(editPassenger.getMessage());
                    }
                }
            }

            @Override
            public void onFailed() {
                // Covers a missing staged passenger, a null response and a parse failure with one
                // network failure text and a false event.
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new EditPassengerEvent(false));
            }
        });
        // Started without parameters, since doInBackground ignores its arguments and the listener
        // reads everything it needs itself.
        bat.execute();
    }


}
