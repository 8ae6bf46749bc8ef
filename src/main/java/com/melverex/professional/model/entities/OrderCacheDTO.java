/*
 * Mirrors a cached train order request. It records the route by station code and name, the train
 * code and dates, passenger names, the ticket list and count, the queue name and offset, the
 * request id and time, the user id, the status, and the current wait count and wait time. The
 * numeric fields are primitive int and long, so they read zero when unset, while the lists and
 * strings stay null. Every field has a plain getter and setter with no validation and no link to
 * any other field.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

//订单缓存
public class OrderCacheDTO implements Serializable {
    /**
     * This holds one passenger name per entry. The setter stores the caller's list reference
     * without copying it, so later changes to that list show through here.
     */
    private List<String> array_passser_name_page;
    private String fromStationCode;
    private String fromStationName;
    private CacheMessage message;
    private String modifyTime;
    private int number;
    private String queueName;
    private String queueOffset;
    /**
     * requestId and userId are primitive longs, so an unset value reads 0 and cannot be told apart
     * from a real id of zero.
     */
    private long requestId;
    private String requestTime;
    /**
     * startTime and startTimeString are separate strings, and nothing here keeps them in step.
     */
    private String startTime;
    private String startTimeString;
    private String stationTrainCode;
    /**
     * The status is a raw int with no codes defined in this class, so 0 can also mean that it was
     * never set.
     */
    private int status;
    /**
     * ticketCount is stored independently of the tickets list, so the two can differ, for example
     * a count of 2 with a list of 3.
     */
    private int ticketCount;
    private List<TicketCache> tickets;
    private String toStationCode;
    private String toStationName;
    private String tourFlag;
    private String trainDate;
    private long userId;
    /**
     * waitCount and waitTime are ints with no unit enforced here, and both read 0 until they are
     * set.
     */
    private int waitCount;
    private int waitTime;

    public List<String> getArray_passser_name_page() {
        return array_passser_name_page;
    }

    public String getFromStationCode() {
        return fromStationCode;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public CacheMessage getMessage() {
        return message;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getNumber() {
        return number;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getQueueOffset() {
        return queueOffset;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeString() {
        return startTimeString;
    }

    public String getStationTrainCode() {
        return stationTrainCode;
    }

    public int getStatus() {
        return status;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public List<TicketCache> getTickets() {
        return tickets;
    }

    public String getToStationCode() {
        return toStationCode;
    }

    public String getToStationName() {
        return toStationName;
    }

    public String getTourFlag() {
        return tourFlag;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public long getUserId() {
        return userId;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setArray_passser_name_page(List<String> array_passser_name_page) {
        this.array_passser_name_page = array_passser_name_page;
    }

    public void setFromStationCode(String fromStationCode) {
        this.fromStationCode = fromStationCode;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public void setMessage(CacheMessage message) {
        this.message = message;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setQueueOffset(String queueOffset) {
        this.queueOffset = queueOffset;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    public void setStationTrainCode(String stationTrainCode) {
        this.stationTrainCode = stationTrainCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    /**
     * Replaces only the list reference and leaves ticketCount unchanged, so a caller that wants
     * the two to agree must also call setTicketCount.
     */
    public void setTickets(List<TicketCache> tickets) {
        this.tickets = tickets;
    }

    public void setToStationCode(String toStationCode) {
        this.toStationCode = toStationCode;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public void setTourFlag(String tourFlag) {
        this.tourFlag = tourFlag;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
