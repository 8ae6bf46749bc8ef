/*
 * Drives the train detail screen. It re-runs the route query for the shared date, finds the
 * selected train again in the fresh results, reloads its seat prices, shows its stops and walks
 * the booking steps that end in the order form. Shared state lives in the PublicData singleton
 * (stations, date, selected train, insurances), and the three models answer through the
 * Otto-subscribed handlers below. Booking runs checkUser, then submitOrder, then startInitDc, and
 * each step starts only when the previous event reports success. checkBlackList instead leads
 * through the insurance list to the same form.
 */
package com.melverex.professional.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.ITrainQueryModel;
import com.melverex.professional.model.IUserModel;
import com.melverex.professional.model.entities.BlackListItem;
import com.melverex.professional.model.entities.CheckBlackList;
import com.melverex.professional.model.entities.CheckUser;
import com.melverex.professional.model.entities.Insurance;
import com.melverex.professional.model.entities.TrainInfo;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainNoItem;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.model.event.CheckBlackListEvent;
import com.melverex.professional.model.event.CheckUserEvent;
import com.melverex.professional.model.event.InitDcEvent;
import com.melverex.professional.model.event.InsuranceListEvent;
import com.melverex.professional.model.event.QueryTicketPriceEvent;
import com.melverex.professional.model.event.SubmitOrderRequestEvent;
import com.melverex.professional.model.event.TrainNoEvent;
import com.melverex.professional.model.event.TrainQueryEvent;
import com.melverex.professional.model.impl.OrderModel;
import com.melverex.professional.model.impl.TrainQueryModel;
import com.melverex.professional.model.impl.UserModel;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.ITrainDetailView;
import com.melverex.professional.view.impl.FillOrderActivity;
import com.melverex.professional.view.impl.LoginActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TrainDetailPresenter extends BasePresenter implements DatePickerDialog.OnDateSetListener {
    private ITrainDetailView view;
    private ITrainQueryModel queryModel;
    private IUserModel userModel;
    private IOrderModel orderModel;

    public TrainDetailPresenter(ITrainDetailView trainDetailView) {
        super(trainDetailView);
        userModel = null;
        orderModel = null;
        this.view = trainDetailView;
        queryModel = new TrainQueryModel();
        this.addModel(queryModel);
        userModel = new UserModel();
        this.addModel(userModel);
        orderModel = new OrderModel();
        this.addModel(orderModel);
    }

    // Prices prefixed with "¥" are taken as-is, other values are in tenths
    private float parsePrice(String str) {
        // Stays 0 for null, empty or unparsable text, so a seat missing from the price reply shows
        // 0. Example: "¥123.5" gives 123.5, while "1235" gives 1235 / 10 = 123.5.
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

    /**
     * Asks for one train's prices between its own boarding and alighting station numbers, for all
     * its seat types, on the shared date. The answer arrives in onQueryTicketPrice, which also
     * hides the loading view that queryTrains left up.
     */
    private void loadTicketPrice(TrainItem trainItem) {
        if (trainItem != null) {
            TrainInfo queryLeftNewDTO = trainItem.getQueryLeftNewDTO();
            queryModel.queryTicketPrice(queryLeftNewDTO.getTrain_no(),
                    queryLeftNewDTO.getFrom_station_no(),
                    queryLeftNewDTO.getTo_station_no(),
                    queryLeftNewDTO.getSeat_types(),
                    PublicData.getInstance().getFormattedDate());
        }
    }

    /**
     * Submits the selected train for the shared stations and date. The result comes back as a
     * SubmitOrderRequestEvent in onSubmitOrderRequest.
     */
    private void submitOrder() {
        orderModel.submitOrderRequest(PublicData.getInstance().getStartStation(),
                PublicData.getInstance().getEndStation(),
                PublicData.getInstance().getFormattedDate(),
                PublicData.getInstance().getTrainItem());
    }

    /**
     * Second booking step, run only from onSubmitOrderRequest after a successful submit; its
     * result arrives in onInitDc.
     */
    private void startInitDc() {
        orderModel.initDc();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's year, month and day are stored unchanged in the shared date, and then the
        // label and train list are refreshed.
        PublicData.getInstance().setDate(year, month, day);
        refreshQuery();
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
     * Redraws the date label before reloading, so the label matches the date the query uses.
     */
    public void refreshQuery() {
        view.showDate();
        queryTrains();
    }

    public void pickDate() {
        view.showDatePicker();
    }

    /**
     * Both stations must be set. The start station is checked first, and a missing one shows a
     * toast and sends no request. Otherwise the loading view stays up until onTrainItem or
     * onQueryTicketPrice hides it.
     */
    public void queryTrains() {
        TrainStation fromStation = PublicData.getInstance().getStartStation();
        TrainStation toStation = PublicData.getInstance().getEndStation();
        if (fromStation == null) {
            CommonUtils.showToast("请选择出发站");
        } else if (toStation == null) {
            CommonUtils.showToast("请选择到达站");
        } else {
            view.showLoading();
            queryModel.query(PublicData.getInstance().getStartStation(),
                    PublicData.getInstance().getEndStation(),
                    PublicData.getInstance().getFormattedDate());
        }
    }

    /**
     * Loads the stops of the selected train by its train number; the stops come back in
     * onTrainNoItem. With no selected train nothing happens and no progress is shown.
     */
    public void queryTrainDetail() {
        TrainItem trainItem = PublicData.getInstance().getTrainItem();
        if (trainItem != null) {
            view.showProgress();
            queryModel.queryByTrainNo(trainItem.getQueryLeftNewDTO().getTrain_no(),
                    PublicData.getInstance().getStartStation(),
                    PublicData.getInstance().getEndStation(),
                    PublicData.getInstance().getFormattedDate());
        }
    }

    /**
     * First booking step. The progress shown here stays up while later steps run, and a failing
     * step dismisses it.
     */
    public void checkUser() {
        view.showProgress();
        userModel.checkUser();
    }

    /**
     * Starts the other path to the order form: a passing check loads the insurance list, which
     * then opens the form.
     */
    public void checkBlackList() {
        view.showProgress();
        orderModel.checkBlackList();
    }

    @Subscribe
    public void onCheckBlackList(CheckBlackListEvent checkBlackListEvent) {
        // A null result only dismisses the progress, with no message.
        CheckBlackList checkBlackList = checkBlackListEvent.getCheckBlackList();
        if (checkBlackList == null) {
            view.dismissProgress();
            return;
        }
        BlackListItem blackListItem = checkBlackList.getNo_ems();
        // A missing item from getNo_ems or a false status stops the path. The message shown is the
        // item's own when the item exists, otherwise a fixed failure text.
        if (blackListItem == null || !blackListItem.isStatus()) {
            view.dismissProgress();
            view.showMessage(blackListItem == null ? "请求失败" : blackListItem.getMessage());
        } else {
            // Progress stays up here; onGetInsuranceList dismisses it.
            orderModel.getInsuranceList();
        }
    }

    @Subscribe
    public void onCheckUser(CheckUserEvent checkUserEvent) {
        CheckUser checkUser = checkUserEvent.getCheckUser();
        // A true flag continues with submitOrder and keeps the progress up, and a false flag opens
        // the login screen. A null result only dismisses the progress.
        if (checkUser != null) {
            if (checkUser.isFlag()) {
                submitOrder();
                return;
            }
            view.openActivityWithFlag(LoginActivity.class, true);
        }
        view.dismissProgress();
    }

    @Subscribe
    public void onGetInsuranceList(InsuranceListEvent insuranceListEvent) {
        view.dismissProgress();
        List<Insurance> insurances = insuranceListEvent.getList();
        // The first insurance becomes the default choice, and the stored passenger map is set to
        // null before the form opens. A null or empty list leaves the screen as it is.
        if (insurances != null && insurances.size() > 0) {
            PublicData.getInstance().setInsurance(insurances.get(0));
            PublicData.getInstance().setInsurances(insurances);
            PublicData.getInstance().setPassengerMap(null);
            view.openActivity(FillOrderActivity.class);
        }
    }

    @Subscribe
    public void onQueryTicketPrice(QueryTicketPriceEvent queryTicketPriceEvent) {
        view.hideLoading();
        String ticketPrice = queryTicketPriceEvent.getQueryTicketPrice();
        // A null reply, or text fastjson cannot parse, leaves the prices unchanged and does not
        // redraw the train.
        if (ticketPrice != null) {
            TrainItem trainItem = PublicData.getInstance().getTrainItem();
            JSONObject jsonObject = null;
            try {
                jsonObject = JSON.parseObject(ticketPrice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // Each seat reads its price under its seat type turned into a String key. A key
                // missing from the reply gives null, which parsePrice turns into 0; a key mapped
                // to "¥100" gives 100.
                for (TrainSeat trainSeat : trainItem.getQueryLeftNewDTO().getTrainSeatList()) {
                    if (trainSeat != null) {
                        trainSeat.setSeatPrice(parsePrice(jsonObject.getString("" + trainSeat.getSeatType())));
                    }
                }
                view.showTrain();
            }
        }
    }

    @Subscribe
    public void onInitDc(InitDcEvent initDcEvent) {
        // Only a failed status dismisses the progress here; success opens the order form and
        // notifies the view instead.
        if (initDcEvent.isStatus()) {
            view.openActivity(FillOrderActivity.class);
            view.onOrderFormOpened();
            return;
        }
        view.dismissProgress();
    }

    @Subscribe
    public void onSubmitOrderRequest(SubmitOrderRequestEvent submitOrderRequestEvent) {
        BaseResponse submitOrderResponse = submitOrderRequestEvent.getBaseResponse();
        // A null response or false status ends the booking steps; success moves on to startInitDc.
        if (submitOrderResponse == null || !submitOrderResponse.isStatus()) {
            view.dismissProgress();
        } else {
            startInitDc();
        }
    }

    @Subscribe
    public void onTrainItem(TrainQueryEvent trainQueryEvent) {
        int i = 0;
        // A null event or an empty list only hides loading, and the selected train keeps its old
        // data.
        if (trainQueryEvent == null) {
            view.hideLoading();
            return;
        }
        List<TrainItem> infoList = trainQueryEvent.getList();
        if (infoList == null || infoList.size() == 0) {
            view.hideLoading();
            return;
        }
        if (infoList.size() > 0) {
            // Rebuilds each item's seat list before any item is compared or priced.
            for (int index = 0; index < infoList.size(); index++) {
                infoList.get(index).updateTrainSeatList();
            }
        }
        TrainItem trainItem = PublicData.getInstance().getTrainItem();
        if (trainItem == null) {
            view.hideLoading();
            return;
        }
        // Replace the selected train with its refreshed counterpart and reload its prices
        while (true) {
            // Linear search by station_train_code. With the selection G1 and results [D5, G1],
            // index 0 misses, i becomes 1 and the match is used. A match returns without hiding
            // loading, which onQueryTicketPrice does later; running past the end hides it here.
            int position = i;
            if (position < infoList.size()) {
                TrainItem refreshedItem = infoList.get(position);
                if (trainItem.getQueryLeftNewDTO().getStation_train_code().equals(refreshedItem.getQueryLeftNewDTO().getStation_train_code())) {
                    PublicData.getInstance().setTrainItem(refreshedItem);
                    loadTicketPrice(refreshedItem);
                    return;
                }
                i = position + 1;
            } else {
                view.hideLoading();
                return;
            }
        }
    }

    @Subscribe
    public void onTrainNoItem(TrainNoEvent trainNoEvent) {
        // The progress from queryTrainDetail is always dismissed, and the stops are shown only
        // when the list is non-empty.
        view.dismissProgress();
        List<TrainNoItem> stops = trainNoEvent.getList();
        if (stops != null && stops.size() != 0) {
            view.showTrainStops(stops);
        }
    }
}
