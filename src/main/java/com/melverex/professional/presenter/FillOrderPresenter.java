package com.melverex.professional.presenter;

import android.app.Activity;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.model.IFillOrderModel;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.model.event.CheckOrderInfoEvent;
import com.melverex.professional.model.event.GetPriceEvent;
import com.melverex.professional.model.event.QueryOrderWaitTimeEvent;
import com.melverex.professional.model.event.RefreshRandCodeEvent;
import com.melverex.professional.model.event.ResultOrderEvent;
import com.melverex.professional.model.impl.FillOrderModel;
import com.melverex.professional.model.impl.OrderModel;
import com.melverex.professional.view.IFillOrderView;
import com.melverex.professional.wxapi.WXPayEntryActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * FillOrderPresenter引用的逻辑处理
 * <p/>
 * 12306下单 (orderType != 0): 验证码 -> checkOrderInfo -> getQueueCount -> 确认对话框 ->
 * confirmSingleForQueue -> queryOrderWaitTime (polled) -> resultOrderForDcQueue -> 支付页面.
 * 代购下单 (orderType 0): getOrderPrice -> 价格对话框 -> addOrder -> 支付页面.
 * Both end on WXPayEntryActivity, which shows the order id the models store as payAccount.
 */
public class FillOrderPresenter extends BasePresenter {
    private IFillOrderView view;
    private IOrderModel orderModel;
    private IFillOrderModel fillOrderModel;

    public FillOrderPresenter(IFillOrderView view) {
        super(view);
        this.view = view;
        orderModel = new OrderModel();
        addModel(orderModel);
        // FillOrderModel runs its steps as BaseAsyncTasks, which need the activity.
        fillOrderModel = new FillOrderModel((Activity) view);
    }

    /**
     * 刷新验证码
     */
    public void refreshRandCode() {
        fillOrderModel.refreshRandCode();
    }

    /**
     * 12306下单: 验证验证码, then the model goes on to checkOrderInfo and getQueueCount.
     *
     * @param randCode 验证码
     */
    public void checkRandCode(String randCode) {
        // confirmSingleForQueue sends the stored answer and the passenger strings built here.
        PublicData.getInstance().saveRandCode(randCode);
        // The saved phone and passenger strings outlive this call and are read again by the later
        // queue submit, so they must be set before the model starts.
        PublicData.getInstance().saveContactPhone(view.getContactPhone());
        savePassengerStr();
        view.showLoading();
        fillOrderModel.checkRandCode(randCode);
    }

    /**
     * 12306下单: 确认对话框的确定 -> 提交订单排队
     */
    public void submitOrder() {
        view.showLoading();
        // Nothing is saved here: it relies on the captcha, phone, serialNo and payInfo that
        // checkRandCode stored for this order.
        orderModel.confirmSingleForQueue();
    }

    /**
     * 代购下单: 查询价格
     */
    public void checkOrder() {
        // The order the app server prices carries the contact phone (userMobile).
        PublicData.getInstance().saveContactPhone(view.getContactPhone());
        view.showLoading();
        orderModel.getOrderPrice();
    }

    /**
     * 代购下单: 价格对话框的确定 -> 提交订单
     */
    public void submitCheckedOrder() {
        view.showLoading();
        orderModel.addOrder();
    }

    @Subscribe
    public void onRefreshRandCode(RefreshRandCodeEvent event) {
        view.showCaptcha(event.getBitmap());
    }

    /**
     * The order check and the queue count passed: the user confirms with the remaining tickets of
     * the chosen seat type. On failure the used captcha is replaced.
     */
    @Subscribe
    public void onCheckOrderInfo(CheckOrderInfoEvent event) {
        view.hideLoading();
        if (event.isStatus()) {
            // The counts come from the queue-count step and are summed in buildConfirmMessage.
            view.showConfirmDialog(buildConfirmMessage(event.getCountList()));
        } else {
            // The old answer belongs to the image being replaced, so it is cleared before a new
            // captcha loads.
            view.clearRandCode();
            refreshRandCode();
        }
    }

    /**
     * Posted while the order waits in the 12306 queue.
     */
    @Subscribe
    public void onQueryOrderWaitTime(QueryOrderWaitTimeEvent event) {
        view.showWaitTime(event.getWaitTime());
    }

