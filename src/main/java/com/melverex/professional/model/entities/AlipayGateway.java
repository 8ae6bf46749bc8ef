/*
 * Pairs a polling URL for QR payment status with a QR context id; both are strings set through the
 * two-argument constructor or the setters.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class AlipayGateway implements Serializable {
    private String qrPayLoopCheckUrl;
    private String qrContextId;

    public AlipayGateway() {
    }

    public AlipayGateway(String qrPayLoopCheckUrl, String qrContextId) {
        this.qrPayLoopCheckUrl = qrPayLoopCheckUrl;
        this.qrContextId = qrContextId;
    }

    public String getQrContextId() {
        return qrContextId;
    }

    public String getQrPayLoopCheckUrl() {
        return qrPayLoopCheckUrl;
    }

    public void setQrContextId(String qrContextId) {
        this.qrContextId = qrContextId;
    }

    public void setQrPayLoopCheckUrl(String qrPayLoopCheckUrl) {
        this.qrPayLoopCheckUrl = qrPayLoopCheckUrl;
    }

    @Override
    public String toString() {
        // Prints both fields in quotes, and a field that was never set appears as the text null.
        return "AlipayGateway{" +
                "qrPayLoopCheckUrl='" + qrPayLoopCheckUrl + '\'' +
                ", qrContextId='" + qrContextId + '\'' +
                '}';
    }
}
