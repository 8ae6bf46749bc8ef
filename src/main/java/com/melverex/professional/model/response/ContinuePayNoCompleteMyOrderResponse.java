/*
 * Reply wrapper pairing BaseResponse's common fields with a ContinuePayNoCompleteMyOrder data
 * object; the field stays null until setData runs, as JSON binding does when data is present.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.ContinuePayNoCompleteMyOrder;

public class ContinuePayNoCompleteMyOrderResponse extends BaseResponse {
    private ContinuePayNoCompleteMyOrder data;

    public ContinuePayNoCompleteMyOrder getData() {
        return data;
    }

    public void setData(ContinuePayNoCompleteMyOrder data) {
        this.data = data;
    }
}
