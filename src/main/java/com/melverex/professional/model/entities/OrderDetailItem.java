/*
 * Holds one entry of OrderDetail's detail list as bean fields with plain getters and setters,
 * mixing text values with a few primitive ones. Primitive fields start at their defaults, so
 * canRefund reads false, ticketType 0 and realTicketPrice 0.0 until set, while every String field
 * reads null.
 */
package com.melverex.professional.model.entities;

public class OrderDetailItem {

    private String agentInsuranceId;

    /**
     * canRefund is a primitive boolean, so its getter is isCanRefund rather than getCanRefund, and
     * an unset value cannot be told apart from false.
     */
    private boolean canRefund;

    /**
     * id and orderDetailId are separate text fields; nothing here ties orderDetailId to the
     * enclosing OrderDetail's orderId.
     */
    private String id;
    private String idCard;
    /**
     * The insurance strings and agentInsuranceId are stored independently, with no check that they
     * agree.
     */
    private String insurance;
    private String insuranceCode;
    private String insuranceNumber;
    private String insuranceTypeId;
    private String orderDetailId;
    /**
     * orderStatus is per entry and may differ from the order-level status in OrderDetail.
     */
    private String orderStatus;
    /**
     * realSeatType and seatType are both kept, and changing one does not update the other.
     */
    private String realSeatType;
    /**
     * realTicketPrice is a float while ticketPrice is a String; the two are never compared or
     * converted here, and a float holds most decimal fractions only approximately.
     */
    private float realTicketPrice;
    private String seatType;
    private String ticketPrice;
    /**
     * ticketType is an int with no range check; any value set is kept.
     */
    private int ticketType;
    private String userName;
    private String zuoweihao;

    public String getAgentInsuranceId() {
        return agentInsuranceId;
    }

    public String getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public String getInsuranceTypeId() {
        return insuranceTypeId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRealSeatType() {
        return realSeatType;
    }

    public float getRealTicketPrice() {
        return realTicketPrice;
    }

    public String getSeatType() {
        return seatType;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public int getTicketType() {
        return ticketType;
    }

    public String getUserName() {
        return userName;
    }

    public String getZuoweihao() {
        return zuoweihao;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public void setAgentInsuranceId(String agentInsuranceId) {
        this.agentInsuranceId = agentInsuranceId;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public void setInsuranceTypeId(String insuranceTypeId) {
        this.insuranceTypeId = insuranceTypeId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRealSeatType(String realSeatType) {
        this.realSeatType = realSeatType;
    }

    public void setRealTicketPrice(float realTicketPrice) {
        this.realTicketPrice = realTicketPrice;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setZuoweihao(String zuoweihao) {
        this.zuoweihao = zuoweihao;
    }
}
