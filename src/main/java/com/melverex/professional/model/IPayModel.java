/*
 * Declares payment calls: a pay switch, continuing payment by sequence number, and agent details.
 */
package com.melverex.professional.model;

import com.melverex.professional.app.BaseModel;

public interface IPayModel extends BaseModel {
    void paySwitch();

    void continuePayNoCompleteMyOrder(String sequence_no);

    void agentDetail(String agentId, String orderId);


}
