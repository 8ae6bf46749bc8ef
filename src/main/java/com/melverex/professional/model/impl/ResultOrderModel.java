/*
 * Runs a user's order queries and the step-by-step payment of a pending order against remote
 * endpoints. Each request is a BaseAsyncTask built on the stored activity. In onRun a task builds
 * its parameters, sends them through CoreUtils.request and parses the reply, either as JSON with
 * Gson or by pulling hidden form values out of HTML with regex patterns; onSucceed and onFailed
 * then update the PublicData singleton and post an event on BusProvider. The payment path is a
 * chain in which each step's onSucceed starts the next: queryMyOrderNoComplete,
 * continuePayNoCompleteMyOrder, payOrderInit, payCheckNew, payGetway, webBusiness, alipayGateway,
 * qrPayLoopCheck. Data is handed forward through PublicData, not through arguments, and only the
 * last step posts PayEvent(true), while each handled failure posts PayEvent(false).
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
import com.melverex.professional.model.IResultOrderModel;
import com.melverex.professional.model.entities.AlipayGateway;
import com.melverex.professional.model.entities.CancelNoCompleteMyOrder;
import com.melverex.professional.model.entities.ContinuePayNoCompleteMyOrder;
import com.melverex.professional.model.entities.OrderDTOData;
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
 * Keeps no state of its own beyond the activity, and every method returns void, so callers learn
 * results only from bus events and from what the tasks leave in PublicData.
 */
public class ResultOrderModel implements IResultOrderModel {
    /**
     * Set once in the constructor and passed to every BaseAsyncTask this model creates.
     */
    private Activity activity;
    
