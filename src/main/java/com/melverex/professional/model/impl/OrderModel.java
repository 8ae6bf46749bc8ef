/*
 * Drives ticket orders over two back ends: booking, order queries, cancellation and ticket return
 * against 12306 through RequestManager, and insurance, blacklist, pricing, order creation and
 * order management against the app server through LyRequestManager. Apart from checkRandCode with
 * an empty code, each public call queues a Volley request and returns; the outcome arrives later
 * as a BusProvider event holding a flag or a payload. Data shared between steps lives in the
 * PublicData singleton, which these steps read from and write to before posting. App server
 * replies that carry a session id make a call store a new code and reissue itself.
 */
package com.melverex.professional.model.impl;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.curl.CookieStringRequest;
import com.android.volley.toolbox.ImageRequest;
import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.greendao.Order;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.greendao.RefundOrder;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.entities.CancelNoCompleteMyOrder;
import com.melverex.professional.model.entities.CheckBlackList;
import com.melverex.professional.model.entities.CheckRandCodeAnsyn;
import com.melverex.professional.model.entities.Insurance;
import com.melverex.professional.model.entities.OrderDTOData;
import com.melverex.professional.model.entities.PriceDetail;
import com.melverex.professional.model.entities.QueryMyOrder;
import com.melverex.professional.model.entities.QueryMyOrderNoComplete;
import com.melverex.professional.model.entities.Ticket;
import com.melverex.professional.model.entities.TrainInfo;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.model.entities.UploadOrder;
import com.melverex.professional.model.event.CancelNoCompleteMyOrderEvent;
import com.melverex.professional.model.event.CheckBlackListEvent;
import com.melverex.professional.model.event.CheckOrderInfoEvent;
import com.melverex.professional.model.event.GetPriceEvent;
import com.melverex.professional.model.event.QueryMyOrderEvent;
import com.melverex.professional.model.event.QueryMyOrderHistoryEvent;
import com.melverex.professional.model.event.QueryMyOrderNoCompleteEvent;
import com.melverex.professional.model.event.ResultOrderEvent;
import com.melverex.professional.model.event.ReturnTicketAffirmEvent;
import com.melverex.professional.model.event.ReturnTicketEvent;
import com.melverex.professional.model.event.UploadOrderEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.utils.LyRequestManager;
import com.melverex.professional.utils.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 订单Model实现
 * <p/>
 * 12306 steps go on RequestManager (session cookies), app server steps on LyRequestManager. Every
 * call answers on the bus; the listeners and requests of most steps are named classes of this
 * package, which call back into the package-private steps below.
 */
public class OrderModel implements IOrderModel {

    // ---- 12306 ----
    public static final String URL_SUBMIT_ORDER_REQUEST = "https://kyfw.12306.cn/otn/leftTicket/submitOrderRequest";
    public static final String URL_INIT_DC = "https://kyfw.12306.cn/otn/confirmPassenger/initDc";
    /**
     * The rand value randp in this query is the same one that checkRandCode posts as its rand
     * field, so the check names the same captcha kind as the fetched image.
     */
    public static final String URL_GET_PASS_CODE = "https://kyfw.12306.cn/otn/passcodeNew/getPassCodeNew?module=passenger&rand=randp";
    public static final String URL_CHECK_RAND_CODE = "https://kyfw.12306.cn/otn/passcodeNew/checkRandCodeAnsyn";
    public static final String URL_CHECK_ORDER_INFO = "https://kyfw.12306.cn/otn/confirmPassenger/checkOrderInfo";
    public static final String URL_GET_QUEUE_COUNT = "https://kyfw.12306.cn/otn/confirmPassenger/getQueueCount";
    public static final String URL_CONFIRM_SINGLE_FOR_QUEUE = "https://kyfw.12306.cn/otn/confirmPassenger/confirmSingleForQueue";
    public static final String URL_QUERY_ORDER_WAIT_TIME = "https://kyfw.12306.cn/otn/confirmPassenger/queryOrderWaitTime";
    public static final String URL_RESULT_ORDER_FOR_DC_QUEUE = "https://kyfw.12306.cn/otn/confirmPassenger/resultOrderForDcQueue";
    public static final String URL_QUERY_MY_ORDER_NO_COMPLETE = "https://kyfw.12306.cn/otn/queryOrder/queryMyOrderNoComplete";
    public static final String URL_QUERY_MY_ORDER = "https://kyfw.12306.cn/otn/queryOrder/queryMyOrder";
    public static final String URL_CANCEL_NO_COMPLETE_MY_ORDER = "https://kyfw.12306.cn/otn/queryOrder/cancelNoCompleteMyOrder";
    public static final String URL_RETURN_TICKET_AFFIRM = "https://kyfw.12306.cn/otn/queryOrder/returnTicketAffirm";
    public static final String URL_RETURN_TICKET = "https://kyfw.12306.cn/otn/queryOrder/returnTicket";

