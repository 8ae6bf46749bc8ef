package com.melverex.professional.app;

/**
 * Envelope of the app server's JSON replies. A session_id asks the caller to take the new session
 * code (LyRequestManager.setCode) and send the request again.
 */
public class LyBaseResponse {
    /**
     * Null unless set. A non-null value means the request must be sent again with the new session
     * code.
     */
    private String session_id;
    private boolean status;

    public String getSession_id() {
        return session_id;
    }

    public boolean isStatus() {
        return status;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
