/*
 * Runs the train search screen. queryTrains checks both shared stations, records the pair in the
 * query history and asks the model for trains on the shared date. onTrainItem then stores the
 * results in PublicData and lists them. selectTrain stores the picked train as the shared
 * selection and loads its seat prices. onQueryTicketPrice writes those prices into the train's
 * seats and only then opens the detail screen. Stepping or picking the date re-runs the query.
 */
package com.melverex.professional.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.ITrainQueryModel;
import com.melverex.professional.model.entities.QueryRecord;
import com.melverex.professional.model.entities.TrainInfo;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.model.event.QueryTicketPriceEvent;
import com.melverex.professional.model.event.TrainQueryEvent;
import com.melverex.professional.model.impl.TrainQueryModel;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.LRULinkedHashMap;
import com.melverex.professional.view.ITrainQueryView;
import com.melverex.professional.view.impl.TrainDetailActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TrainQueryPresenter extends BasePresenter implements DatePickerDialog.OnDateSetListener {
    ITrainQueryView view = null;
    ITrainQueryModel queryModel= null;
    /**
     * Re-read from PublicData on each save; its records are keyed by "from-to" station names.
     */
    LRULinkedHashMap<String, QueryRecord> queryHistory;

    public TrainQueryPresenter(ITrainQueryView iView) {
        super(iView);
        view = iView;
        queryModel = new TrainQueryModel();
        addModel(queryModel);
    }
    // Prices prefixed with "¥" are taken as-is, other values are in tenths
    private float parsePrice(String str) {
        // Null, empty or unparsable text yields 0. Example: "¥56.5" stays 56.5, while "565"
        // becomes 565 / 10 = 56.5.
        float price = 0.0f;
        if (!TextUtils.isEmpty(str)) {
            try {
                if (str.startsWith("¥")) {
                    price = Float.parseFloat(str.substring(1));
                } else {
                    price = Float.parseFloat(str) / 10.0f;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return price;
    }
    private void saveQueryRecord(TrainStation fromStation, TrainStation toStation) {
        // The history is read from PublicData, updated and written back in one step. A pair A to B
        // gives the key "A-B", so repeating a pair overwrites its record rather than adding a
        // second one.
        queryHistory = PublicData.getInstance().getQueryRecords();
        String key = fromStation.getStationName() + "-" + toStation.getStationName();
        if (!TextUtils.isEmpty(key)) {
            queryHistory.put(key, new QueryRecord(fromStation, toStation));
        }
        PublicData.getInstance().saveQueryRecords(queryHistory);
    }
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        PublicData.getInstance().setDate(year,month,day);
        // The new date is shown before its query runs.
        view.showDate();
        refreshQuery();
    }
    public void selectTrain(TrainItem trainItem) {
        // A null item does nothing. The selection is stored before the request, so
        // onQueryTicketPrice prices this same item and dismisses the progress shown here.
        if (trainItem != null) {
            PublicData.getInstance().setTrainItem(trainItem);
            view.showProgress();
            TrainInfo queryLeftNewDTO = trainItem.getQueryLeftNewDTO();
            queryModel.queryTicketPrice(queryLeftNewDTO.getTrain_no(),
                    queryLeftNewDTO.getFrom_station_no(),
                    queryLeftNewDTO.getTo_station_no(),
                    queryLeftNewDTO.getSeat_types(),
                    PublicData.getInstance().getFormattedDate());
        }
    }

    /**
     * Steps the shared date one day forward and re-queries.
     */
    public void nextDay() {
        PublicData.getInstance().moveToNextDay();
        refreshQuery();
    }

    /**
     * Steps the shared date one day back and re-queries.
     */
    public void previousDay() {
        PublicData.getInstance().moveToPreviousDay();
        refreshQuery();
    }
    /**
     * Shows the date label before querying, so the label and the request use the same shared date.
     */
    public void refreshQuery() {
        view.showDate();
        queryTrains();
    }
    public void pickDate() {
        view.showDatePicker();
    }
    /**
     * A missing start or end station shows a toast and stops before the history or the model is
     * touched. Otherwise the pair is saved before the request, so it is recorded even if the query
     * fails.
     */
    public void queryTrains() {
        TrainStation fromStation = PublicData.getInstance().getStartStation();
        TrainStation toStation = PublicData.getInstance().getEndStation();
        if (fromStation == null) {
            CommonUtils.showToast("请选择出发站");
        } else if (toStation == null) {
            CommonUtils.showToast("请选择到达站");
        } else {
            saveQueryRecord(fromStation, toStation);
            view.showLoading();
            queryModel.query(fromStation,toStation,PublicData.getInstance().getFormattedDate());
        }
    }
    @Subscribe
    public void onQueryTicketPrice(QueryTicketPriceEvent queryTicketPriceEvent) {
        // A null or unparsable reply only dismisses the progress. The detail screen opens only
        // after the prices are written, and a seat type absent from the reply is priced 0.
        view.dismissProgress();
        String price = queryTicketPriceEvent.getQueryTicketPrice();
        if (price != null) {
            TrainItem trainItem = PublicData.getInstance().getTrainItem();
            JSONObject object = null;
            try {
                object = JSON.parseObject(price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object != null) {
                for (TrainSeat trainSeat : trainItem.getQueryLeftNewDTO().getTrainSeatList()) {
                    if (trainSeat != null) {
                        trainSeat.setSeatPrice(parsePrice(object.getString("" + trainSeat.getSeatType())));
                    }
                }
                view.openActivity(TrainDetailActivity.class);
            }
        }
    }
    @Subscribe
    public void onTrainItem(TrainQueryEvent trainQueryEvent) {
        // A null list is replaced by an empty one, so PublicData and the view always get a list
        // and a failed query clears the old results. Each item rebuilds its seat list before it is
        // stored.
        view.hideLoading();
        List<TrainItem> trainItems = trainQueryEvent.getList();
        if (trainItems != null) {
            if (trainItems.size() > 0) {
                for (int i = 0; i < trainItems.size(); i++) {
                    trainItems.get(i).updateTrainSeatList();
                }
            }
        } else {
            trainItems = new ArrayList<>();
        }
        PublicData.getInstance().setTrainItems(trainItems);
        view.showTrains();
    }


}
