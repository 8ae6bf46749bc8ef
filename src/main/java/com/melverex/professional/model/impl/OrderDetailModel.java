/*
 * Manages the signed-in user's orders: it lists unfinished orders, orders from the last three
 * months, and older history, and it can cancel an unfinished order or pay for it. Each public
 * method builds one BaseAsyncTask whose TaskListener sends a request in onRun and reacts in
 * onSucceed or onFailed. Results go into the PublicData singleton, and a bus event carrying a
 * success flag is posted for the screens. Payment is a chain of private steps, each started from
 * the previous step's onSucceed. Each step stores what it parsed in PublicData so the next one can
 * read it, so the steps must run in that order.
 */
package com.melverex.professional.model.impl;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melverex.professional.config.LoadingTypeCrack;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BaseAsyncTask;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.core.TaskListener;
import com.melverex.professional.model.IOrderDetailModel;
import com.melverex.professional.model.entities.AlipayGateway;
import com.melverex.professional.model.entities.CancelNoCompleteMyOrder;
import com.melverex.professional.model.entities.ContinuePayNoCompleteMyOrder;
import com.melverex.professional.model.entities.PayCheckNew;
import com.melverex.professional.model.entities.PayForm;
import com.melverex.professional.model.entities.PayGateway;
import com.melverex.professional.model.entities.QrPayLoopCheck;
import com.melverex.professional.model.entities.QueryMyOrder;
import com.melverex.professional.model.entities.QueryMyOrderNoComplete;
import com.melverex.professional.model.entities.Result;
import com.melverex.professional.model.entities.WebBusiness;
import com.melverex.professional.model.event.CancelNoCompleteMyOrderEvent;
import com.melverex.professional.model.event.PayEvent;
import com.melverex.professional.model.event.QueryMyOrderEvent;
import com.melverex.professional.model.event.QueryMyOrderHistoryEvent;
import com.melverex.professional.model.event.QueryMyOrderNoCompleteEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.UrlParamUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements IOrderDetailModel. Every method returns right after starting its task, so callers
 * learn the outcome only from the events posted on BusProvider.
 */
public class OrderDetailModel implements IOrderDetailModel {

    /**
     * Passed to every BaseAsyncTask this class creates. It is set once in the constructor and
     * never replaced.
     */
    private Activity activity;