    // ---- app server: POST, one form field query = encodeParam(CoreUtils.encrypt(json)) ----
    public static final String URL_CHECK_BLACK_LIST = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=checkBlackList";
    /**
     * These URLs differ only in the action parameter a. Insurance, blacklist, price, add and
     * upload requests are built by lyRequest, so their bodies hold nothing but the encrypted query
     * field.
     */
    public static final String URL_GET_INSURANCE_LIST = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=getInsuranceList";
    public static final String URL_GET_ORDER_PRICE = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=getOrderPrice";
    public static final String URL_ADD_ORDER = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=addOrder";
    /**
     * The five URLs from here through URL_REFUND_ORDER are sent by named request classes, created
     * with Request.Method.POST, rather than by lyRequest. URL_UPLOAD_ORDER goes back to lyRequest.
     */
    public static final String URL_GET_ORDER_LIST = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=getOrderList";
    public static final String URL_GET_ORDER_DETAIL = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=getOrderDetail";
    public static final String URL_CANCEL_ORDER = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=cancelOrder";
    public static final String URL_DELETE_ORDER = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=deleteOrder";
    public static final String URL_REFUND_ORDER = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=refundOrder";
    public static final String URL_UPLOAD_ORDER = "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=uploadOrder";

    /**
     * 12306 reply whose data is read (the steps below that have no response class of their own).
     */
    public static class DataResponse<T> extends BaseResponse {
        /**
         * T is fixed by the TypeReference that each call site passes to JSON.parseObject, which
         * lets fastjson build data as the concrete entity, for example CheckRandCodeAnsyn. It
         * stays null when the reply has no data field.
         */
        private T data;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    /**
     * App server reply whose data is read.
     */
    public static class LyDataResponse<T> extends LyBaseResponse {
        /**
         * Read only after the reply has no session_id and isStatus() is true; each app server
         * listener written out in this class checks session_id first.
         */
        private T data;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    /**
     * The class has no instance fields, so separate instances share one booking through PublicData
     * and differ only as request tags.
     */
    public OrderModel() {
    }

