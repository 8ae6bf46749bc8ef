/*
 * Parses a queue-count reply and compares the number of people queued with the summed ticket
 * counts for the seat type held in PublicData. It then posts a CheckOrderInfoEvent on the bus. A
 * true event carrying the counts is posted only when the queue does not exceed that total. Every
 * other path, including a null reply, a parse failure or null data, ends in a false event. If
 * PublicData holds no train seat, the exception is caught and a false event follows.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.entities.GetQueueCount;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.model.event.CheckOrderInfoEvent;
import com.melverex.professional.model.response.GetQueueCountResponse;
import com.melverex.professional.utils.CommonUtils;

import java.util.List;

class QueueCountListener implements Response.Listener<String> {
    final OrderModel orderModel;

    QueueCountListener(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    @Override
    public void onResponse(String response) {
        VolleyLog.v("Response:%s", response);
        if (response != null) {
            try {
                GetQueueCountResponse getQueueCountResponse = JSON.parseObject(response, new TypeReference<GetQueueCountResponse>() {
                });
                if (getQueueCountResponse != null) {
                    // Any exception thrown by this check is caught below and leads to the false
                    // event.
                    CommonUtils.checkResponse(getQueueCountResponse);
                    GetQueueCount count = getQueueCountResponse.getData();
                    if (count != null) {
                        // An unparsable count leaves queue at 0, so the comparison then passes
                        // whenever data is present.
                        int queue = 0;
                        try {
                            queue = Integer.parseInt(count.getCountT());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        TrainSeat trainSeat = PublicData.getInstance().getTrainSeat();
                        List<Integer> counts = TrainSeat.getCountArrayForType(count.getTicket(), trainSeat.getSeatTypeValue());
                        int all = 0;
                        // Example: counts 5 and 3010 give all = 5 + 10 = 15, so a queue of 15
                        // passes and a queue of 16 fails.
                        for (int i = 0; i < counts.size(); i++) {
                            int n = counts.get(i);
                            // values of 3000 and above carry an offset of 3000
                            if (n >= 3000) {
                                n = n - 3000;
                            }
                            all = all + n;
                        }
                        // A queue equal to the total still counts as available. The toast tells
                        // the user the queue exceeds the remaining tickets and asks them to choose
                        // another seat class or train.
                        if (queue > all) {
                            CommonUtils.showToast("排队人数超过余票数量，请预订其他席别或车次");
                            BusProvider.getInstance().post(new CheckOrderInfoEvent(false));
                            return;
                        } else {
                            BusProvider.getInstance().post(new CheckOrderInfoEvent(true, counts));
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on a null response, a null parsed object, null data or any caught exception.
        BusProvider.getInstance().post(new CheckOrderInfoEvent(false));
    }
}
