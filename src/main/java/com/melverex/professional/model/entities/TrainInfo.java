/*
 * Holds one train entry as a mutable serializable bean: 46 private fields, a getter and a setter
 * for each, and a toString that prints them all. Every setter only assigns and every getter only
 * returns, so no value is checked, converted or derived here. Values stay exactly as written: null
 * by default, and 0 for control_day. The one derived field, trainSeatList, is filled from outside
 * by TrainItem.updateTrainSeatList. That method passes this whole object to
 * TrainSeat.parseTrainSeat and stores the result through setTrainSeatList.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 火车信息类
 */
public class TrainInfo implements Serializable{
    /**
     * Times and dates such as arrive_time, start_time and start_train_date are kept as raw text.
     * Nothing here parses them, so any ordering or arithmetic on them belongs to the caller, which
     * must also cope with null.
     */
    private String arrive_time;
    /**
     * canWebBuy is text rather than a boolean, so any test on it is a string comparison made by
     * the caller, and it may be null.
     */
    private String canWebBuy;
    /**
     * The only primitive field. It starts at 0 instead of null, so an unset value cannot be told
     * apart from an explicit 0, and toString prints it without quotes.
     */
    private int control_day;
    /**
     * Held as a String although the neighbouring control_day is an int. The two are set
     * independently, and nothing here keeps them in step.
     */
    private String control_train_day;
    private String controlled_train_flag;
    private String controlled_train_message;
    private String day_difference;
    private String end_station_name;
    private String end_station_telecode;
    private String from_station_name;
    /**
     * Station numbers are strings, so String.compareTo orders them as text: "9" sorts after "10"
     * unless the values share a fixed width.
     */
    private String from_station_no;
    private String from_station_telecode;
    /**
     * The fields ending in _num are text, not counts. A caller that sums or compares them must
     * parse them and handle null or non-numeric content itself.
     */
    private String gg_num;
    private String gr_num;
    private String is_support_card;
    /**
     * lishi and lishiValue are separate strings with separate setters; changing one does not
     * update the other.
     */
    private String lishi;
    private String lishiValue;
    private String location_code;
    private String qt_num;
    private String rw_num;
    private String rz_num;
    private String sale_time;
    private String seat_feature;
    private String seat_types;
    private String start_station_name;
    private String start_station_telecode;
    private String start_time;
    private String start_train_date;
    private String station_train_code;
    private String swz_num;
    private String to_station_name;
    private String to_station_no;
    private String to_station_telecode;
    /**
     * Null until setTrainSeatList runs. TrainItem.updateTrainSeatList derives it from this object,
     * but the other setters do not refresh it, so after they change fields the list stays as it
     * was until that update is called again. Java serialization of this object also needs the list
     * and its TrainSeat entries to be serializable; otherwise writing it throws
     * NotSerializableException.
     */
    private List<TrainSeat> trainSeatList;
    private String train_class_name;
    private String train_no;
    private String train_seat_feature;
    private String tz_num;
    private String wz_num;
    private String yb_num;
    private String yp_ex;
    private String yp_info;
    private String yw_num;
    private String yz_num;
    private String ze_num;
    private String zy_num;

    /**
     * Each getter returns its field as stored, so an unset String field yields null rather than an
     * empty string.
     */
    public String getArrive_time() {
        return arrive_time;
    }

    public String getCanWebBuy() {
        return canWebBuy;
    }

    public int getControl_day() {
        return control_day;
    }

    public String getControl_train_day() {
        return control_train_day;
    }

    public String getControlled_train_flag() {
        return controlled_train_flag;
    }

    public String getControlled_train_message() {
        return controlled_train_message;
    }

    public String getDay_difference() {
        return day_difference;
    }

    public String getEnd_station_name() {
        return end_station_name;
    }

    public String getEnd_station_telecode() {
        return end_station_telecode;
    }

    public String getFrom_station_name() {
        return from_station_name;
    }

    public String getFrom_station_no() {
        return from_station_no;
    }

    public String getFrom_station_telecode() {
        return from_station_telecode;
    }

    public String getGg_num() {
        return gg_num;
    }

    public String getGr_num() {
        return gr_num;
    }

    public String getIs_support_card() {
        return is_support_card;
    }

    public String getLishi() {
        return lishi;
    }

    public String getLishiValue() {
        return lishiValue;
    }

    public String getLocation_code() {
        return location_code;
    }

    public String getQt_num() {
        return qt_num;
    }