    /**
     * 预定--提交secretStr; start_time is not sent, SecretStrRequest reads the date from PublicData.
     */
    @Override
    public void submitOrderRequest(TrainStation from_station, TrainStation to_station, String start_time, TrainItem train) {
        // The request and both listeners receive this model so they can call back into its
        // package-private steps. This method only queues the request; any answer comes from the
        // listeners.
        SecretStrRequest request = new SecretStrRequest(this, URL_SUBMIT_ORDER_REQUEST,
                new SubmitOrderRequestListener(this), new SubmitOrderRequestErrorListener(this),
                train, from_station, to_station);
        // Every request in this class is tagged with this model, so a single tag covers everything
        // it has queued on either manager.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 进入预订页面; InitDcListener reads the tokens out of the page.
     */
    @Override
    public void initDc() {
        CookieStringRequest request = new CookieStringRequest(URL_INIT_DC,
                new InitDcListener(this), new InitDcErrorListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                // A TreeMap sends the form fields in key order. The empty _json_att field is part
                // of every form built in this class except queryMyOrder's.
                Map<String, String> params = new TreeMap<>();
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    @Override
    public void refreshRandCode() {
        // A maxWidth and maxHeight of 0 tell Volley's ImageRequest to keep the decoded size.
        // ARGB_8888 keeps 32 bits per pixel. The bitmap goes to RandCodeBitmapListener and network
        // errors go to RandCodeErrorListener.
        ImageRequest request = new ImageRequest(URL_GET_PASS_CODE, new RandCodeBitmapListener(this),
                0, 0, Bitmap.Config.ARGB_8888, new RandCodeErrorListener(this));
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 验证验证码; a correct code goes on to checkOrderInfo, anything else posts CheckOrderInfoEvent(false).
     */
    @Override
    public void checkRandCode(final String rand) {
        // A null or empty code fails without a request: a prompt is shown and the same
        // CheckOrderInfoEvent(false) is posted that a server-side failure would produce.
        if (rand == null || "".equals(rand)) {
            CommonUtils.showInfo("请选择验证码");
            BusProvider.getInstance().post(new CheckOrderInfoEvent(false));
            return;
        }
        CookieStringRequest request = new CookieStringRequest(URL_CHECK_RAND_CODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                // A null body, a wrong code, missing data and any exception all fall through to
                // the single false event at the end. Network errors go to
                // CheckOrderInfoErrorListener, the same listener checkOrderInfo uses.
                if (response != null) {
                    try {
                        // The anonymous TypeReference subclass keeps the generic argument at
                        // runtime, so data parses as CheckRandCodeAnsyn instead of a generic JSON
                        // value.
                        DataResponse<CheckRandCodeAnsyn> randCodeResponse = JSON.parseObject(response, new TypeReference<DataResponse<CheckRandCodeAnsyn>>() {
                        });
                        // checkResponse runs before data is read. If it throws, or if parsing
                        // throws, the catch logs the exception and control reaches the false
                        // event.
                        CommonUtils.checkResponse(randCodeResponse);
                        // Only a data msg of exactly "TRUE", case included, counts as correct.
                        // Control then chains straight into checkOrderInfo with the same rand, and
                        // the return skips the false event, so only the chained step answers.
                        if (randCodeResponse.getData() != null && "TRUE".equals(randCodeResponse.getData().getMsg())) {
                            checkOrderInfo(rand);
                            return;
                        }
                        CommonUtils.showInfo("验证码错误");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // One failure event covers every path that did not chain on.
                BusProvider.getInstance().post(new CheckOrderInfoEvent(false));
            }
        }, new CheckOrderInfoErrorListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                // Both the captcha answer and the submit token go through encodeParam. The token
                // is read from PublicData when Volley builds the body, not when checkRandCode is
                // called.
                params.put("randCode", encodeParam(rand));
                params.put("rand", "randp");
                params.put("_json_att", "");
                params.put("REPEAT_SUBMIT_TOKEN", encodeParam(PublicData.getInstance().getSubmitToken()));
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 检查订单信息; randCode is the captcha answer. Success goes on to getQueueCount (CheckOrderInfoListener).
     */
    @Override
    public void checkOrderInfo(String randCode) {
        // Within this class, only checkRandCode calls this, and only after the captcha has passed.
        // A direct call skips that check.
        SubmitOrderRequest request = new SubmitOrderRequest(this, URL_CHECK_ORDER_INFO,
                new CheckOrderInfoListener(this), new CheckOrderInfoErrorListener(this), randCode);
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 查询排队人数; QueueCountListener posts CheckOrderInfoEvent.
     */
    void getQueueCount() {
        // The train and seat are read from PublicData when this step runs, so they must still be
        // the ones chosen for this booking. A network error here goes to
        // CheckOrderInfoErrorListener, as in checkOrderInfo.
        TrainQueryParamsRequest request = new TrainQueryParamsRequest(this, URL_GET_QUEUE_COUNT,
                new QueueCountListener(this), new CheckOrderInfoErrorListener(this),
                PublicData.getInstance().getTrainItem(), PublicData.getInstance().getTrainSeat());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 确认下单; success goes on to queryOrderWaitTime.
     */
    @Override
    public void confirmSingleForQueue() {
        // Network errors of this step, of queryOrderWaitTime, of resultOrderForDcQueue and of
        // addOrder all go to ResultOrderErrorListener, so the confirm, poll and result stages
        // report failure through one path.
        ConfirmSingleRequest request = new ConfirmSingleRequest(this, URL_CONFIRM_SINGLE_FOR_QUEUE,
                new ConfirmSingleForQueueListener(this), new ResultOrderErrorListener(this),
                PublicData.getInstance().getTrainItem());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 查询排队时间; QueryOrderWaitTimeListener polls again or goes on to resultOrderForDcQueue.
     */
    void queryOrderWaitTime() {
        CookieStringRequest request = new CookieStringRequest(URL_QUERY_ORDER_WAIT_TIME,
                new QueryOrderWaitTimeListener(this), new ResultOrderErrorListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                // The random value is the current time in milliseconds, taken when the body is
                // built, so each poll sends a fresh value; two polls one second apart differ by
                // about 1000.
                params.put("random", String.valueOf(System.currentTimeMillis()));
                params.put("tourFlag", "dc");
                params.put("_json_att", "");
                // Like checkRandCode, the token is encoded and read from PublicData at body-build
                // time, so it must belong to the booking page currently in progress.
                params.put("REPEAT_SUBMIT_TOKEN", encodeParam(PublicData.getInstance().getSubmitToken()));
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 获取排队结果; the order id stored as payAccount is sent by OrderSequenceRequest.
     */
    void resultOrderForDcQueue() {
        OrderSequenceRequest request = new OrderSequenceRequest(this, URL_RESULT_ORDER_FOR_DC_QUEUE,
                new ResultOrderForDcQueueListener(this), new ResultOrderErrorListener(this));
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    @Override
    public void getInsuranceList() {
        // The query is a new empty JSONObject, so the encrypted field holds the text {}. The reply
        // is handled by InsuranceListListener rather than inline.
        LyRequestManager.getInstance().addRequestWithTag(
                lyRequest(URL_GET_INSURANCE_LIST, new JSONObject(), new InsuranceListListener(this), new InsuranceListErrorListener(this)), this);
    }

    @Override
    public void checkBlackList() {
        JSONObject query = new JSONObject();
        // The user's phone is the only field sent; it is read again on each reissue.
        query.put("phone", PublicData.getInstance().getUserPhone());
        LyRequestManager.getInstance().addRequestWithTag(lyRequest(URL_CHECK_BLACK_LIST, query, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        LyDataResponse<CheckBlackList> blackListResponse = JSON.parseObject(response, new TypeReference<LyDataResponse<CheckBlackList>>() {
                        });
                        // A session id takes precedence over status. The code derived from it is
                        // stored in LyRequestManager and checkBlackList runs again with a freshly
                        // built query, so only the reissued call's reply posts an event.
                        if (blackListResponse.getSession_id() != null) {
                            LyRequestManager.getInstance().setCode(CoreUtils.code(blackListResponse.getSession_id()));
                            checkBlackList();
                            return;
                        } else if (blackListResponse.isStatus()) {
                            BusProvider.getInstance().post(new CheckBlackListEvent(blackListResponse.getData()));
                            return;
                        }
                        // Reached only when the status is false and there is no session id. Unlike
                        // the 12306 steps, checkResponse runs here only for failed replies, and
                        // the null event follows whether or not it throws.
                        CommonUtils.checkResponse(blackListResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        VolleyLog.e("Error: ", ex.getMessage());
                    }
                }
                BusProvider.getInstance().post(new CheckBlackListEvent(null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                // Network errors call dismissLoading and post the same null event as a failed
                // reply; the 12306 listeners call handleError instead.
                CommonUtils.dismissLoading();
                BusProvider.getInstance().post(new CheckBlackListEvent(null));
            }
        }), this);
    }

    /**
     * 订单价格; the price detail is stored in PublicData for the fill order price dialog.
     */
    @Override
    public void getOrderPrice() {
        // buildOrder runs on the calling thread before anything is queued, so a missing train,
        // seat or insurance in PublicData throws to the caller and no GetPriceEvent is posted.
        LyRequestManager.getInstance().addRequestWithTag(lyRequest(URL_GET_ORDER_PRICE, buildOrder(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        LyDataResponse<PriceDetail> priceResponse = JSON.parseObject(response, new TypeReference<LyDataResponse<PriceDetail>>() {
                        });
                        // The retry calls getOrderPrice again, which rebuilds the order from
                        // PublicData as it stands at that moment.
                        if (priceResponse.getSession_id() != null) {
                            LyRequestManager.getInstance().setCode(CoreUtils.code(priceResponse.getSession_id()));
                            getOrderPrice();
                            return;
                        } else if (priceResponse.isStatus() && priceResponse.getData() != null) {
                            PublicData.getInstance().setPriceDetail(priceResponse.getData());
                            BusProvider.getInstance().post(new GetPriceEvent(priceResponse.getData()));
                            return;
                        }
                        CommonUtils.checkResponse(priceResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        VolleyLog.e("Error: ", ex.getMessage());
                    }
                }
                // Also reached when the status is true but data is missing.
                BusProvider.getInstance().post(new GetPriceEvent(null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.dismissLoading();
                BusProvider.getInstance().post(new GetPriceEvent(null));
            }
        }), this);
    }

    /**
     * 提交代购订单; the returned order is kept as a local Order (source 0) and its id as payAccount,
     * which the pay screen reads. Answers with ResultOrderEvent, as the 12306 booking does.
     */
    @Override
    public void addOrder() {
        // buildOrder sends the same order fields that getOrderPrice priced, as long as PublicData
        // has not changed in between.
        LyRequestManager.getInstance().addRequestWithTag(lyRequest(URL_ADD_ORDER, buildOrder(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        LyDataResponse<UploadOrder> orderResponse = JSON.parseObject(response, new TypeReference<LyDataResponse<UploadOrder>>() {
                        });
                        // The retry runs buildOrder again, so the resent order reflects PublicData
                        // at retry time.
                        if (orderResponse.getSession_id() != null) {
                            LyRequestManager.getInstance().setCode(CoreUtils.code(orderResponse.getSession_id()));
                            addOrder();
                            return;
                        } else if (orderResponse.isStatus() && orderResponse.getData() != null) {
                            // The row is saved and payAccount set before ResultOrderEvent(true) is
                            // posted, so the subscriber finds both. Rows made here have a null
                            // sequence number, a null payType and source 0. An exception in
                            // saveOrder ends in the false event.
                            saveOrder(orderResponse.getData(), null, null, 0);
                            PublicData.getInstance().setPayAccount(orderResponse.getData().getOrderId());
                            BusProvider.getInstance().post(new ResultOrderEvent(true));
                            return;
                        }
                        CommonUtils.checkResponse(orderResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        VolleyLog.e("Error: ", ex.getMessage());
                    }
                }
                // The same ResultOrderEvent(false) that the 12306 confirm stages can end with, so
                // one subscriber serves both booking paths.
                BusProvider.getInstance().post(new ResultOrderEvent(false));
            }
        }, new ResultOrderErrorListener(this)), this);
    }

    /**
     * 上传订单: hands a 12306 order to the app server for weixin/unionpay payment and keeps the
     * returned order as the local Order of that sequence number.
     *
     * @param orderDTO 订单信息
     * @param payType  支付方式 (weixin, alipay, unionpay)
     */
    @Override
    public void uploadOrder(final OrderDTOData orderDTO, final String payType) {
        // orderDTO is put as an object and serialised by fastjson along with the rest of the query
        // when the body is built.
        JSONObject query = new JSONObject();
        query.put("phone", PublicData.getInstance().getUserPhone());
        query.put("paytype", payType);
        query.put("order", orderDTO);
        LyRequestManager.getInstance().addRequestWithTag(lyRequest(URL_UPLOAD_ORDER, query, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        LyDataResponse<UploadOrder> uploadResponse = JSON.parseObject(response, new TypeReference<LyDataResponse<UploadOrder>>() {
                        });
                        // The retry passes the same captured orderDTO and payType, so the reissued
                        // upload is identical apart from the new code.
                        if (uploadResponse.getSession_id() != null) {
                            LyRequestManager.getInstance().setCode(CoreUtils.code(uploadResponse.getSession_id()));
                            uploadOrder(orderDTO, payType);
                            return;
                        } else if (uploadResponse.isStatus() && uploadResponse.getData() != null) {
                            // The row is saved with the 12306 sequence number, the chosen payType
                            // and source 1, which sets it apart from addOrder's source 0 rows.
                            // orderDTO's sequence number is read here, so orderDTO must not be
                            // null.
                            saveOrder(uploadResponse.getData(), orderDTO.getSequence_no(), payType, 1);
                            BusProvider.getInstance().post(new UploadOrderEvent(true));
                            return;
                        }
                        CommonUtils.checkResponse(uploadResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        VolleyLog.e("Error: ", ex.getMessage());
                    }
                }
                // Reached on a null body, a false status, missing data or any exception, including
                // one thrown while saving.
                BusProvider.getInstance().post(new UploadOrderEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.dismissLoading();
                BusProvider.getInstance().post(new UploadOrderEvent(false));
            }
        }), this);
    }

    /**
     * @param phone  用户手机号
     * @param orders 逗号分隔的订单号
     */
    @Override
    public void getOrderList(String phone, String orders) {
        // The body comes from GetOrderListRequest rather than lyRequest. The listener is given the
        // same phone and orders values that the request sends.
        GetOrderListRequest request = new GetOrderListRequest(this, Request.Method.POST, URL_GET_ORDER_LIST,
                new GetOrderListListener(this, phone, orders), new GetOrderListErrorListener(this), phone, orders);
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }

    @Override
    public void getOrderDetail(String orderId) {
        // Built like cancelOrder and deleteOrder with OrderIdRequest; only the URL and the
        // listener pair differ.
        OrderIdRequest request = new OrderIdRequest(this, Request.Method.POST, URL_GET_ORDER_DETAIL,
                new GetOrderDetailListener(this, orderId), new GetOrderDetailErrorListener(this), orderId);
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 取消订单
     *
     * @param orderId 代购订单号
     */
    @Override
    public void cancelOrder(String orderId) {
        // The listener also receives orderId, the same value the request sends.
        OrderIdRequest request = new OrderIdRequest(this, Request.Method.POST, URL_CANCEL_ORDER,
                new CancelOrderListener(this, orderId), new CancelOrderErrorListener(this), orderId);
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * @param orderId 代购订单号
     */
    @Override
    public void deleteOrder(String orderId) {
        OrderIdRequest request = new OrderIdRequest(this, Request.Method.POST, URL_DELETE_ORDER,
                new DeleteOrderListener(this, orderId), new DeleteOrderErrorListener(this), orderId);
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * @param orderId 代购订单号, sent by OrderDetailRequest as its content
     */
    @Override
    public void refundOrder(String orderId) {
        // Uses OrderDetailRequest, where getOrderDetail, cancelOrder and deleteOrder use
        // OrderIdRequest.
        OrderDetailRequest request = new OrderDetailRequest(this, Request.Method.POST, URL_REFUND_ORDER,
                new RefundOrderListener(this, orderId), new RefundOrderErrorListener(this), orderId);
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 未完成订单; the list goes to PublicData.orderDtoList before the event.
     */
    @Override
    public void queryMyOrderNoComplete() {
        // A 12306 query through RequestManager whose only form field is the empty _json_att.
        CookieStringRequest request = new CookieStringRequest(URL_QUERY_MY_ORDER_NO_COMPLETE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        DataResponse<QueryMyOrderNoComplete> noCompleteResponse = JSON.parseObject(response, new TypeReference<DataResponse<QueryMyOrderNoComplete>>() {
                        });
                        CommonUtils.checkResponse(noCompleteResponse);
                        QueryMyOrderNoComplete data = noCompleteResponse.getData();
                        // A reply without data stores a new empty list, while a null body or an
                        // exception stores null below, so readers can tell an empty answer from a
                        // failed one as long as getOrderDBList returns a list.
                        PublicData.getInstance().setOrderDtoList(data == null ? new ArrayList<OrderDTOData>() : data.getOrderDBList());
                        BusProvider.getInstance().post(new QueryMyOrderNoCompleteEvent(true));
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        VolleyLog.e("Error: ", ex.getMessage());
                    }
                }
                // A failed reply replaces any earlier list with null. A network error, handled
                // below, posts false but leaves the earlier list in place.
                PublicData.getInstance().setOrderDtoList(null);
                BusProvider.getInstance().post(new QueryMyOrderNoCompleteEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                // Network errors go through handleError, as in the other 12306 queries in this
                // class.
                CommonUtils.handleError();
                BusProvider.getInstance().post(new QueryMyOrderNoCompleteEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 近三个月订单 (query_where=G), kept as PublicData.myOrderDtos.
     */
    @Override
    public void queryMyOrder() {
        queryMyOrder(false);
    }

    /**
     * 历史订单 (query_where=H, up to yesterday), kept as PublicData.historyOrderDtos.
     */
    @Override
    public void queryMyOrderHistory() {
        queryMyOrder(true);
    }

    /**
     * One body and one listener serve both lists. The history flag picks the end date, the
     * query_where value, the PublicData field and the event type, so each answer lands only in its
     * own field and event.
     */
    private void queryMyOrder(final boolean history) {
        CookieStringRequest request = new CookieStringRequest(URL_QUERY_MY_ORDER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        DataResponse<QueryMyOrder> myOrderResponse = JSON.parseObject(response, new TypeReference<DataResponse<QueryMyOrder>>() {
                        });
                        CommonUtils.checkResponse(myOrderResponse);
                        QueryMyOrder data = myOrderResponse.getData();
                        if (history) {
                            // Only success overwrites the stored list. Unlike
                            // queryMyOrderNoComplete, a failure here leaves the earlier list
                            // untouched.
                            PublicData.getInstance().setHistoryOrderDtos(data == null ? new ArrayList<OrderDTOData>() : data.getOrderDTODataList());
                            BusProvider.getInstance().post(new QueryMyOrderHistoryEvent(true));
                        } else {
                            PublicData.getInstance().setMyOrderDtos(data == null ? new ArrayList<OrderDTOData>() : data.getOrderDTODataList());
                            BusProvider.getInstance().post(new QueryMyOrderEvent(true));
                        }
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        VolleyLog.e("Error: ", ex.getMessage());
                    }
                }
                // A null body or an exception posts the false event that matches the list kind.
                postQueryMyOrder(history, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                postQueryMyOrder(history, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Both dates are taken when Volley builds the body. calEnd is cloned before
                // calStart moves back, so it stays at today, or at yesterday for history, and the
                // range runs from three months back up to that day. Calendar.add keeps the day of
                // month but clamps it, so a query made on the 31st, when the month three back has
                // 30 days, starts on that month's 30th.
                Calendar calStart = Calendar.getInstance();
                Calendar calEnd = (Calendar) calStart.clone();
                calStart.add(Calendar.MONTH, -3);
                if (history) {
                    calEnd.add(Calendar.DATE, -1);
                }
                Map<String, String> params = new TreeMap<>();
                // pageSize 100 with pageIndex 0 asks for the first page only, so one query can
                // return at most 100 orders.
                params.put("queryType", "1");
                params.put("queryStartDate", CommonUtils.dateFormat(calStart, "yyyy-MM-dd"));
                params.put("queryEndDate", CommonUtils.dateFormat(calEnd, "yyyy-MM-dd"));
                params.put("come_from_flag", "my_order");
                params.put("pageSize", "100");
                params.put("pageIndex", "0");
                // The same three-month start date is sent for both kinds; only this flag and the
                // end date differ.
                params.put("query_where", history ? "H" : "G");
                params.put("sequeue_train_name", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Both call sites pass false, so in this class it only reports failures.
     */
    private void postQueryMyOrder(boolean history, boolean status) {
        if (history) {
            BusProvider.getInstance().post(new QueryMyOrderHistoryEvent(status));
        } else {
            BusProvider.getInstance().post(new QueryMyOrderEvent(status));
        }
    }

    /**
     * 取消未完成订单; a reply whose data says existError "N" counts as cancelled.
     */
    @Override
    public void cancelNoCompleteMyOrder(final String sequence_no) {
        // The sequence number passed in is the only order-specific field.
        CookieStringRequest request = new CookieStringRequest(URL_CANCEL_NO_COMPLETE_MY_ORDER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        DataResponse<CancelNoCompleteMyOrder> cancelResponse = JSON.parseObject(response, new TypeReference<DataResponse<CancelNoCompleteMyOrder>>() {
                        });
                        CommonUtils.checkResponse(cancelResponse);
                        // data.existError must be exactly "N". A missing data object, any other
                        // value, or an exception from checkResponse posts false.
                        if (cancelResponse.getData() != null && "N".equals(cancelResponse.getData().getExistError())) {
                            BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(true));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        VolleyLog.e("Error: ", ex.getMessage());
                    }
                }
                BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                // Encoded like every other field taken from order data in this class.
                params.put("sequence_no", encodeParam(sequence_no));
                params.put("cancel_flag", "cancel_order");
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 退票确认: asks what a refund of this ticket of PublicData.orderDto would pay back; the amounts
     * of the reply are put on the ticket, which ReturnTicketAffirmEvent carries (null on failure).
     */
    @Override
    public void returnTicketAffirm(final Ticket ticket) {
        CookieStringRequest request = new CookieStringRequest(URL_RETURN_TICKET_AFFIRM, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        DataResponse<Ticket> affirmResponse = JSON.parseObject(response, new TypeReference<DataResponse<Ticket>>() {
                        });
                        CommonUtils.checkResponse(affirmResponse);
                        Ticket data = affirmResponse.getData();
                        // Unlike most 12306 steps in this class, success also needs the reply's
                        // status. The four refund amounts are copied onto the caller's own ticket,
                        // which is the object posted, so the caller's instance changes in place.
                        if (affirmResponse.isStatus() && data != null) {
                            ticket.setAmount(data.getAmount());
                            ticket.setTicket_price(data.getTicket_price());
                            ticket.setReturn_cost(data.getReturn_cost());
                            ticket.setReturn_price(data.getReturn_price());
                            BusProvider.getInstance().post(new ReturnTicketAffirmEvent(ticket));
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        VolleyLog.e("Error: ", ex.getMessage());
                    }
                }
                BusProvider.getInstance().post(new ReturnTicketAffirmEvent(null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new ReturnTicketAffirmEvent(null));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                // These are read when the body is built, so PublicData's orderDto and the ticket's
                // StationTrainDTO and PassengerDTO must all be non-null by then, or getParams
                // throws a NullPointerException.
                params.put("sequence_no", encodeParam(PublicData.getInstance().getOrderDto().getSequence_no()));
                params.put("train_code", encodeParam(ticket.getStationTrainDTO().getStation_train_code()));
                params.put("from_station_name", encodeParam(ticket.getStationTrainDTO().getFrom_station_name()));
                params.put("to_station_name", encodeParam(ticket.getStationTrainDTO().getTo_station_name()));
                params.put("start_train_date_page", encodeParam(ticket.getStart_train_date_page()));
                params.put("coach_name", encodeParam(ticket.getCoach_name()));
                params.put("seat_name", encodeParam(ticket.getSeat_name()));
                params.put("seat_type_name", encodeParam(ticket.getSeat_type_name()));
                params.put("passenger_name", encodeParam(ticket.getPassengerDTO().getPassenger_name()));
                params.put("passenger_id_type_name", encodeParam(ticket.getPassengerDTO().getPassenger_id_type_name()));
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 退票: returns the ticket confirmed by returnTicketAffirm; answers with ReturnTicketEvent.
     */
    @Override
    public void returnTicket() {
        // The form carries only the empty _json_att; no ticket field is sent from here.
        CookieStringRequest request = new CookieStringRequest(URL_RETURN_TICKET, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        // Parsed as a plain BaseResponse because only the status is read.
                        BaseResponse returnResponse = JSON.parseObject(response, BaseResponse.class);
                        CommonUtils.checkResponse(returnResponse);
                        // A parsed reply posts its own status, so a false status also returns here
                        // with ReturnTicketEvent(false). The fall-through below covers only a null
                        // body or an exception, including one from checkResponse.
                        BusProvider.getInstance().post(new ReturnTicketEvent(returnResponse.isStatus()));
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        VolleyLog.e("Error: ", ex.getMessage());
                    }
                }
                BusProvider.getInstance().post(new ReturnTicketEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new ReturnTicketEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Nothing calls this and no one reads a result of it, so it does nothing.
     */
    @Override
    public void diffOrder(RefundOrder order) {
    }

    /**
     * App server request: POST of the one field query = encodeParam(CoreUtils.encrypt(json)).
     */
    private CookieStringRequest lyRequest(String url, final JSONObject query, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The JSON is serialised and encrypted inside getParams, which Volley calls when it builds
        // the body, so changes to query made before then are included. Each caller passes a
        // JSONObject it has just created.
        return new CookieStringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<>();
                // encodeParam is applied to the encrypted text, not to the JSON itself.
                params.put("query", encodeParam(CoreUtils.encrypt(query.toJSONString())));
                return params;
            }
        };
    }

    /**
     * The agent order being filled in (getOrderPrice, addOrder): train, seat, passengers,
     * insurance, contact phone and the invoice post address ("" when no invoice).
     */
    private JSONObject buildOrder() {
        // Needs trainItem with its QueryLeftNewDTO, trainSeat, insurance and passengerMap set in
        // PublicData; if any of them is null, a NullPointerException is thrown here.
        PublicData publicData = PublicData.getInstance();
        TrainInfo trainInfo = publicData.getTrainItem().getQueryLeftNewDTO();
        TrainSeat trainSeat = publicData.getTrainSeat();
        Insurance insurance = publicData.getInsurance();
        JSONObject query = new JSONObject();
        query.put("phone", publicData.getUserPhone());
        query.put("userMobile", publicData.getContactPhone());
        query.put("trainCode", trainInfo.getStation_train_code());
        query.put("trainNo", trainInfo.getTrain_no());
        query.put("startStation", trainInfo.getFrom_station_name());
        query.put("endStation", trainInfo.getTo_station_name());
        // For a start_time of 08:15, the value is the formatted date, a space and 08:15:00.
        query.put("trainStartTime", publicData.getFormattedDate() + " " + trainInfo.getStart_time() + ":00");
        query.put("seatType", trainSeat.getSeatName());
        // String.valueOf sends the seat type code as a JSON string whatever its Java type, while
        // ticketPrice keeps the type that getSeatPrice returns.
        query.put("seatTypeCode", String.valueOf(trainSeat.getSeatType()));
        query.put("ticketPrice", trainSeat.getSeatPrice());
        query.put("insuranceId", insurance.getId());
        JSONArray passengers = new JSONArray();
        // A LinkedHashMap keeps insertion order, so passengers go out in the order they were
        // added; an empty map sends an empty array.
        LinkedHashMap<String, Passenger> passengerMap = publicData.getPassengerMap();
        for (Passenger passenger : passengerMap.values()) {
            JSONObject item = new JSONObject();
            item.put("userName", passenger.getPassenger_name());
            item.put("idType", passenger.getPassenger_id_type_code());
            item.put("idNo", passenger.getPassenger_id_no());
            item.put("ticketType", passenger.getPassenger_type());
            passengers.add(item);
        }
        query.put("passengers", passengers);
        query.put("postName", publicData.getPostName());
        query.put("postPhone", publicData.getPostPhone());
        query.put("postCode", publicData.getPostCode());
        query.put("postAddress", publicData.getPostAddress());
        return query;
    }

    /**
     * Keeps an order of the app server as a local Order row (key = its orderId).
     */
    private void saveOrder(UploadOrder data, String sequenceNo, String payType, int source) {
        // Fields of the reply are copied as they come, with sequenceNo and payType passed in as
        // null by addOrder; no field is checked here.
        Order order = new Order(data.getOrderId(), sequenceNo, data.getAgentOrderId(), data.getAgentId(),
                data.getAliTradeNo(), data.getPrePayId(), data.getUserMobile(), data.getPayTimeOut(),
                data.getPayMaxTime(), payType, source);
        // insertOrReplace overwrites an existing row with the same key, so saving the same order
        // again, for example after a second upload, replaces it instead of failing.
        DatabaseManager.getInstance().getDaoSession().getOrderDao().insertOrReplace(order);
    }
}
