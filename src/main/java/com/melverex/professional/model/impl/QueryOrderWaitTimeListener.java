/*
 * Polls the queue wait time and steers the booking flow by the waitTime value in the reply. A
 * value of -1 saves the returned order id and calls the model's resultOrderForDcQueue step. A
 * value of -2 shows any server message and posts ResultOrderEvent(false). Any other value posts
 * QueryOrderWaitTimeEvent for display and schedules the same query again after a delay that grows
 * with the wait. A null body, parse error or missing data block ends in ResultOrderEvent(false).
 */
package com.melverex.professional.model.impl;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.entities.QueryOrderWaitTime;
import com.melverex.professional.model.event.QueryOrderWaitTimeEvent;
import com.melverex.professional.model.event.ResultOrderEvent;
import com.melverex.professional.model.response.QueryOrderWaitTimeResponse;
import com.melverex.professional.utils.CommonUtils;

/**
 * 模拟提交订单--第三步，查询排队时间
 *
 */
class QueryOrderWaitTimeListener implements Response.Listener<String> {

    final OrderModel orderModel;

    QueryOrderWaitTimeListener(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * callback method.
     *
     * @param response 返回的Json结果
     */
    @Override
    public void onResponse(String response) {
        VolleyLog.v("Response:%s", response);
        if (response != null) {
            try {
                QueryOrderWaitTimeResponse waitTimeResponse = JSON.parseObject(response, new TypeReference<QueryOrderWaitTimeResponse>() {
                });
                if (waitTimeResponse != null) {
                    QueryOrderWaitTime orderWaitTime = waitTimeResponse.getData();
                    if (orderWaitTime != null) {
                        if (orderWaitTime.getWaitTime() == -1) {
                            // The order id is kept in the pay-account slot, and
                            // OrderSequenceRequest later sends it from there as orderSequence_no.
                            PublicData.getInstance().setPayAccount(orderWaitTime.getOrderId());

                            // 查询排队情况
                            orderModel.resultOrderForDcQueue();
                            return;
                        } else if (orderWaitTime.getWaitTime() == -2) {
                            if (orderWaitTime.getMsg() != null) {
                                CommonUtils.showMessage(orderWaitTime.getMsg());
                            }
                            // Failure is posted here and the method returns, so the shared failure
                            // post at the end is not reached a second time.
                            BusProvider.getBus().post(new ResultOrderEvent(false));
                            return;
                        } else {
                            // 获取轮询时间
                            int wait = 5000;
                            // Delay in milliseconds: a wait above 30 gives 30000, a wait from 11
                            // to 30 gives 10000, and anything else gives the 5000 default,
                            // including 0 and negatives other than -1 and -2. For example, a
                            // waitTime of 12 schedules the next query 10 seconds later.
                            if (orderWaitTime.getWaitTime() > 30) {
                                wait = 30000;
                            } else if (orderWaitTime.getWaitTime() > 10) {
                                wait = 10000;
                            }
                            // 发送排队等待情况event，正常业务展示给用户
                            BusProvider.getBus().post(new QueryOrderWaitTimeEvent(orderWaitTime.getWaitTime()));
                            // 延迟定时查询
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Each retry sends a fresh query through the model, so polling
                                    // goes on until a -1, a -2 or a failure stops it, with no
                                    // retry limit here.
                                    orderModel.queryOrderWaitTime();
                                }
                            }, wait);
                            return;
                        }
                    } else {
                        // 检查返回信息
                        CommonUtils.checkResponse(waitTimeResponse);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // 返回失败消息给发起者
        BusProvider.getBus().post(new ResultOrderEvent(false));
    }
}