    public String getRw_num() {
        return rw_num;
    }

    public String getRz_num() {
        return rz_num;
    }

    public String getSale_time() {
        return sale_time;
    }

    public String getSeat_feature() {
        return seat_feature;
    }

    public String getSeat_types() {
        return seat_types;
    }

    public String getStart_station_name() {
        return start_station_name;
    }

    public String getStart_station_telecode() {
        return start_station_telecode;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStart_train_date() {
        return start_train_date;
    }

    public String getStation_train_code() {
        return station_train_code;
    }

    public String getSwz_num() {
        return swz_num;
    }

    public String getTo_station_name() {
        return to_station_name;
    }

    public String getTo_station_no() {
        return to_station_no;
    }

    public String getTo_station_telecode() {
        return to_station_telecode;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's list.
     */
    public List<TrainSeat> getTrainSeatList() {
        return trainSeatList;
    }

    public String getTrain_class_name() {
        return train_class_name;
    }

    public String getTrain_no() {
        return train_no;
    }

    public String getTrain_seat_feature() {
        return train_seat_feature;
    }

    public String getTz_num() {
        return tz_num;
    }

    public String getWz_num() {
        return wz_num;
    }

    public String getYb_num() {
        return yb_num;
    }

    public String getYp_ex() {
        return yp_ex;
    }

    public String getYp_info() {
        return yp_info;
    }

    public String getYw_num() {
        return yw_num;
    }

    public String getYz_num() {
        return yz_num;
    }

    public String getZe_num() {
        return ze_num;
    }

    public String getZy_num() {
        return zy_num;
    }

    /**
     * Each setter assigns its argument unchanged and accepts null or any text without checks.
     */
    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public void setCanWebBuy(String canWebBuy) {
        this.canWebBuy = canWebBuy;
    }

    /**
     * Takes an int, so unlike the String setters it cannot clear the value to null; resetting
     * means writing 0.
     */
    public void setControl_day(int control_day) {
        this.control_day = control_day;
    }

    public void setControl_train_day(String control_train_day) {
        this.control_train_day = control_train_day;
    }

    public void setControlled_train_flag(String controlled_train_flag) {
        this.controlled_train_flag = controlled_train_flag;
    }

    public void setControlled_train_message(String controlled_train_message) {
        this.controlled_train_message = controlled_train_message;
    }

    public void setDay_difference(String day_difference) {
        this.day_difference = day_difference;
    }

    public void setEnd_station_name(String end_station_name) {
        this.end_station_name = end_station_name;
    }

    public void setEnd_station_telecode(String end_station_telecode) {
        this.end_station_telecode = end_station_telecode;
    }

    public void setFrom_station_name(String from_station_name) {
        this.from_station_name = from_station_name;
    }

    public void setFrom_station_no(String from_station_no) {
        this.from_station_no = from_station_no;
    }

    public void setFrom_station_telecode(String from_station_telecode) {
        this.from_station_telecode = from_station_telecode;
    }

    public void setGg_num(String gg_num) {
        this.gg_num = gg_num;
    }

    public void setGr_num(String gr_num) {
        this.gr_num = gr_num;
    }

    public void setIs_support_card(String is_support_card) {
        this.is_support_card = is_support_card;
    }

    public void setLishi(String lishi) {
        this.lishi = lishi;
    }

    public void setLishiValue(String lishiValue) {
        this.lishiValue = lishiValue;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public void setQt_num(String qt_num) {
        this.qt_num = qt_num;
    }

    public void setRw_num(String rw_num) {
        this.rw_num = rw_num;
    }

    public void setRz_num(String rz_num) {
        this.rz_num = rz_num;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    public void setSeat_feature(String seat_feature) {
        this.seat_feature = seat_feature;
    }

    public void setSeat_types(String seat_types) {
        this.seat_types = seat_types;
    }

    public void setStart_station_name(String start_station_name) {
        this.start_station_name = start_station_name;
    }

    public void setStart_station_telecode(String start_station_telecode) {
        this.start_station_telecode = start_station_telecode;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStart_train_date(String start_train_date) {
        this.start_train_date = start_train_date;
    }

    public void setStation_train_code(String station_train_code) {
        this.station_train_code = station_train_code;
    }

    public void setSwz_num(String swz_num) {
        this.swz_num = swz_num;
    }

    public void setTo_station_name(String to_station_name) {
        this.to_station_name = to_station_name;
    }

    public void setTo_station_no(String to_station_no) {
        this.to_station_no = to_station_no;
    }

    public void setTo_station_telecode(String to_station_telecode) {
        this.to_station_telecode = to_station_telecode;
    }

    /**
     * Keeps a reference to the caller's list, so later edits to that list show up here and in
     * toString.
     */
    public void setTrainSeatList(List<TrainSeat> trainSeatList) {
        this.trainSeatList = trainSeatList;
    }

    public void setTrain_class_name(String train_class_name) {
        this.train_class_name = train_class_name;
    }

    public void setTrain_no(String train_no) {
        this.train_no = train_no;
    }

    public void setTrain_seat_feature(String train_seat_feature) {
        this.train_seat_feature = train_seat_feature;
    }

    public void setTz_num(String tz_num) {
        this.tz_num = tz_num;
    }

    public void setWz_num(String wz_num) {
        this.wz_num = wz_num;
    }

    public void setYb_num(String yb_num) {
        this.yb_num = yb_num;
    }

    public void setYp_ex(String yp_ex) {
        this.yp_ex = yp_ex;
    }

    public void setYp_info(String yp_info) {
        this.yp_info = yp_info;
    }

    public void setYw_num(String yw_num) {
        this.yw_num = yw_num;
    }

    public void setYz_num(String yz_num) {
        this.yz_num = yz_num;
    }

    public void setZe_num(String ze_num) {
        this.ze_num = ze_num;
    }

    public void setZy_num(String zy_num) {
        this.zy_num = zy_num;
    }

    /**
     * Prints every field, in an order different from the declarations. String fields appear
     * quoted, while control_day and trainSeatList do not: a freshly created object prints
     * train_no='null' but control_day=0 and trainSeatList=null.
     */
    @Override
    public String toString() {
        // trainSeatList is rendered by the list's own toString, so this output grows with the
        // number of seat entries.
        return "TrainInfo{" +
                "train_no='" + train_no + '\'' +
                ", station_train_code='" + station_train_code + '\'' +
                ", start_station_telecode='" + start_station_telecode + '\'' +
                ", start_station_name='" + start_station_name + '\'' +
                ", end_station_telecode='" + end_station_telecode + '\'' +
                ", end_station_name='" + end_station_name + '\'' +
                ", from_station_telecode='" + from_station_telecode + '\'' +
                ", from_station_name='" + from_station_name + '\'' +
                ", to_station_telecode='" + to_station_telecode + '\'' +
                ", to_station_name='" + to_station_name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", arrive_time='" + arrive_time + '\'' +
                ", day_difference='" + day_difference + '\'' +
                ", train_class_name='" + train_class_name + '\'' +
                ", lishi='" + lishi + '\'' +
                ", canWebBuy='" + canWebBuy + '\'' +
                ", lishiValue='" + lishiValue + '\'' +
                ", yp_info='" + yp_info + '\'' +
                ", control_train_day='" + control_train_day + '\'' +
                ", start_train_date='" + start_train_date + '\'' +
                ", seat_feature='" + seat_feature + '\'' +
                ", yp_ex='" + yp_ex + '\'' +
                ", train_seat_feature='" + train_seat_feature + '\'' +
                ", seat_types='" + seat_types + '\'' +
                ", location_code='" + location_code + '\'' +
                ", from_station_no='" + from_station_no + '\'' +
                ", to_station_no='" + to_station_no + '\'' +
                ", control_day=" + control_day +
                ", sale_time='" + sale_time + '\'' +
                ", is_support_card='" + is_support_card + '\'' +
                ", gg_num='" + gg_num + '\'' +
                ", gr_num='" + gr_num + '\'' +
                ", qt_num='" + qt_num + '\'' +
                ", rw_num='" + rw_num + '\'' +
                ", rz_num='" + rz_num + '\'' +
                ", tz_num='" + tz_num + '\'' +
                ", wz_num='" + wz_num + '\'' +
                ", yb_num='" + yb_num + '\'' +
                ", yw_num='" + yw_num + '\'' +
                ", yz_num='" + yz_num + '\'' +
                ", ze_num='" + ze_num + '\'' +
                ", zy_num='" + zy_num + '\'' +
                ", swz_num='" + swz_num + '\'' +
                ", trainSeatList=" + trainSeatList +
                ", controlled_train_flag='" + controlled_train_flag + '\'' +
                ", controlled_train_message='" + controlled_train_message + '\'' +
                '}';
    }
}
