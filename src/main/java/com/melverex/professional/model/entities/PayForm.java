/*
 * Holds the fields of a payment form as six strings: interface name and version, transaction data,
 * merchant signature, app id and transaction type. Every member is a plain getter/setter pair, and
 * nothing here builds, encodes or checks any of the values.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class PayForm implements Serializable {
    private String interfaceName;
    private String interfaceVersion;
    /**
     * Stored exactly as set, with no encoding or decoding.
     */
    private String tranData;
    /**
     * Stored as given; this class neither signs tranData nor verifies the signature against it.
     */
    private String merSignMsg;
    private String appId;
    private String transType;

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    public String getTranData() {
        return tranData;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public String getAppId() {
        return appId;
    }

    public String getTransType() {
        return transType;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
