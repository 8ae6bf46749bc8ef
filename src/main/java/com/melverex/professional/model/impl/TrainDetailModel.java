/*
 * Fetches train listings in a background task and hands them to subscribers as bus events, not
 * return values. query sends the date and station codes. When the reply's status is false, it
 * reparses the same body as a Redirect and, for the expected redirect name, refetches from the
 * given path with the same parameters. It then filters the list by the high-speed-only setting and
 * posts a TrainDetailEvent. queryByTrainNo fetches one train's stops and posts a TrainNoEvent.
 * Null arguments and failed requests post an event with a null list, so subscribers must handle
 * null.
 */
package com.melverex.professional.model.impl;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melverex.professional.config.LoadingTypeCrack;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BaseAsyncTask;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.core.TaskListener;
import com.melverex.professional.model.ITrainDetailModel;
import com.melverex.professional.model.entities.Redirect;
import com.melverex.professional.model.entities.Result;
import com.melverex.professional.model.entities.ResultArray;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainNo;
import com.melverex.professional.model.entities.TrainNoItem;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.event.TrainDetailEvent;
import com.melverex.professional.model.event.TrainNoEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.UrlParamUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrainDetailModel implements ITrainDetailModel {

    @Override
    public void query(Activity activity, final TrainStation startStation, final TrainStation endStation, final String date) {
        // Missing arguments still post an event, so a subscriber waiting for the result always
        // gets a reply, here with a null list.
        if (activity == null || startStation == null || endStation == null) {
            BusProvider.getInstance().post(new TrainDetailEvent(null));
            return;
        }

        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            // Shared between the callbacks: onRun fills list and result, and onSucceed reads them.
            // onSucceed dereferences result directly, which holds because onRun returns false
            // whenever result is null.
            List<TrainItem> list;
            ResultArray<TrainItem> result;

            @Override
            public boolean onRun() {
                CoreUtils.setCookies(PublicData.getInstance().buildCookieString());//设置cookies
                UrlParamUtils param = new UrlParamUtils();//构建用于URL请求的Param
                param.addParam("leftTicketDTO.train_date", date);
                param.addParam("leftTicketDTO.from_station", startStation.getStationCode());
                param.addParam("leftTicketDTO.to_station", endStation.getStationCode());
                param.addParam("purpose_codes", "ADULT");
                // The value passed is the enum constant's ordinal, so reordering
                // LoadingTypeCrack's constants changes the number that CoreUtils.request receives.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QUERY.ordinal(), param.getParams());
                if (content == null)//请求不成功
                    return false;
                else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ResultArray<TrainItem>>() {
                    }.getType();
                    try {
                        result = gson.fromJson(content, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                    // An empty or JSON-null body parses to null, which skips the redirect and
                    // fails the task below.
                    if (result != null && !result.isStatus()/*status为false则需要跳转到指定链接*/) {
                        gson = new Gson();
                        type = new TypeToken<Redirect>() {
                        }.getType();
                        try {
                            Redirect redirect = gson.fromJson(content, type);
                            // Only a redirect named CLeftTicketUrl with a non-empty path is
                            // followed. Otherwise result keeps the first parse, with status false,
                            // and its data is still delivered.
                            if ("CLeftTicketUrl".equals(redirect.getC_name()) && redirect.getC_url() != null && !"".equals(redirect.getC_url())) {
                                // The redirect path is appended to a fixed base and given the same
                                // query string as the first request: path p yields base + p + "?"
                                // + the four encoded params.
                                String r_url = "https://kyfw.12306.cn/otn/" + redirect.getC_url() + "?" + param.getParams();
                                content = CoreUtils.getUrl(r_url);//跳转到指定链接获取数据
                                // If the refetch returns null, result stays as the first parse and
                                // the task still succeeds.
                                if (content != null) {
                                    gson = new Gson();
                                    type = new TypeToken<ResultArray<TrainItem>>() {
                                    }.getType();
                                    try {
                                        result = gson.fromJson(content, type);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        return false;
                                    }

                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            return false;
                        }

                    }

                    if (result == null) {
                        return false;
                    }
                    Log.d("debug", result.toString());
                    // list may be null when the reply carries no data; updateHighSpeedRail returns
                    // null unchanged.
                    list = result.getData();
                    return true;
                }
            }

            @Override
            public void onSucceed() {
                List<String> msg = result.getMessages();
                // Only the first server message is shown, even if several are returned.
                if(msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                list = updateHighSpeedRail(list);//是否过滤只显示动车和高铁
                BusProvider.getInstance().post(new TrainDetailEvent(list));
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new TrainDetailEvent(null));
            }
        }, false);
        bat.execute();
    }

    @Override
    public void queryByTrainNo(Activity activity, final String trainNo, final TrainStation startStation, final TrainStation endStation, final String date) {
        if (activity == null || trainNo == null || startStation == null || endStation == null) {
            BusProvider.getInstance().post(new TrainDetailEvent(null));
            return;
        }

        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            Result<TrainNo> result;
            List<TrainNoItem> list;

            @Override
            public boolean onRun() {
                // The query string is built by hand in a fixed key order, for example
                // train_no=T&from_station_telecode=A&to_station_telecode=B&depart_date=D, with
                // each value appended exactly as given.
                String param = "";
                param += "train_no=";
                param += trainNo;
                param += "&from_station_telecode=";
                param += startStation.getStationCode();
                param += "&to_station_telecode=";
                param += endStation.getStationCode();
                param += "&depart_date=";
                param += date;
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QUERY_BY_TRAIN_NO.ordinal(), param);
                if (content == null) {
                    return false;
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<TrainNo>>() {
                    }.getType();
                    try {
                        result = gson.fromJson(content, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                // A reply without data still counts as success; list stays null and the posted
                // TrainNoEvent carries null.
                if (result != null && result.getData() != null) {
                    list = result.getData().getData();
                }
                return true;
            }

            @Override
            public void onSucceed() {
                // result is null when the body parsed to nothing; the event then carries no list.
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                BusProvider.getInstance().post(new TrainNoEvent(list));
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new TrainNoEvent(null));
            }
        });
        bat.execute();
    }

    /**
     * Returns the list unchanged unless the high-speed-only setting is on and the list is
     * non-empty. In that case it returns a new list that keeps, in order, only items whose train
     * code starts with G, C or D. For codes G101, K52, D3 and an empty code, the result holds G101
     * and D3.
     */
    private List<TrainItem> updateHighSpeedRail(List<TrainItem> list) {
        if (PublicData.getInstance().isHighSpeedOnly() && list != null && list.size() != 0) {
            List<TrainItem> temp = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                TrainItem trainItem = list.get(i);
                String train_code = trainItem.getQueryLeftNewDTO().getStation_train_code();
                // Items with a null or empty train code are dropped whenever filtering applies.
                if (train_code != null && train_code.length() > 0) {
                    switch (train_code.charAt(0)) {
                        case 'G':
                            temp.add(trainItem);
                            break;
                        case 'C':
                            temp.add(trainItem);
                            break;
                        case 'D':
                            temp.add(trainItem);
                            break;
                        default:
                            break;
                    }
                }
            }
            list = temp;
        }
        return list;
    }

}
