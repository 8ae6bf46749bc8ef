/*
 * Declares the order operations of the model layer: checking, submitting and adding orders,
 * querying current, past and uncompleted orders, cancelling, refunding and deleting, captcha
 * handling, insurance and blacklist lookups, pricing and queue confirmation. It extends BaseModel,
 * and every method here returns void, so no outcome comes back to the caller as a return value.
 */
package com.melverex.professional.model;

import com.melverex.professional.app.BaseModel;
import com.melverex.professional.greendao.RefundOrder;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.entities.OrderDTOData;
import com.melverex.professional.model.entities.Ticket;
import com.melverex.professional.model.entities.TrainItem;

public interface IOrderModel extends BaseModel {
    void checkOrderInfo(String randCode);

    void getOrderList(String phone, String orders);

    void initDc();

    void returnTicket();

    void queryMyOrder();

    void queryMyOrderHistory();

    void getOrderDetail(String orderId);

    /**
     * 取消订单
     */
    void cancelOrder(String orderId);

    void queryMyOrderNoComplete();

    /**
     * 取消未完成订单
     */
    void cancelNoCompleteMyOrder(String sequence_no);

    /**
     * 刷新验证码
     */
    void refreshRandCode();

    /**
     * 验证验证码
     *
     * @param rand 验证码
     */
    void checkRandCode(String rand);

    /**
     * 上传订单
     *
     * @param orderDTO 订单信息
     * @param payType  支付方式
     */
    void uploadOrder(OrderDTOData orderDTO, String payType);


    /**
     * 获取保险
     *
     */
    void getInsuranceList();

    void returnTicketAffirm(Ticket ticket);

    void refundOrder(String orderId);

    /**
     * 获取黑名单情况
     */
    void checkBlackList();

    void getOrderPrice();

    void confirmSingleForQueue();

    void deleteOrder(String orderId);

    /**
     * The two stations are passed as TrainStation beans, while the start time is a plain string.
     */
    void submitOrderRequest(TrainStation from_station, TrainStation to_station, String start_time, TrainItem train);

    void diffOrder(RefundOrder order);

    void addOrder();
}
