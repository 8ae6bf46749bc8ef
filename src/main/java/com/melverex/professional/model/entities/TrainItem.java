/*
 * Wraps one TrainInfo together with two plain strings, secretStr and buttonTextInfo, as a
 * serializable bean. Its only behaviour, updateTrainSeatList, fills the wrapped TrainInfo's seat
 * list, so setQueryLeftNewDTO must be called first.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * 火车信息类
 */
public class TrainItem implements Serializable{
    private TrainInfo queryLeftNewDTO;

    private String secretStr;

    private String buttonTextInfo;

    public String getButtonTextInfo() {
        return buttonTextInfo;
    }

    public TrainInfo getQueryLeftNewDTO() {
        return queryLeftNewDTO;
    }

    public String getSecretStr() {
        return secretStr;
    }

    public void setButtonTextInfo(String buttonTextInfo) {
        this.buttonTextInfo = buttonTextInfo;
    }

    public void setQueryLeftNewDTO(TrainInfo queryLeftNewDTO) {
        this.queryLeftNewDTO = queryLeftNewDTO;
    }

    public void setSecretStr(String secretStr) {
        this.secretStr = secretStr;
    }

    @Override
    public String toString() {
        return "TrainItem{" +
                "queryLeftNewDTO=" + queryLeftNewDTO +
                ", secretStr='" + secretStr + '\'' +
                ", buttonTextInfo='" + buttonTextInfo + '\'' +
                '}';
    }

    /**
     * Throws NullPointerException when no TrainInfo has been set. Each call replaces the previous
     * list with whatever TrainSeat.parseTrainSeat returns for the current field values.
     */
    public void updateTrainSeatList(){
        queryLeftNewDTO.setTrainSeatList(TrainSeat.parseTrainSeat(queryLeftNewDTO));
    }
}
