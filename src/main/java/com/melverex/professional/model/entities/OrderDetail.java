/*
 * Carries one order's data as plain fields with a getter and setter each, nesting a list of
 * OrderDetailItem entries in detail, an OrderFill in fillpay and a list of OrderLog entries in
 * log. Almost every scalar, including amounts, prices, times and yes/no flags, is held as a
 * String, so any arithmetic, comparison or date handling has to parse the text first. No method
 * checks or converts a value, and every field stays null until its setter is called. It does not
 * implement Serializable, so it cannot go through Java serialization the way PayCheckNew or
 * TrainSeat can.
 */
package com.melverex.professional.model.entities;

import java.util.List;

public class OrderDetail {

    /**
     * agentId and agentOrderId are text values separate from orderId; nothing here links or checks
     * them against each other.
     */
    private String agentId;
    private String agentOrderId;
    /**
     * aliTradeNo is stored apart from prePayId here and from the outtradeno inside fillpay; the
     * class keeps all three independently and never compares them.
     */
    private String aliTradeNo;
    /**
     * allowControl is a flag kept as text, so a test must compare strings, and null only means the
     * setter was never called.
     */
    private String allowControl;
    /**
     * createTime, payMaxTime, payTimeOut, jianLouExpire, trainStartTime and trainEndTime are all
     * raw text; their format is whatever the setter was given.
     */
    private String createTime;
    /**
     * detail holds one OrderDetailItem per entry; the getter and setter pass the same List
     * reference, so changes made to a list after setDetail show through getDetail.
     */
    private List<OrderDetailItem> detail;
    /**
     * discount, expPrice, fillAmount, refundAmount, tbtPrice, ticketPrice, totalAmount and
     * transactionFee are amounts kept as text, so summing them needs parsing, and each parse can
     * throw NumberFormatException on non-numeric input.
     */
    private String discount;
    private String endStation;
    private String expPrice;
    private String fillAmount;
    /**
     * fillpay nests an OrderFill whose own prePayId is separate from this object's prePayId field;
     * nothing keeps the two equal.
     */
    private OrderFill fillpay;
    /**
     * isFinished and isJianLou are text flags too, not booleans, so "true", "1" or any other
     * spelling is stored as given.
     */
    private String isFinished;
    private String isJianLou;
    private String jianLouExpire;
    /**
     * log is kept by reference in the same way as detail.
     */
    private List<OrderLog> log;
    private String orderId;
    /**
     * orderStatus is the order-level value; each OrderDetailItem carries its own orderStatus, and
     * nothing keeps them in step.
     */
    private String orderStatus;
    private String payMaxTime;
    private String payTimeOut;
    private String prePayId;
    /**
     * priceDetail is a single String here, not a PriceDetail object.
     */
    private String priceDetail;
    private String refundAmount;
    /**
     * seatType is one String for the whole order, while each OrderDetailItem also has seatType and
     * realSeatType of its own.
     */
    private String seatType;
    private String startStation;
    private String system;
    private String tbtPrice;
    private String ticketPrice;
    /**
     * ticketnumber and totalTickets are separate text fields; neither is derived from the size of
     * detail.
     */
    private String ticketnumber;
    private String tipsText;
    private String totalAmount;
    private String totalTickets;
    private String trainCode;
    private String trainEndTime;
    private String trainStartTime;
    private String transactionFee;
    private String userId;
    private String userMobile;

    public String getAgentId() {
        return agentId;
    }

    public String getAgentOrderId() {
        return agentOrderId;
    }

    public String getAliTradeNo() {
        return aliTradeNo;
    }

    public String getAllowControl() {
        return allowControl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<OrderDetailItem> getDetail() {
        return detail;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getExpPrice() {
        return expPrice;
    }

    public String getFillAmount() {
        return fillAmount;
    }

    public OrderFill getFillpay() {
        return fillpay;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public String getIsJianLou() {
        return isJianLou;
    }

    public String getJianLouExpire() {
        return jianLouExpire;
    }

    public List<OrderLog> getLog() {
        return log;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayMaxTime() {
        return payMaxTime;
    }

    public String getPayTimeOut() {
        return payTimeOut;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getPriceDetail() {
        return priceDetail;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getSeatType() {
        return seatType;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getSystem() {
        return system;
    }

    public String getTbtPrice() {
        return tbtPrice;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getTicketnumber() {
        return ticketnumber;
    }

    public String getTipsText() {
        return tipsText;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalTickets() {
        return totalTickets;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public String getTrainEndTime() {
        return trainEndTime;
    }

    public String getTrainStartTime() {
        return trainStartTime;
    }

    public String getTransactionFee() {
        return transactionFee;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentOrderId(String agentOrderId) {
        this.agentOrderId = agentOrderId;
    }

    public void setAliTradeNo(String aliTradeNo) {
        this.aliTradeNo = aliTradeNo;
    }

    public void setAllowControl(String allowControl) {
        this.allowControl = allowControl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the caller's list without copying; passing null makes getDetail return null.
     */
    public void setDetail(List<OrderDetailItem> detail) {
        this.detail = detail;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setExpPrice(String expPrice) {
        this.expPrice = expPrice;
    }

    public void setFillAmount(String fillAmount) {
        this.fillAmount = fillAmount;
    }

    public void setFillpay(OrderFill fillpay) {
        this.fillpay = fillpay;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public void setIsJianLou(String isJianLou) {
        this.isJianLou = isJianLou;
    }

    public void setJianLouExpire(String jianLouExpire) {
        this.jianLouExpire = jianLouExpire;
    }

    public void setLog(List<OrderLog> log) {
        this.log = log;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMaxTime(String payMaxTime) {
        this.payMaxTime = payMaxTime;
    }

    public void setPayTimeOut(String payTimeOut) {
        this.payTimeOut = payTimeOut;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public void setPriceDetail(String priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setTbtPrice(String tbtPrice) {
        this.tbtPrice = tbtPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTicketnumber(String ticketnumber) {
        this.ticketnumber = ticketnumber;
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalTickets(String totalTickets) {
        this.totalTickets = totalTickets;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public void setTrainEndTime(String trainEndTime) {
        this.trainEndTime = trainEndTime;
    }

    public void setTrainStartTime(String trainStartTime) {
        this.trainStartTime = trainStartTime;
    }

    public void setTransactionFee(String transactionFee) {
        this.transactionFee = transactionFee;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
