/*
 * Reply wrapper on LyBaseResponse, the base UserModel uses for app-server replies, adding an
 * AgentDetail data field.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.model.entities.AgentDetail;

public class AgentResponse extends LyBaseResponse {
    private AgentDetail data;

    public AgentDetail getData() {
        return data;
    }

    public void setData(AgentDetail data) {
        this.data = data;
    }
}