    public ResultOrderModel(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * 查询待支付订单
     */
    public void queryMyOrderNoComplete() {
        // Fetches the pending orders and, if there is at least one, starts the payment chain with
        // the first of them. The listener's result field carries the parsed reply from onRun to
        // onSucceed within the same task instance.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            // 结果参数声明
            Result<QueryMyOrderNoComplete> result;
            
            @Override
            public boolean onRun() {
                // 请求地址组装
                UrlParamUtils params = new UrlParamUtils();
                params.addParam("_json_att", "");
                // The enum constant's ordinal tells CoreUtils.request which request to make, so
                // reordering the LoadingTypeCrack constants would change which endpoint each call
                // in this class reaches. A null reply ends the run as a failure before any
                // parsing.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QUERY_MY_ORDER_NO_COMPLETE.ordinal(), params.getParams());
                if (content == null) {
                    return false;
                }
                
                // json解析
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds the data as QueryMyOrderNoComplete instead of a plain map.
                Type type = new TypeToken<Result<QueryMyOrderNoComplete>>() {
                }.getType();
                try {
                    // A malformed body fails the run, but an empty body makes Gson return null
                    // without throwing, so result can still be null when onSucceed runs.
                    result = gson.fromJson(content, type);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return false;
                }
                Log.d("debug", String.valueOf(result));
                return true;
            }
            
            @Override
            public void onSucceed() {
                // Any server message is shown before the branching below, whatever branch follows,
                // and only the first message of the list is displayed.
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                // A null result clears the cached pending list to null, while a result without
                // data stores an empty list instead; both cases post PayEvent(false).
                if (result == null) {
                    CommonUtils.showInfo("参数错误");
                    
                    //数据更新
                    PublicData.getInstance().setOrderDtoList(null);
                    BusProvider.getInstance().post(new PayEvent(false));
                } else {
                    QueryMyOrderNoComplete queryMyOrderNoComplete = result.getData();
                    if (queryMyOrderNoComplete == null) {
                        PublicData.getInstance().setOrderDtoList(new ArrayList<OrderDTOData>());
                        BusProvider.getInstance().post(new PayEvent(false));
                    } else if (queryMyOrderNoComplete.getOrderDBList() != null && queryMyOrderNoComplete.getOrderDBList().size() != 0) {
                        PublicData.getInstance().setOrderDto(queryMyOrderNoComplete.getOrderDBList().get(0));
                        // The sequence number is read back from the order just stored in
                        // PublicData and becomes the only argument of the next step in the chain.
                        continuePayNoCompleteMyOrder(PublicData.getInstance().getOrderDto().getSequence_no());
                    } else {
                        BusProvider.getInstance().post(new PayEvent(false));
                    }
                }
            }
            
            @Override
            public void onFailed() {
                // The task takes this path both when no reply arrived and when the reply was not
                // valid JSON, yet the message always names the network.
                CommonUtils.showInfo("网络连接失败");
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, false);
        bat.execute();
    }
    
    /**
     * 查询近三个月订单
     */
    public void queryMyOrder() {
        // Loads the orders of the last three months up to today into PublicData and posts
        // QueryMyOrderEvent. Unlike the pending-order query, a reply that carries no data still
        // counts as success.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            // 结果参数声明
            Result<QueryMyOrder> result;
            
            @Override
            public boolean onRun() {
                // 请求地址组装
                UrlParamUtils params = new UrlParamUtils();
                
                // 设置查询日期范围
                Calendar st = Calendar.getInstance();
                // The end date is cloned before the start is moved, so both Calendars begin at the
                // same moment and differ only by the three-month shift. Calendar.add clamps the
                // day of month, so starting on the 31st and going back into a 30-day month lands
                // on the 30th.
                Calendar ed = (Calendar) st.clone();
                st.add(Calendar.MONTH, -3);
                
                params.addParam("queryType", "1");
                params.addParam("queryStartDate", CommonUtils.dateFormat(st, "yyyy-MM-dd"));
                params.addParam("queryEndDate", CommonUtils.dateFormat(ed, "yyyy-MM-dd"));
                params.addParam("come_from_flag", "my_order");
                // Only page 0 with a page size of 100 is requested, so any orders beyond the first
                // hundred in the range are not fetched.
                params.addParam("pageSize", "100");
                params.addParam("pageIndex", "0");
                // queryMyOrderHistory sends the same fields with H here and an earlier end date;
                // this value is what separates the two queries.
                params.addParam("query_where", "G");
                params.addParam("sequeue_train_name", "");
                
                // Both order queries use the same LOADING_TYPE_CRACK_QUERY_MY_ORDER request kind
                // and differ only in their parameters.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QUERY_MY_ORDER.ordinal(), params.getParams());
                if (content == null) {
                    return false;
                }
                
                // json解析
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
                return true;
            }
            
            @Override
            public void onSucceed() {
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                // The event flag tells the two empty cases apart: a null result posts false and
                // stores null, while missing data below posts true.
                if (result == null) {
                    CommonUtils.showInfo("参数错误");
                    
                    //数据更新
                    PublicData.getInstance().setMyOrderDtos(null);
                    BusProvider.getInstance().post(new QueryMyOrderEvent(false));
                } else {
                    QueryMyOrder queryMyOrder = result.getData();
                    if (queryMyOrder == null) {
                        // Missing data is treated as having no orders, so an empty list is stored
                        // instead of null and the query still reports success.
                        PublicData.getInstance().setMyOrderDtos(new ArrayList<OrderDTOData>());
                        BusProvider.getInstance().post(new QueryMyOrderEvent(true));
                    } else {
                        //数据更新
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
     * 查询历史订单
     */
    public void queryMyOrderHistory() {
        // Same request as queryMyOrder but with query_where H and an end date of yesterday; the
        // result goes to PublicData's history list and the outcome is posted as
        // QueryMyOrderHistoryEvent.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            // 结果参数声明
            Result<QueryMyOrder> result;
            
            @Override
            public boolean onRun() {
                // 请求地址组装
                UrlParamUtils params = new UrlParamUtils();
                
                // 设置查询日期范围
                Calendar st = Calendar.getInstance();
                Calendar ed = (Calendar) st.clone();
                st.add(Calendar.MONTH, -3);
                // Moving only the end back one day makes the range run from three months before
                // today up to and including yesterday, so today's orders fall outside it.
                ed.add(Calendar.DATE, -1);
                
                params.addParam("queryType", "1");
                params.addParam("queryStartDate", CommonUtils.dateFormat(st, "yyyy-MM-dd"));
                params.addParam("queryEndDate", CommonUtils.dateFormat(ed, "yyyy-MM-dd"));
                params.addParam("come_from_flag", "my_order");
                params.addParam("pageSize", "100");
                params.addParam("pageIndex", "0");
                params.addParam("query_where", "H");
                params.addParam("sequeue_train_name", "");
        
                // Shares the request kind with queryMyOrder, so a change to that endpoint's
                // handling in CoreUtils affects both queries.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QUERY_MY_ORDER.ordinal(), params.getParams());
                if (content == null) {
                    return false;
                }
        
                // json解析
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
                return true;
            }
    
            @Override
            public void onSucceed() {
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                if (result == null) {
                    CommonUtils.showInfo("参数错误");
                    
                    //数据更新
                    PublicData.getInstance().setHistoryOrderDtos(null);
                    BusProvider.getInstance().post(new QueryMyOrderHistoryEvent(false));
                } else {
                    QueryMyOrder queryMyOrder = result.getData();
                    if (queryMyOrder == null) {
                        // As in queryMyOrder, a reply without data stores an empty list and still
                        // reports true.
                        PublicData.getInstance().setHistoryOrderDtos(new ArrayList<OrderDTOData>());
                        BusProvider.getInstance().post(new QueryMyOrderHistoryEvent(true));
                    } else {
                        //数据更新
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
     * 继续支付待支付订单
     */
    public void continuePayNoCompleteMyOrder(String sequence_no) {
        // Asks the server to resume payment of the order with the given sequence number.
        // sequence_no is captured by the anonymous listener, so it must stay effectively final in
        // this method.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            // 结果参数声明
            Result<ContinuePayNoCompleteMyOrder> result;
            
            @Override
            public boolean onRun() {
                UrlParamUtils params = new UrlParamUtils();
                params.addParam("sequence_no", sequence_no);
                // pay_flag pay is what marks this as a continue-pay request;
                // cancelNoCompleteMyOrder sends the same sequence_no with cancel_flag cancel_order
                // instead.
                params.addParam("pay_flag", "pay");
                params.addParam("_json_att", "");
                
                // A null reply or a JSON syntax error ends the run, and onFailed then posts
                // PayEvent(false) with the network message.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_CONTINUE_NO_COMPLETE_MY_ORDER.ordinal(), params.getParams());
                if (content == null) {
                    return false;
                }
                
                // json解析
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
                return true;
            }
            
            @Override
            public void onSucceed() {
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                if (result == null) {
                    CommonUtils.showInfo("参数错误");
                    
                    // No data is cached at this step, so a parse that yields null only posts the
                    // failure event.
                    BusProvider.getInstance().post(new PayEvent(false));
                } else {
                    ContinuePayNoCompleteMyOrder continuePayNoCompleteMyOrder = result.getData();
                    if (continuePayNoCompleteMyOrder == null) {
                        BusProvider.getInstance().post(new PayEvent(false));
                    } else {
                        // Calling equals on the literal means a null existError falls to the
                        // failure branch instead of throwing, and only the exact value N lets the
                        // chain go on.
                        if ("N".equals(continuePayNoCompleteMyOrder.getExistError())) {
                            // payOrderInit takes no argument, so nothing about this order is
                            // passed forward by this call.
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
     * 取消待支付订单
     */
    public void cancelNoCompleteMyOrder(String sequence_no) {
        // Every outcome posts CancelNoCompleteMyOrderEvent, with true only when the response holds
        // data whose existError is "N".
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            // 结果参数声明
            Result<CancelNoCompleteMyOrder> result;
            
            @Override
            public boolean onRun() {
                UrlParamUtils params = new UrlParamUtils();
                params.addParam("sequence_no", sequence_no);
                // cancel_flag is the parameter that tells this request apart from the continue-pay
                // one, which sends pay_flag with the same sequence_no.
                params.addParam("cancel_flag", "cancel_order");
                params.addParam("_json_att", "");
                
                // Uses its own request kind; a null reply or a JSON syntax error fails the run,
                // which posts CancelNoCompleteMyOrderEvent(false).
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_CANCEL_NO_COMPLETE_MY_ORDER.ordinal(), params.getParams());
                if (content == null) {
                    return false;
                }
                
                // json解析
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
                return true;
            }
            
            @Override
            public void onSucceed() {
                List<String> msg = result == null ? null : result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                if (result == null) {
                    // An empty body reaches this branch with a null result and is shown as a
                    // parameter error before the failure event is posted.
                    CommonUtils.showInfo("参数错误");
                    
                    BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(false));
                } else {
                    CancelNoCompleteMyOrder cancelNoCompleteMyOrder = result.getData();
                    if (cancelNoCompleteMyOrder == null) {
                        BusProvider.getInstance().post(new CancelNoCompleteMyOrderEvent(false));
                    } else {
                        // Only existError "N" reports the cancel as successful.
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
        }, false);
        bat.execute();
    }
    
    /**
     * 支付初始化
     */
    public void payOrderInit() {
        // Sends the repeat-submit token kept in PublicData. The reply body is not parsed, and only
        // whether a reply arrived decides if payCheckNew runs next.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            @Override
            public boolean onRun() {
                String param = "_json_att=";
                param += "&REPEAT_SUBMIT_TOKEN=";
                // The token is appended without URL encoding, and if PublicData holds null, string
                // concatenation sends the text null in its place.
                param += PublicData.getInstance().getSubmitToken();
                
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_PAY_ORDER_INIT.ordinal(), param);
                return content != null;
            }
            
            @Override
            public void onSucceed() {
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
     * 支付检查新
     */
    private void payCheckNew() {
        // Checks that payment may proceed and, when the reply's flag is set, stores its PayForm in
        // PublicData for payGetway.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            Result<PayCheckNew> result;
            PayCheckNew payCheckNew;
            
            @Override
            public boolean onRun() {
                // The parameter string is built by hand with & separators rather than through
                // UrlParamUtils. Every field is sent empty except if_buy_insure_only, which is
                // fixed at N.
                String param = "batch_nos=";
                param += "&coach_nos=";
                param += "&seat_nos=";
                param += "&passenger_id_types=";
                param += "&passenger_id_nos=";
                param += "&passenger_names=";
                param += "&insure_price_all=";
                param += "&insure_types=";
                param += "&if_buy_insure_only=" + "N";
                param += "&hasBoughtIns=";
                param += "&_json_att=";
                
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_PAY_ORDER_PAY_CHECK_NEW.ordinal(), param);
                if (content == null) {
                    return false;
                }
                
                // json解析
                Gson gson = new Gson();
                Type type = new TypeToken<Result<PayCheckNew>>() {
                }.getType();
                try {
                    result = gson.fromJson(content, type);
                    // An empty body parses to null, and toString then fails the task like a
                    // syntax error.
                    result.toString();
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    return false;
                }
                
                // A reply whose data is missing still ends the run as a success; onSucceed then
                // reports it as a parameter error.
                payCheckNew = result.getData();
                return true;
            }
            
            @Override
            public void onSucceed() {
                // result needs no null check here because the run only succeeds after the toString
                // call above has passed.
                List<String> msg = result.getMessages();
                if (msg != null && msg.size() > 0) {
                    CommonUtils.showInfo(msg.get(0));
                }
                if (payCheckNew == null) {
                    CommonUtils.showInfo("参数错误");
                    
                    BusProvider.getInstance().post(new PayEvent(false));
                } else {
                    // Only a true flag moves the chain on; false shows a payment error and posts
                    // PayEvent(false).
                    if (payCheckNew.isFlag()) {
                        PayForm payForm = payCheckNew.getPayForm();
                        // The PayForm is stored in PublicData because payGetway takes no argument
                        // and reads it from there.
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
     * 支付网关
     */
    private void payGetway() {
        // Posts the PayForm values to the gateway, then scrapes eight hidden form values from the
        // HTML reply into a PayGateway that webBusiness reads from PublicData.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            Result<PayCheckNew> result;
            PayCheckNew payCheckNew;
            
            @Override
            public boolean onRun() {
                //请求参数赋值
                PayForm payForm = PublicData.getInstance().getPayForm();
                String param = "_json_att=";
                param += "&interfaceName=";
                param += payForm.getInterfaceName();
                param += "&interfaceVersion=";
                param += payForm.getInterfaceVersion();
                param += "&tranData=";
                try {
                    // tranData and merSignMsg are URL-encoded so an & or = inside them cannot
                    // split the hand-built query, while the other values go out raw. UTF-8 is a
                    // charset every Java platform must support, so the catch is not reached in
                    // practice; if it were, the field would go out empty.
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
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_PAY_GATEWAY.ordinal(), param);
                if (content == null) {
                    return false;
                } else {
                    // Line breaks are removed first so that a tag wrapped across lines in the HTML
                    // can still match its single-line pattern.
                    content = content.replaceAll("\n", "");
                    // Each pattern captures the value attribute of one hidden input and needs the
                    // exact attribute order and spacing shown. A null from CommonUtils.pattern is
                    // treated as a field not found.
                    String tranData = CommonUtils.pattern(content, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"tranData\" />");
                    String transType = CommonUtils.pattern(content, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"transType\" />");
                    String channelId = CommonUtils.pattern(content, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"channelId\" />");
                    String appId = CommonUtils.pattern(content, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"appId\" />");
                    String merSignMsg = CommonUtils.pattern(content, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"merSignMsg\" />");
                    String merCustomIp = CommonUtils.pattern(content, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"merCustomIp\" />");
                    String orderTimeoutDate = CommonUtils.pattern(content, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"orderTimeoutDate\" />");
                    // bankId is taken from the digits in the formsubmit call of the element titled
                    // 支付宝 (Alipay); for example, onclick="javascript:formsubmit('123')" yields
                    // 123.
                    String bankId = CommonUtils.pattern(content, "title=\"支付宝\" onclick=\"javascript:formsubmit\\('([0-9]+)'\\)");
                    
                    // If any of the eight values is missing, the stored gateway is cleared and the
                    // run fails, so the user sees the network-failure message rather than the
                    // parameter error in onSucceed.
                    if (tranData == null || transType == null || channelId == null || appId == null || merSignMsg == null || merCustomIp == null || orderTimeoutDate == null || bankId == null) {
                        PublicData.getInstance().setPayGateway(null);
                        return false;
                    }
                    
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
                    return true;
                }
            }
            
            @Override
            public void onSucceed() {
                // onRun only returns true after storing a non-null PayGateway, so this check
                // rarely fails, but it keeps webBusiness from starting without one.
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
     * WebBusiness 重定向页
     */
    private void webBusiness() {
        // Forwards the PayGateway values to the next page and scrapes seventeen hidden inputs from
        // its reply into a WebBusiness, which alipayGateway reads from PublicData.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            Result<PayCheckNew> result;
            PayCheckNew payCheckNew;
            
            @Override
            public boolean onRun() {
                //请求参数赋值
                PayGateway payGateway = PublicData.getInstance().getPayGateway();
                // As in payGetway, only tranData and merSignMsg are encoded; the other values,
                // including merCustomIp and orderTimeoutDate, go out exactly as they were scraped.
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
                    return false;
                } else {
                    content = content.replaceAll("\n", "");
                    // These patterns expect name before value, two spaces after type="hidden" and
                    // a closing > without a slash. That is a different layout from the gateway
                    // page, so the two sets of patterns cannot be swapped.
                    String ord_time_ext = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"ord_time_ext\" value=\"([^\"]*)\">");
                    String ord_name = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"ord_name\" value=\"([^\"]*)\">");
                    String ord_desc = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"ord_desc\" value=\"([^\"]*)\">");
                    String notify_url = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"notify_url\" value=\"([^\"]*)\">");
                    String sign = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"sign\" value=\"([^\"]*)\">");
                    String ord_amt = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"ord_amt\" value=\"([^\"]*)\">");
                    String service = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"service\" value=\"([^\"]*)\">");
                    String partner = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"partner\" value=\"([^\"]*)\">");
                    String dispatch_cluster_target = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"dispatch_cluster_target\" value=\"([^\"]*)\">");
                    String ord_cur = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"ord_cur\" value=\"([^\"]*)\">");
                    String ord_pmt_timeout = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"ord_pmt_timeout\" value=\"([^\"]*)\">");
                    String req_access_type = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"req_access_type\" value=\"([^\"]*)\">");
                    String _input_charset = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"_input_charset\" value=\"([^\"]*)\">");
                    String ord_id_ext = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"ord_id_ext\" value=\"([^\"]*)\">");
                    String sign_type = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"sign_type\" value=\"([^\"]*)\">");
                    String return_url = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"return_url\" value=\"([^\"]*)\">");
                    String req_client_ip_ext = CommonUtils.pattern(content, "<input type=\"hidden\"  name=\"req_client_ip_ext\" value=\"([^\"]*)\">");
                    
                    // Unlike payGetway, a missing field stores null and still returns true, so the
                    // run counts as successful and onSucceed reports a parameter error instead of
                    // a network failure.
                    if (ord_time_ext == null || ord_name == null || ord_desc == null || notify_url == null || sign == null || ord_amt == null || service == null || partner == null || dispatch_cluster_target == null || ord_cur == null || ord_pmt_timeout == null || req_access_type == null || _input_charset == null || ord_id_ext == null || sign_type == null || return_url == null || req_client_ip_ext == null) {
                        PublicData.getInstance().setWebBusiness(null);
                        return true;
                    }
                    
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
                    return true;
                }
            }
            
            @Override
            public void onSucceed() {
                // The null left by a missing field is what stops the chain here, with
                // PayEvent(false).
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
     * Alipay网关
     */
    private void alipayGateway() {
        // Submits all seventeen WebBusiness values as a form through UrlParamUtils and scrapes the
        // QR polling URL and context id from the reply.
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            @Override
            public boolean onRun() {
                //请求参数赋值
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
                
                // Here the parameters go through UrlParamUtils instead of a hand-built string, so
                // no value is encoded at this point.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_ALIPAY_GATEWAY.ordinal(), params.getParams());
                if (content == null) {
                    return false;
                } else {
                    content = content.replaceAll("\n", "");
                    // On this page the attribute order is name, type, value. Both fields must be
                    // found, or AlipayGateway is cleared and onSucceed turns that into a parameter
                    // error.
                    String qrPayLoopCheckUrl = CommonUtils.pattern(content, "name=\"qrPayLoopCheckUrl\" type=\"hidden\" value=\"([^\"]*)\"");
                    String qrContextId = CommonUtils.pattern(content, "name=\"qrContextId\" type=\"hidden\" value=\"([^\"]*)\"");
                    
                    if (qrPayLoopCheckUrl == null || qrContextId == null) {
                        PublicData.getInstance().setAlipayGateway(null);
                        return true;
                    }
                    
                    AlipayGateway alipayGateway = new AlipayGateway();
                    alipayGateway.setQrContextId(qrContextId);
                    alipayGateway.setQrPayLoopCheckUrl(qrPayLoopCheckUrl);
                    PublicData.getInstance().setAlipayGateway(alipayGateway);
                    return true;
                }
            }
            
            @Override
            public void onSucceed() {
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
     * Alipay 二维码
     */
    private void qrPayLoopCheck() {
        // Makes one request to the scraped QR check URL and stores the parsed QrPayLoopCheck. A
        // non-null stored result is what ends the whole chain with PayEvent(true).
        BaseAsyncTask bat = new BaseAsyncTask(activity, new TaskListener() {
            @Override
            public boolean onRun() {
                //请求参数赋值
                AlipayGateway alipayGateway = PublicData.getInstance().getAlipayGateway();
                // A missing AlipayGateway is stored as a null check result and returns true, so it
                // is reported as a parameter error, not a network failure.
                if (alipayGateway == null) {
                    PublicData.getInstance().setQrPayLoopCheck(null);
                    return true;
                }
                
                UrlParamUtils params = new UrlParamUtils();
                // qrTokenId is sent empty, and qrContextId links this request to the page scraped
                // in alipayGateway.
                params.addParam("qrTokenId", "");
                params.addParam("qrContextId", alipayGateway.getQrContextId());
                params.addParam("_input_charset", "utf-8");
                // The current time in milliseconds gives each request a different value for the _
                // parameter.
                params.addParam("_", System.currentTimeMillis() + "");
                
                // Unlike the other calls, the scraped URL with "?" and the query appended is
                // passed as the request argument, not the parameters alone.
                String content = CoreUtils.request(LoadingTypeCrack.LOADING_TYPE_CRACK_QR_PAY_LOOP_CHECK.ordinal(), alipayGateway.getQrPayLoopCheckUrl() + "?" + params.getParams());
                if (content == null) {
                    return false;
                } else {
                    // The reply may carry text before the JSON object, so everything before the
                    // first { is cut off: for "x={...}" the brace is found at index 2 and "{...}"
                    // is parsed. A reply with no { stores null, which is then reported as a
                    // parameter error.
                    int c = content.indexOf("{");
                    if (c < 0) {
                        PublicData.getInstance().setQrPayLoopCheck(null);
                        return true;
                    }
                    content = content.substring(c);
                    
                    // json解析
                    Gson gson = new Gson();
                    Type type = new TypeToken<QrPayLoopCheck>() {
                    }.getType();
                    QrPayLoopCheck result;
                    try {
                        result = gson.fromJson(content, type);
                        result.toString();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                    // Stored as parsed; onSucceed only checks that the object is non-null and
                    // reads none of its fields.
                    PublicData.getInstance().setQrPayLoopCheck(result);
                    return true;
                }
            }
            
            @Override
            public void onSucceed() {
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
