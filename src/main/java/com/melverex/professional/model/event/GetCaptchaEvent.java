/*
 * Reports whether fetching a captcha succeeded; the flag is set only by the constructor.
 */
package com.melverex.professional.model.event;

public class GetCaptchaEvent {
    private boolean status;

    public GetCaptchaEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
