/*
 * Describes one stop on a train's route: station and train names, times and a station number as
 * strings, plus an isEnabled flag. It is a mutable serializable bean. It can be built empty and
 * filled through setters, or filled at once by the eleven-argument constructor. Nothing is checked
 * or derived, and toString prints every field.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * 途经车站类
 */
public class TrainNoItem implements Serializable{
    private String start_station_name;
    private String arrive_time;
    private String station_train_code;
    private String station_name;
    private String train_class_name;
    private String service_type;
    private String start_time;
    private String stopover_time;
    private String end_station_name;
    private String station_no;
    /**
     * Under JavaBeans naming, isEnabled() exposes a read property named enabled, while
     * setIsEnabled writes one named isEnabled. Tools that pair accessors by those names therefore
     * treat them as two different properties.
     */
    private boolean isEnabled;

    /**
     * Leaves every String null and isEnabled false, for callers that fill the object through
     * setters.
     */
    public TrainNoItem() {
    }

    /**
     * Ten String parameters come before the boolean, so swapping two of them still compiles and
     * silently stores values in the wrong fields. For example, passing the station name third
     * would land it in station_train_code. Arguments are stored as given, nulls included.
     */
    public TrainNoItem(String start_station_name, String arrive_time, String station_train_code, String station_name, String train_class_name, String service_type, String start_time, String stopover_time, String end_station_name, String station_no, boolean isEnabled) {
        this.start_station_name = start_station_name;
        this.arrive_time = arrive_time;
        this.station_train_code = station_train_code;
        this.station_name = station_name;
        this.train_class_name = train_class_name;
        this.service_type = service_type;
        this.start_time = start_time;
        this.stopover_time = stopover_time;
        this.end_station_name = end_station_name;
        this.station_no = station_no;
        this.isEnabled = isEnabled;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public String getEnd_station_name() {
        return end_station_name;
    }

    public String getService_type() {
        return service_type;
    }

    public String getStart_station_name() {
        return start_station_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStation_name() {
        return station_name;
    }

    /**
     * station_no is text, so sorting stops by it with compareTo puts "10" before "9" unless the
     * numbers share a fixed width.
     */
    public String getStation_no() {
        return station_no;
    }

    public String getStation_train_code() {
        return station_train_code;
    }

    public String getStopover_time() {
        return stopover_time;
    }

    public String getTrain_class_name() {
        return train_class_name;
    }

    /**
     * Returns false for an object created with the no-argument constructor until
     * setIsEnabled(true) is called.
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public void setEnd_station_name(String end_station_name) {
        this.end_station_name = end_station_name;
    }

    public void setIsEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setStart_station_name(String start_station_name) {
        this.start_station_name = start_station_name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public void setStation_no(String station_no) {
        this.station_no = station_no;
    }

    public void setStation_train_code(String station_train_code) {
        this.station_train_code = station_train_code;
    }

    public void setStopover_time(String stopover_time) {
        this.stopover_time = stopover_time;
    }

    public void setTrain_class_name(String train_class_name) {
        this.train_class_name = train_class_name;
    }

    /**
     * Prints fields in declaration order. Strings appear quoted, with unset ones shown as 'null',
     * while isEnabled prints bare as true or false.
     */
    @Override
    public String toString() {
        return "TrainNoItem{" +
                "start_station_name='" + start_station_name + '\'' +
                ", arrive_time='" + arrive_time + '\'' +
                ", station_train_code='" + station_train_code + '\'' +
                ", station_name='" + station_name + '\'' +
                ", train_class_name='" + train_class_name + '\'' +
                ", service_type='" + service_type + '\'' +
                ", start_time='" + start_time + '\'' +
                ", stopover_time='" + stopover_time + '\'' +
                ", end_station_name='" + end_station_name + '\'' +
                ", station_no='" + station_no + '\'' +
                ", isEnabled=" + isEnabled +
                '}';
    }
}