    public OrderDetailModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads the unfinished orders into PublicData's order list and then posts
     * QueryMyOrderNoCompleteEvent. The list is left null on a parse failure and empty when the
     * server sent no data.
     */
    @Override
    public void queryMyOrderNoComplete() {
        // The listener is an anonymous class, so its field carries the parsed response from onRun
        // over to onSucceed.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            // Written only in onRun. It stays null when the body parses to nothing.
            Result<QueryMyOrderNoComplete> result;

            @Override
            public boolean onRun() {
                boolean isSuccess;
                UrlParamUtils params = new UrlParamUtils();
                // This endpoint needs only the _json_att key, sent with an empty value.
                params.addParam("_json_att", "");
                // The enum ordinal tells CoreUtils.request which endpoint to call. A null return
                // means no usable response, and returning false marks the run as failed.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QUERY_MY_ORDER_NO_COMPLETE.ordinal(), params.getParams());
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<QueryMyOrderNoComplete>>() {
                    }.getType();
                    // Malformed JSON fails the run the same way a network error does. Gson returns
                    // null instead of throwing when the body is empty, and onSucceed deals with
                    // that case.
                    try {
                        result = gson.fromJson(content, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                    Log.d("debug", String.valueOf(result));
                    isSuccess = true;
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                // The first server message, if any, is shown before the outcome is handled, so it
                // appears even when the call succeeds.
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                // A null result comes from an empty body. It clears the list to null and reports
                // failure, so listeners can tell it apart from "no orders".
                if (result == null) {
                    CommonUtils.showInfo("参数错误");
                    PublicData.getInstance().setOrderDtoList(null);
                    BusProvider.getInstance().post(new QueryMyOrderNoCompleteEvent(false));
                } else {
                    QueryMyOrderNoComplete queryMyOrderNoComplete = result.getData();
                    // Missing data is read as zero unfinished orders. An empty list is stored and
                    // success is reported.
                    if (queryMyOrderNoComplete == null) {
                        PublicData.getInstance().setOrderDtoList(new ArrayList<>());
                        BusProvider.getInstance().post(new QueryMyOrderNoCompleteEvent(true));
                    } else {
                        PublicData.getInstance().setOrderDtoList(queryMyOrderNoComplete.getOrderDBList());
                        BusProvider.getInstance().post(new QueryMyOrderNoCompleteEvent(true));
                    }
                }
            }

            // Shows the connection-failed message and reports failure, whether the network failed
            // or the JSON was malformed.
            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new QueryMyOrderNoCompleteEvent(false));
            }
        }, false);
        bat.execute();
    }

    /**
     * Loads orders from the last three months up to today into PublicData's myOrderDtos and then
     * posts QueryMyOrderEvent. Null and empty results are stored in the same way as in
     * queryMyOrderNoComplete.
     */
    @Override
    public void queryMyOrder() {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            Result<QueryMyOrder> result;

            @Override
            public boolean onRun() {
                boolean isSuccess;
                UrlParamUtils params = new UrlParamUtils();
                // End date is today. It is cloned before the start is moved back, so the two stay
                // separate.
                Calendar calStart = Calendar.getInstance();
                Calendar calEnd = (Calendar) calStart.clone();
                // Moves the start back three calendar months. If that month is too short for the
                // current day, Calendar uses its last day instead, so day 31 three months after a
                // 30-day month becomes day 30.
                calStart.add(Calendar.MONTH, -3);
                // The dates are sent as yyyy-MM-dd strings. query_where "G" is the value that
                // tells this call apart from the history query.
                params.addParam("queryType", "1");
                params.addParam("queryStartDate", CommonUtils.dateFormat(calStart, "yyyy-MM-dd"));
                params.addParam("queryEndDate", CommonUtils.dateFormat(calEnd, "yyyy-MM-dd"));
                params.addParam("come_from_flag", "my_order");
                // Only the first page of up to 100 orders is asked for, so any orders past the
                // first 100 in the range are not loaded.
                params.addParam("pageSize", "100");
                params.addParam("pageIndex", "0");
                params.addParam("query_where", "G");
                params.addParam("sequeue_train_name", "");
                // Uses the same endpoint as queryMyOrderHistory. Only the end date and query_where
                // differ between the two.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QUERY_MY_ORDER.ordinal(), params.getParams());
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<QueryMyOrder>>() {
                    }.getType();
                    try {
                        result = gson.fromJson(content, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                    Log.d("debug", String.valueOf(result));
                    isSuccess = true;
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                // Same outcome handling as the unfinished-order query, but it writes to
                // myOrderDtos and posts QueryMyOrderEvent.
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                if (result == null) {
                    CommonUtils.showInfo("参数错误");
                    PublicData.getInstance().setMyOrderDtos(null);
                    BusProvider.getInstance().post(new QueryMyOrderEvent(false));
                } else {
                    QueryMyOrder queryMyOrder = result.getData();
                    // No data means no orders in the range. An empty list is stored and success is
                    // reported.
                    if (queryMyOrder == null) {
                        PublicData.getInstance().setMyOrderDtos(new ArrayList<>());
                        BusProvider.getInstance().post(new QueryMyOrderEvent(true));
                    } else {
                        PublicData.getInstance().setMyOrderDtos(queryMyOrder.getOrderDTODataList());
                        BusProvider.getInstance().post(new QueryMyOrderEvent(true));
                    }
                }
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new QueryMyOrderEvent(false));
            }
        }, false);
        bat.execute();
    }

    /**
     * Same request as queryMyOrder, but the window ends yesterday, query_where is "H", and the
     * outcome goes to historyOrderDtos and QueryMyOrderHistoryEvent.
     */
    @Override
    public void queryMyOrderHistory() {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            Result<QueryMyOrder> result;

            @Override
            public boolean onRun() {
                boolean isSuccess;
                UrlParamUtils params = new UrlParamUtils();
                Calendar calStart = Calendar.getInstance();
                Calendar calEnd = (Calendar) calStart.clone();
                // The start is three months before today, moved back from the same Calendar
                // instance as in queryMyOrder.
                calStart.add(Calendar.MONTH, -3);
                // The end is one day before today. Calendar handles month and year rollover, so on
                // the 1st the end becomes the last day of the previous month.
                calEnd.add(Calendar.DATE, -1);
                params.addParam("queryType", "1");
                params.addParam("queryStartDate", CommonUtils.dateFormat(calStart, "yyyy-MM-dd"));
                params.addParam("queryEndDate", CommonUtils.dateFormat(calEnd, "yyyy-MM-dd"));
                params.addParam("come_from_flag", "my_order");
                params.addParam("pageSize", "100");
                params.addParam("pageIndex", "0");
                // "H" is the only query value that differs from queryMyOrder's "G".
                params.addParam("query_where", "H");
                params.addParam("sequeue_train_name", "");
                // Same endpoint ordinal as queryMyOrder, so the query_where value and the dates
                // are what set the two apart.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QUERY_MY_ORDER.ordinal(), params.getParams());
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<QueryMyOrder>>() {
                    }.getType();
                    try {
                        result = gson.fromJson(content, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                    Log.d("debug", String.valueOf(result));
                    isSuccess = true;
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                if (result == null) {
                    CommonUtils.showInfo("参数错误");
                    // A parse that yields nothing clears the history to null and reports failure.
                    PublicData.getInstance().setHistoryOrderDtos(null);
                    BusProvider.getInstance().post(new QueryMyOrderHistoryEvent(false));
                } else {
                    QueryMyOrder queryMyOrder = result.getData();
                    if (queryMyOrder == null) {
                        PublicData.getInstance().setHistoryOrderDtos(new ArrayList<>());
                        BusProvider.getInstance().post(new QueryMyOrderHistoryEvent(true));
                    } else {
                        PublicData.getInstance().setHistoryOrderDtos(queryMyOrder.getOrderDTODataList());
                        BusProvider.getInstance().post(new QueryMyOrderHistoryEvent(true));
                    }
                }
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new QueryMyOrderHistoryEvent(false));
            }
        }, false);
        bat.execute();
    }

    /**
     * Checks with the server that the order with this sequence number can still be paid. If
     * existError is "N" it starts the payment chain at payOrderInit. Every other outcome posts
     * PayEvent(false), and later steps report the final result with PayEvent.
     */
    @Override
    public void continuePayNoCompleteMyOrder(final String sequence_no) {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            Result<ContinuePayNoCompleteMyOrder> result;

            @Override
            public boolean onRun() {
                boolean isSuccess;
                UrlParamUtils params = new UrlParamUtils();
                // The order's sequence number is sent together with pay_flag "pay".
                params.addParam("sequence_no", sequence_no);
                params.addParam("pay_flag", "pay");
                params.addParam("_json_att", "");
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_CONTINUE_NO_COMPLETE_MY_ORDER.ordinal(), params.getParams());
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<ContinuePayNoCompleteMyOrder>>() {
                    }.getType();
                    try {
                        result = gson.fromJson(content, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                    Log.d("debug", String.valueOf(result));
                    isSuccess = true;
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                if (result == null) {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new PayEvent(false));
                } else {
                    ContinuePayNoCompleteMyOrder continuePayNoCompleteMyOrder = result.getData();
                    if (continuePayNoCompleteMyOrder == null) {
                        BusProvider.getInstance().post(new PayEvent(false));
                    } else {
                        // Only "N" lets payment go on. Any other value, including null, ends the
                        // flow with PayEvent(false) and no further request.
                        if ("N".equals(continuePayNoCompleteMyOrder.getExistError())) {
                            //可以继续支付，接下来做支付流程
                            payOrderInit();
                        } else {
                            BusProvider.getInstance().post(new PayEvent(false));
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, false);
        bat.execute();
    }

    /**
     * Asks the server to cancel the order with this sequence number and posts
     * CancelNoCompleteMyOrderEvent. Its flag is true only when the response data has existError
     * "N".
     */
    @Override
    public void cancelNoCompleteMyOrder(final String sequence_no) {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            Result<CancelNoCompleteMyOrder> result;

            @Override
            public boolean onRun() {
                boolean isSuccess;
                UrlParamUtils params = new UrlParamUtils();
                params.addParam("sequence_no", sequence_no);
                params.addParam("cancel_flag", "cancel_order");
                params.addParam("_json_att", "");
                // The request has the same shape as the continue-payment one, except that
                // cancel_flag "cancel_order" replaces pay_flag.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_CANCEL_NO_COMPLETE_MY_ORDER.ordinal(), params.getParams());
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<CancelNoCompleteMyOrder>>() {
                    }.getType();
                    try {
                        result = gson.fromJson(content, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                    Log.d("debug", String.valueOf(result));
                    isSuccess = true;
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                if (result == null) {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(false));
                } else {
                    CancelNoCompleteMyOrder cancelNoCompleteMyOrder = result.getData();
                    if (cancelNoCompleteMyOrder == null) {
                        // Missing response data is counted as a failed cancel.
                        BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(false));
                    } else {
                        // Only existError "N" counts as a successful cancel.
                        if ("N".equals(cancelNoCompleteMyOrder.getExistError())) {
                            BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(true));
                        } else {
                            BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(false));
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(false));
            }
        });
        bat.execute();
    }

    /**
     * First step of the payment chain. It sends the submit token stored in PublicData and starts
     * payCheckNew on any non-null response, since the response body is never read.
     */
    @Override
    public void payOrderInit() {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            @Override
            public boolean onRun() {
                boolean isSuccess;
                // The query string is built by hand: an empty _json_att, then REPEAT_SUBMIT_TOKEN
                // set to the token from PublicData as is.
                String param = "_json_att=";
                param += "&REPEAT_SUBMIT_TOKEN=";
                param += PublicData.getInstance().getSubmitToken();
                // The token is read when the task runs, so it must already be in PublicData by
                // then.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_PAY_ORDER_INIT.ordinal(), param);
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    // Any non-null body counts as success. What the server returned does not
                    // affect the next step.
                    isSuccess = true;
                }
                return isSuccess;
            }

            // The chain moves on only from here, so a network failure at this step ends the flow
            // with PayEvent(false).
            @Override
            public void onSucceed() {
                //触发payCheckNew
                payCheckNew();
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, false);
        bat.execute();
    }

    /**
     * Second payment step. It sends a fixed form whose fields are all empty except
     * if_buy_insure_only=N. If the returned data has its flag set, it stores the PayForm in
     * PublicData and starts payGetway.
     */
    private void payCheckNew() {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            Result<PayCheckNew> result;
            PayCheckNew payCheckNew;

            @Override
            public boolean onRun() {
                boolean isSuccess;
                // Each key is followed by an empty value. The only value that is not empty is
                // if_buy_insure_only, which is N.
                String param = "batch_nos=";
                param += "";
                param += "&coach_nos=";
                param += "";
                param += "&seat_nos=";
                param += "";
                param += "&passenger_id_types=";
                param += "";
                param += "&passenger_id_nos=";
                param += "";
                param += "&passenger_names=";
                param += "";
                param += "&insure_price_all=";
                param += "";
                param += "&insure_types=";
                param += "";
                param += "&if_buy_insure_only=";
                param += "N";
                param += "&hasBoughtIns=";
                param += "";
                param += "&_json_att=";
                param += "";
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_PAY_ORDER_PAY_CHECK_NEW.ordinal(), param);
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Result<PayCheckNew>>() {
                    }.getType();
                    try {
                        // fromJson returns null for an empty body. The toString call then throws
                        // NullPointerException, which is caught with syntax errors, so a run that
                        // returns true always leaves result non-null.
                        result = gson.fromJson(content, type);
                        // Calling toString on the parsed result throws if the body parsed to null,
                        // for example an empty string, and that fails the task like a syntax error.
                        result.toString();
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        return false;
                    }
                    // May be null when the response has no data. onSucceed checks for this.
                    payCheckNew = result.getData();
                    isSuccess = true;
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                // Reading result here without a null check relies on onRun returning true only
                // after result.toString() has passed.
                List<String> msg = result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                // No data shows the parameter-error message and ends the chain.
                if (payCheckNew == null) {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new PayEvent(false));
                } else {
                    // A false flag ends the flow with the payment-error message. The PayForm is
                    // neither stored nor used.
                    if (payCheckNew.isFlag()) {
                        PayForm payForm = payCheckNew.getPayForm();
                        // payGetway reads this PayForm from PublicData in its own onRun, so it has
                        // to be stored before that step starts.
                        PublicData.getInstance().setPayForm(payForm);
                        payGetway();
                    } else {
                        CommonUtils.showInfo("支付错误");
                        BusProvider.getInstance().post(new PayEvent(false));
                    }
                }
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, false);
        bat.execute();
    }

    /**
     * Third payment step. It posts the stored PayForm's fields to the payment gateway and scrapes
     * eight values out of the returned HTML. Only when all eight are found does it store a
     * PayGateway in PublicData and start webBusiness.
     */
    private void payGetway() {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            Result<PayCheckNew> result;
            PayCheckNew payCheckNew;

            @Override
            public boolean onRun() {
                boolean isSuccess;
                // Set by payCheckNew just before this task was started.
                PayForm payForm = PublicData.getInstance().getPayForm();
                String param = "_json_att=";
                param += "&interfaceName=";
                param += payForm.getInterfaceName();
                param += "&interfaceVersion=";
                param += payForm.getInterfaceVersion();
                param += "&tranData=";
                // tranData and merSignMsg are URL-encoded because they can contain characters such
                // as + or / that have meaning in a query string. The other fields are sent as they
                // are. utf-8 is a standard charset, so the catch does not fire in practice.
                try {
                    param += URLEncoder.encode(payForm.getTranData(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                param += "&merSignMsg=";
                try {
                    param += URLEncoder.encode(payForm.getMerSignMsg(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                param += "&appId=";
                param += payForm.getAppId();
                param += "&transType=";
                param += payForm.getTransType();
                // The built parameter string is sent to the gateway endpoint. The body that comes
                // back is HTML, not JSON.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_PAY_GATEWAY.ordinal(), param);
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    // Newlines are removed so each hidden input can be matched even when the HTML
                    // breaks it across lines.
                    content = content.replaceAll("\n", "");
                    // Each pattern expects the exact attribute order type, value, name and
                    // captures the value. A field counts as missing when CommonUtils.pattern
                    // returns null.
                    String tranData = CommonUtils.pattern(content,
                            "<input type=\"hidden\" value=\"([^\"]*)\" name=\"tranData\" />");
                    String transType = CommonUtils.pattern(content,
                            "<input type=\"hidden\" value=\"([^\"]*)\" name=\"transType\" />");
                    String channelId = CommonUtils.pattern(content,
                            "<input type=\"hidden\" value=\"([^\"]*)\" name=\"channelId\" />");
                    String appId = CommonUtils.pattern(content,
                            "<input type=\"hidden\" value=\"([^\"]*)\" name=\"appId\" />");
                    String merSignMsg = CommonUtils.pattern(content,
                            "<input type=\"hidden\" value=\"([^\"]*)\" name=\"merSignMsg\" />");
                    String merCustomIp = CommonUtils.pattern(content,
                            "<input type=\"hidden\" value=\"([^\"]*)\" name=\"merCustomIp\" />");
                    String orderTimeoutDate = CommonUtils.pattern(content,
                            "<input type=\"hidden\" value=\"([^\"]*)\" name=\"orderTimeoutDate\" />");
                    // bankId is taken from the numeric argument of the formsubmit onclick handler
                    // on the element whose title is the 支付宝 label, not from a hidden input.
                    String bankId = CommonUtils.pattern(content,
                            "title=\"支付宝\" onclick=\"javascript:formsubmit\\('([0-9]+)'\\)");
                    // All eight values must be present. A single missing one makes the whole step
                    // fail.
                    if (tranData != null && transType != null && channelId != null
                            && appId != null && merSignMsg != null && merCustomIp != null
                            && orderTimeoutDate != null && bankId != null) {
                        PayGateway payGateway = new PayGateway();
                        payGateway.setTranData(tranData);
                        payGateway.setTransType(transType);
                        payGateway.setChannelId(channelId);
                        payGateway.setAppId(appId);
                        payGateway.setMerSignMsg(merSignMsg);
                        payGateway.setMerCustomIp(merCustomIp);
                        payGateway.setOrderTimeoutDate(orderTimeoutDate);
                        payGateway.setBankId(bankId);
                        PublicData.getInstance().setPayGateway(payGateway);
                        isSuccess = true;
                    } else {
                        // Clears any PayGateway left from an earlier attempt. Returning false
                        // sends this case to onFailed, which shows the connection-failed message
                        // instead of the parameter-error one.
                        PublicData.getInstance().setPayGateway(null);
                        isSuccess = false;
                    }
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                // This check repeats the run's outcome, because onRun only returns true after
                // storing a non-null PayGateway.
                if (PublicData.getInstance().getPayGateway() != null) {
                    webBusiness();
                } else {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new PayEvent(false));
                }
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, false);
        bat.execute();
    }

    /**
     * Fourth payment step. It sends the scraped PayGateway fields on and scrapes seventeen hidden
     * inputs from the reply into a WebBusiness. Only when all of them are found does it go on to
     * alipayGateway.
     */
    private void webBusiness() {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            Result<PayCheckNew> result;
            PayCheckNew payCheckNew;

            @Override
            public boolean onRun() {
                boolean isSuccess;
                // Set by payGetway right before this task was started, and non-null there.
                PayGateway payGateway = PublicData.getInstance().getPayGateway();
                String param = "tranData=";
                try {
                    param += URLEncoder.encode(payGateway.getTranData(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                param += "&transType=";
                param += payGateway.getTransType();
                param += "&channelId=";
                param += payGateway.getChannelId();
                param += "&appId=";
                param += payGateway.getAppId();
                param += "&merSignMsg=";
                try {
                    param += URLEncoder.encode(payGateway.getMerSignMsg(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                param += "&merCustomIp=";
                param += payGateway.getMerCustomIp();
                param += "&orderTimeoutDate=";
                param += payGateway.getOrderTimeoutDate();
                param += "&bankId=";
                param += payGateway.getBankId();
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_WEB_BUSINESS.ordinal(), param);
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    // Newlines are removed so that patterns can match across line breaks in the
                    // returned form.
                    content = content.replaceAll("\n", "");
                    // These patterns expect the attribute order name, value with two spaces after
                    // type="hidden". A page that uses single spacing or a different order would
                    // match none of them.
                    String ord_time_ext = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"ord_time_ext\" value=\"([^\"]*)\">");
                    String ord_name = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"ord_name\" value=\"([^\"]*)\">");
                    String ord_desc = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"ord_desc\" value=\"([^\"]*)\">");
                    String notify_url = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"notify_url\" value=\"([^\"]*)\">");
                    String sign = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"sign\" value=\"([^\"]*)\">");
                    String ord_amt = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"ord_amt\" value=\"([^\"]*)\">");
                    String service = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"service\" value=\"([^\"]*)\">");
                    String partner = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"partner\" value=\"([^\"]*)\">");
                    String dispatch_cluster_target = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"dispatch_cluster_target\" value=\"([^\"]*)\">");
                    String ord_cur = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"ord_cur\" value=\"([^\"]*)\">");
                    String ord_pmt_timeout = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"ord_pmt_timeout\" value=\"([^\"]*)\">");
                    String req_access_type = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"req_access_type\" value=\"([^\"]*)\">");
                    String _input_charset = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"_input_charset\" value=\"([^\"]*)\">");
                    String ord_id_ext = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"ord_id_ext\" value=\"([^\"]*)\">");
                    String sign_type = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"sign_type\" value=\"([^\"]*)\">");
                    String return_url = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"return_url\" value=\"([^\"]*)\">");
                    String req_client_ip_ext = CommonUtils.pattern(content,
                            "<input type=\"hidden\"  name=\"req_client_ip_ext\" value=\"([^\"]*)\">");
                    // If any of the seventeen fields is missing, nothing is stored for this step.
                    if (ord_time_ext == null || ord_name == null || ord_desc == null || notify_url == null
                            || sign == null || ord_amt == null || service == null
                            || partner == null || dispatch_cluster_target == null || ord_cur == null
                            || ord_pmt_timeout == null || req_access_type == null || _input_charset == null
                            || ord_id_ext == null || sign_type == null || return_url == null
                            || req_client_ip_ext == null) {
                        // Clears any earlier WebBusiness. The run still returns true, so onSucceed
                        // shows the parameter-error message instead of the connection-failed one.
                        PublicData.getInstance().setWebBusiness(null);
                    } else {
                        WebBusiness webBusiness = new WebBusiness();
                        webBusiness.setOrd_time_ext(ord_time_ext);
                        webBusiness.setOrd_name(ord_name);
                        webBusiness.setOrd_desc(ord_desc);
                        webBusiness.setNotify_url(notify_url);
                        webBusiness.setSign(sign);
                        webBusiness.setOrd_amt(ord_amt);
                        webBusiness.setService(service);
                        webBusiness.setPartner(partner);
                        webBusiness.setDispatch_cluster_target(dispatch_cluster_target);
                        webBusiness.setOrd_cur(ord_cur);
                        webBusiness.setOrd_pmt_timeout(ord_pmt_timeout);
                        webBusiness.setReq_access_type(req_access_type);
                        webBusiness.setInput_charset(_input_charset);
                        webBusiness.setOrd_id_ext(ord_id_ext);
                        webBusiness.setSign_type(sign_type);
                        webBusiness.setReturn_url(return_url);
                        webBusiness.setReq_client_ip_ext(req_client_ip_ext);
                        PublicData.getInstance().setWebBusiness(webBusiness);
                    }


                    // A parse miss still counts as a successful run. Only a null body marks this
                    // step as failed.
                    isSuccess = true;
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                // Goes on only when every field was scraped. alipayGateway reads this object from
                // PublicData.
                if (PublicData.getInstance().getWebBusiness() != null) {
                    alipayGateway();
                } else {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new PayEvent(false));
                }
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, false);
        bat.execute();
    }

    /**
     * Fifth payment step. It posts every WebBusiness field to the alipay gateway endpoint and
     * scrapes the loop-check URL and context id for the QR payment. If both are found, it stores
     * an AlipayGateway and starts qrPayLoopCheck.
     */
    private void alipayGateway() {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            @Override
            public boolean onRun() {
                boolean isSuccess;
                // Non-null here, because webBusiness only starts this step after storing one.
                WebBusiness webBusiness = PublicData.getInstance().getWebBusiness();
                UrlParamUtils params = new UrlParamUtils();
                params.addParam("sign_type", webBusiness.getSign_type());
                params.addParam("sign", webBusiness.getSign());
                params.addParam("service", webBusiness.getService());
                params.addParam("return_url", webBusiness.getReturn_url());
                params.addParam("req_client_ip_ext", webBusiness.getReq_client_ip_ext());
                params.addParam("req_access_type", webBusiness.getReq_access_type());
                params.addParam("partner", webBusiness.getPartner());
                params.addParam("ord_time_ext", webBusiness.getOrd_time_ext());
                params.addParam("ord_pmt_timeout", webBusiness.getOrd_pmt_timeout());
                params.addParam("ord_name", webBusiness.getOrd_name());
                params.addParam("ord_id_ext", webBusiness.getOrd_id_ext());
                params.addParam("ord_desc", webBusiness.getOrd_desc());
                params.addParam("ord_cur", webBusiness.getOrd_cur());
                params.addParam("ord_amt", webBusiness.getOrd_amt());
                params.addParam("notify_url", webBusiness.getNotify_url());
                params.addParam("dispatch_cluster_target", webBusiness.getDispatch_cluster_target());
                params.addParam("_input_charset", webBusiness.getInput_charset());
                // Unlike the earlier hand-built strings, UrlParamUtils assembles these seventeen
                // parameters.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_ALIPAY_GATEWAY.ordinal(), params.getParams());
                if (content == null) {
                    //网络异常
                    isSuccess = false;
                } else {
                    // Newlines are removed so that the attribute patterns below can match in one
                    // pass.
                    content = content.replaceAll("\n", "");
                    // The patterns here expect the attribute order name, type, value, which
                    // differs from the earlier steps.
                    String qrPayLoopCheckUrl = CommonUtils.pattern(content,
                            "name=\"qrPayLoopCheckUrl\" type=\"hidden\" value=\"([^\"]*)\"");
                    String qrContextId = CommonUtils.pattern(content,
                            "name=\"qrContextId\" type=\"hidden\" value=\"([^\"]*)\"");
                    // Both values are needed, because the next step builds its request URL from
                    // one and sends the other as a parameter.
                    if (qrPayLoopCheckUrl == null || qrContextId == null) {
                        PublicData.getInstance().setAlipayGateway(null);
                    } else {
                        AlipayGateway alipayGateway = new AlipayGateway();
                        alipayGateway.setQrContextId(qrContextId);
                        alipayGateway.setQrPayLoopCheckUrl(qrPayLoopCheckUrl);
                        PublicData.getInstance().setAlipayGateway(alipayGateway);
                    }
                    // A missing value still counts as a successful run, and onSucceed reports it
                    // as a parameter error.
                    isSuccess = true;
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                // Starts the last step only when both QR values were scraped.
                if (PublicData.getInstance().getAlipayGateway() != null) {
                    qrPayLoopCheck();
                } else {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new PayEvent(false));
                }
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, false);
        bat.execute();
    }

    /**
     * Last payment step. It makes one request to the scraped loop-check URL and parses the JSON in
     * the reply into a QrPayLoopCheck. Once that is stored in PublicData it posts PayEvent(true),
     * which is the only place the chain reports success.
     */
    private void qrPayLoopCheck() {
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {

            @Override
            public boolean onRun() {
                boolean isSuccess;
                AlipayGateway alipayGateway = PublicData.getInstance().getAlipayGateway();
                // With no gateway data there is nothing to ask. The check result is cleared and
                // the run is counted as finished, so onSucceed reports a parameter error.
                if (alipayGateway == null) {
                    PublicData.getInstance().setQrPayLoopCheck(null);
                    isSuccess = true;
                } else {
                    UrlParamUtils params = new UrlParamUtils();
                    params.addParam("qrTokenId", "");
                    params.addParam("qrContextId", alipayGateway.getQrContextId());
                    params.addParam("_input_charset", "utf-8");
                    // The current time in milliseconds goes into the "_" parameter, so each
                    // request URL is different.
                    params.addParam("_", System.currentTimeMillis() + "");
                    // The full URL is the scraped loop-check URL plus "?" and the encoded
                    // parameters. The endpoint ordinal is passed to CoreUtils.request as in the
                    // other steps.
                    String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QR_PAY_LOOP_CHECK.ordinal(), alipayGateway.getQrPayLoopCheckUrl() + "?" + params.getParams());
                    if (content == null) {
                        //网络异常
                        isSuccess = false;
                    } else {
                        // The JSON may come after other text, so parsing begins at the first
                        // opening brace. If there is no brace, the result is cleared and counted
                        // as a finished run.
                        int c = content.indexOf("{");
                        if (c < 0) {
                            PublicData.getInstance().setQrPayLoopCheck(null);
                            isSuccess = true;
                        } else {
                            // Cuts off everything before the first brace. A reply such as
                            // cb({...}) becomes {...}) here.
                            content = content.substring(c);
                            Gson gson = new Gson();
                            Type type = new TypeToken<QrPayLoopCheck>() {
                            }.getType();
                            QrPayLoopCheck result;
                            try {
                                // Unlike the earlier steps, the JSON here maps straight onto
                                // QrPayLoopCheck, with no Result wrapper.
                                result = gson.fromJson(content, type);
                                result.toString();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                return false;
                            }
                            // Stored for whatever later reads PublicData. onSucceed only checks
                            // that it is non-null.
                            PublicData.getInstance().setQrPayLoopCheck(result);
                            isSuccess = true;
                        }
                    }
                }
                return isSuccess;
            }

            @Override
            public void onSucceed() {
                // Any parsed check result counts as success. Its contents are not checked before
                // PayEvent(true) is posted.
                if (PublicData.getInstance().getQrPayLoopCheck() != null) {
                    BusProvider.getInstance().post(new PayEvent(true));
                } else {
                    CommonUtils.showInfo("参数错误");
                    BusProvider.getInstance().post(new PayEvent(false));
                }
            }

            @Override
            public void onFailed() {
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, false);
        bat.execute();
    }
}