    /**
     * The order is placed (12306 queue result or agent addOrder): the pay screen follows and this
     * screen closes.
     */
    @Subscribe
    public void onResultOrder(ResultOrderEvent event) {
        view.hideLoading();
        if (event.isStatus()) {
            view.openActivity(WXPayEntryActivity.class, false);
        } else if (PublicData.getInstance().getOrderType() != 0) {
            view.clearRandCode();
            refreshRandCode();
        }
    }

    /**
     * The model stored the price detail in PublicData, where the price dialog reads it.
     */
    @Subscribe
    public void onGetPrice(GetPriceEvent event) {
        view.hideLoading();
        // A null price detail means the request failed; the loading is hidden but no dialog opens.
        if (event.getPriceDetail() != null) {
            view.showPriceDetail();
        }
    }

    /**
     * Builds the passenger strings of the 12306 order forms from the chosen passengers and seat:
     * passengerTicketStr (kept as serialNo) = "seatType,0,ticketType,name,idType,idNo,mobile,N"
     * per passenger joined by "_"; oldPassengerStr (kept as payInfo) = "name,idType,idNo,type_"
     * per passenger.
     */
    private void savePassengerStr() {
        // Needs a seat chosen in PublicData. The passenger map's iteration order sets the order of
        // entries in both strings.
        TrainSeat trainSeat = PublicData.getInstance().getTrainSeat();
        StringBuilder passengerTicketStr = new StringBuilder();
        StringBuilder oldPassengerStr = new StringBuilder();
        for (Passenger passenger : PublicData.getInstance().getPassengerMap().values()) {
            if (passengerTicketStr.length() > 0) {
                // The separator goes only between entries, while oldPassengerStr ends every entry
                // with "_". With two passengers A and B the second string reads
                // "A,t,n,p_B,t,n,p_". An empty map leaves both strings empty.
                passengerTicketStr.append("_");
            }
            // The second field is always the literal 0 and the last is always N; only the other
            // fields vary per passenger.
            passengerTicketStr.append(trainSeat.getSeatType()).append(",0,")
                    .append(passenger.getPassenger_type()).append(",")
                    .append(passenger.getPassenger_name()).append(",")
                    .append(passenger.getPassenger_id_type_code()).append(",")
                    .append(passenger.getPassenger_id_no()).append(",")
                    .append(passenger.getMobile_no()).append(",N");
            oldPassengerStr.append(passenger.getPassenger_name()).append(",")
                    .append(passenger.getPassenger_id_type_code()).append(",")
                    .append(passenger.getPassenger_id_no()).append(",")
                    .append(passenger.getPassenger_type()).append("_");
        }
        PublicData.getInstance().setSerialNo(passengerTicketStr.toString());
        PublicData.getInstance().setPayInfo(oldPassengerStr.toString());
    }

    /**
     * Text of the confirm dialog: passengers, seat and the tickets left for the seat type. A count
     * of 3000 or more is a standing-place count carrying an offset of 3000.
     */
    private String buildConfirmMessage(List<Integer> counts) {
        TrainSeat trainSeat = PublicData.getInstance().getTrainSeat();
        int seatCount = 0;
        int noSeatCount = 0;
        for (int count : counts) {
            // With counts [12, 3005], seatCount is 12 and noSeatCount is 5. A count of exactly
            // 3000 adds nothing to either total.
            if (count >= 3000) {
                noSeatCount += count - 3000;
            } else {
                seatCount += count;
            }
        }
        StringBuilder names = new StringBuilder();
        for (Passenger passenger : PublicData.getInstance().getPassengerMap().values()) {
            if (names.length() > 0) {
                // Names are joined with the Chinese enumeration comma, with no separator before
                // the first name.
                names.append("、");
            }
            names.append(passenger.getPassenger_name())
                    .append("(").append(passenger.getPassenger_type_name()).append(")");
        }
        String message = "乘车人：" + names + "\n"
                + "席别：" + trainSeat.getSeatName() + "\n"
                + "本次列车" + trainSeat.getRealSeatName() + "余票" + seatCount + "张";
        // The standing-ticket part is added only when at least one standing place is left.
        if (noSeatCount > 0) {
            message = message + "，无座余票" + noSeatCount + "张";
        }
        return message;
    }
}
