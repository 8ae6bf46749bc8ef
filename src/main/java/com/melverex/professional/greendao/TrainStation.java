/*
 * Holds one train station record as a serializable bean with a row id, a separate station id, two
 * name fields, a station code, the quanPin and jianPin strings, sortLetters and an integer type.
 * An instance is built in one of three ways: with the empty constructor and then setters, with the
 * id-only constructor, or with the all-fields constructor. Each getter returns the stored
 * reference as it is.
 */
package com.melverex.professional.greendao;

import java.io.Serializable;

public class TrainStation implements Serializable {

    /**
     * This is a boxed Long, so a station built with the no-argument constructor has a null id
     * until setId is called.
     */
    private Long id;

    private Long stationId;
    private String name;
    private String stationName;

    private String stationCode;

    private String quanPin;

    private String jianPin;
    private String sortLetters;

    /**
     * This is a boxed Integer and stays null unless it is set, so a caller that unboxes it to int
     * must check for null first.
     */
    private Integer type;

    public TrainStation() {
    }

    public TrainStation(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field in declaration order. Argument order matters, because several adjacent
     * parameters are Strings and swapped values still compile.
     */
    public TrainStation(Long id, Long stationId, String name, String stationName, String stationCode, String quanPin, String jianPin,
                        String sortLetters, Integer type) {
        this.id = id;
        this.stationId = stationId;
        this.name = name;
        this.stationName = stationName;
        this.stationCode = stationCode;
        this.quanPin = quanPin;
        this.jianPin = jianPin;
        this.sortLetters = sortLetters;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public String getJianPin() {
        return jianPin;
    }

    public String getName() {
        return name;
    }

    public String getQuanPin() {
        return quanPin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getStationCode() {
        return stationCode;
    }

    public Long getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public Integer getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJianPin(String jianPin) {
        this.jianPin = jianPin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuanPin(String quanPin) {
        this.quanPin = quanPin;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
