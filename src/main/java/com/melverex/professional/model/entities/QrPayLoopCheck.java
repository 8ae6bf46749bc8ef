/*
 * Carries one qrCode string from a QR-payment status check; it is null until set.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class QrPayLoopCheck implements Serializable {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
