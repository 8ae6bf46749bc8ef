/*
 * Pays for an unfinished train order through a chain of asynchronous Volley requests and reports
 * the outcome on the event bus. continuePayNoCompleteMyOrder starts the chain, and each success
 * callback calls the next step: payOrderInit, payCheckNew, payGetway, webBusiness, alipayGateway,
 * then qrPayLoopCheck. Each step stores what it parsed or scraped in the PublicData singleton, and
 * the next step reads it from there. A failure at any step posts PayEvent(false) and ends the
 * chain; only a parsed loop-check reply posts PayEvent(true). agentDetail and paySwitch are
 * separate calls to the TradeOrderClientV2 endpoint that post their own events and resend
 * themselves after a session-id handshake.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.curl.CookieStringRequest;
import com.android.volley.toolbox.StringRequest;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.IPayModel;
import com.melverex.professional.model.entities.AgentDetail;
import com.melverex.professional.model.entities.AlipayGateway;
import com.melverex.professional.model.entities.ContinuePayNoCompleteMyOrder;
import com.melverex.professional.model.entities.PayCheckNew;
import com.melverex.professional.model.entities.PayForm;
import com.melverex.professional.model.entities.PayGateway;
import com.melverex.professional.model.entities.PaySwitch;
import com.melverex.professional.model.entities.QrPayLoopCheck;
import com.melverex.professional.model.entities.WebBusiness;
import com.melverex.professional.model.event.AgentDetailEvent;
import com.melverex.professional.model.event.PayEvent;
import com.melverex.professional.model.event.PaySwitchEvent;
import com.melverex.professional.model.response.AgentResponse;
import com.melverex.professional.model.response.ContinuePayNoCompleteMyOrderResponse;
import com.melverex.professional.model.response.PayCheckNewResponse;
import com.melverex.professional.model.response.PaySwitchResponse;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.LyRequestManager;
import com.melverex.professional.utils.RequestManager;
import com.melverex.professional.utils.UrlParamUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Declares no fields; every value handed from one step to the next sits in PublicData, so steps of
 * chains running at the same time would read and write the same slots.
 */
public class PayModel implements IPayModel {

    /**
     * Step3.3 提交到支付宝网关，获取轮询字段
     */
    final void alipayGateway() {
        // Reads the WebBusiness fields that webBusiness() scraped; without them there is nothing
        // to submit, so the chain fails here.
        final WebBusiness webBusiness = PublicData.getInstance().getWebBusiness();
        if (webBusiness == null) {
            BusProvider.getInstance().post(new PayEvent(false));
            return;
        }
        // Posts the scraped form to the Alipay gateway; its HTML reply carries the two hidden
        // fields needed for the QR loop check.
        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, "https://mapi.alipay.com/gateway.do", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    // Line breaks are removed so that the single-line patterns below still match a
                    // tag the page splits over several lines.
                    response = response.replaceAll("\n", "");
                    // Each pattern captures the value attribute of a hidden input with a literal
                    // name, and the attribute order and spacing must match the page exactly, or no
                    // value is found.
                    String qrPayLoopCheckUrl = CommonUtils.matchGroup(response, "name=\"qrPayLoopCheckUrl\" type=\"hidden\" value=\"([^\"]*)\"");
                    String qrContextId = CommonUtils.matchGroup(response, "name=\"qrContextId\" type=\"hidden\" value=\"([^\"]*)\"");
                    // Both values are required; on a miss the stored gateway is cleared, which
                    // also drops one left by an earlier run.
                    if (qrPayLoopCheckUrl == null || qrContextId == null) {
                        PublicData.getInstance().setAlipayGateway(null);
                        BusProvider.getInstance().post(new PayEvent(false));
                        return;
                    }
                    AlipayGateway alipayGateway = new AlipayGateway();
                    alipayGateway.setQrContextId(qrContextId);
                    alipayGateway.setQrPayLoopCheckUrl(qrPayLoopCheckUrl);
                    // Stored before qrPayLoopCheck is called, because that step reads the gateway
                    // from PublicData rather than taking it as an argument.
                    PublicData.getInstance().setAlipayGateway(alipayGateway);
                    if (PublicData.getInstance().getAlipayGateway() != null) {
                        qrPayLoopCheck();
                        return;
                    }
                    BusProvider.getInstance().post(new PayEvent(false));
                    return;
                }
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the error is logged, CommonUtils.handleError
                // reacts, and the chain ends with a failed PayEvent.
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // A TreeMap returns the parameters in key order, so the form body lists them
                // alphabetically; for example, _input_charset comes before dispatch_cluster_target
                // because '_' sorts below the lowercase letters.
                Map<String, String> params = new TreeMap<String, String>();
                // Every WebBusiness field scraped in webBusiness() is sent back under its own
                // name; the one for _input_charset comes from getInput_charset.
                params.put("sign_type", encodeParam(webBusiness.getSign_type()));
                params.put("sign", encodeParam(webBusiness.getSign()));
                params.put("service", encodeParam(webBusiness.getService()));
                params.put("return_url", encodeParam(webBusiness.getReturn_url()));
                params.put("req_client_ip_ext", encodeParam(webBusiness.getReq_client_ip_ext()));
                params.put("req_access_type", encodeParam(webBusiness.getReq_access_type()));
                params.put("partner", encodeParam(webBusiness.getPartner()));
                params.put("ord_time_ext", encodeParam(webBusiness.getOrd_time_ext()));
                params.put("ord_pmt_timeout", encodeParam(webBusiness.getOrd_pmt_timeout()));
                params.put("ord_name", encodeParam(webBusiness.getOrd_name()));
                params.put("ord_id_ext", encodeParam(webBusiness.getOrd_id_ext()));
                params.put("ord_desc", encodeParam(webBusiness.getOrd_desc()));
                params.put("ord_cur", encodeParam(webBusiness.getOrd_cur()));
                params.put("ord_amt", encodeParam(webBusiness.getOrd_amt()));
                params.put("notify_url", encodeParam(webBusiness.getNotify_url()));
                params.put("dispatch_cluster_target", encodeParam(webBusiness.getDispatch_cluster_target()));
                params.put("_input_charset", encodeParam(webBusiness.getInput_charset()));
                return params;
            }
        };
        // Tagged with this model instance, so the manager can find the request again by that tag.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Fetches agent details for an order from the TradeOrderClientV2 endpoint and posts an
     * AgentDetailEvent, which carries null after any network, parse or empty-response failure.
     */
    @Override
    public void agentDetail(final String orderId, final String paytype) {
        StringRequest request = new CookieStringRequest(Request.Method.POST, "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=agentDetailAll", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        // If parsing yields null, the getSession_id call below throws; the catch
                        // logs it and the method falls through to posting a null event.
                        AgentResponse agentResponse = JSON.parseObject(response, new TypeReference<AgentResponse>() {
                        });
                        // A session id in the reply starts a handshake: CoreUtils.code turns it
                        // into a code, the code is stored on LyRequestManager, and the same
                        // request is resent with the same arguments. This repeats for as long as
                        // replies keep carrying a session id.
                        if (agentResponse.getSession_id() != null) {
                            String code = CoreUtils.code(agentResponse.getSession_id());
                            LyRequestManager.getInstance().setCode(code);
                            agentDetail(orderId, paytype);
                            return;
                        }
                        // The data may itself be null, and subscribers then receive an event with
                        // no details.
                        AgentDetail agentDetail = agentResponse.getData();
                        BusProvider.getInstance().post(new AgentDetailEvent(agentDetail));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                }
                // Reached on a null response or after any exception above; subscribers see a null
                // detail in both cases.
                BusProvider.getInstance().post(new AgentDetailEvent(null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new AgentDetailEvent(null));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<String, String>();
                JSONObject query = new JSONObject();
                // Each value is encoded before it goes into the JSON. The whole JSON text is then
                // encrypted and encoded again, so the server receives a single query field.
                query.put("paytype", encodeParam(paytype));
                query.put("orderId", encodeParam(orderId));
                params.put("query", encodeParam(CoreUtils.encrypt(query.toJSONString())));
                return params;
            }
        };
        // Sent through LyRequestManager, which also holds the code set by the handshake above. The
        // payment chain uses RequestManager instead.
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Step1 继续支付未完成订单
     *
     * @param sequenceNo 订单编号
     */
    @Override
    public void continuePayNoCompleteMyOrder(final String sequenceNo) {
        // Step 1 asks the 12306 server to resume payment of the order with this sequence number;
        // only a reply whose data reports existError "N" moves on to payOrderInit.
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/queryOrder/continuePayNoCompleteMyOrder", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        ContinuePayNoCompleteMyOrderResponse responseEntity = JSON.parseObject(response, new TypeReference<ContinuePayNoCompleteMyOrderResponse>() {
                        });
                        if (responseEntity != null) {
                            // Any exception from checkResponse or from parsing is caught below and
                            // ends in a failed PayEvent.
                            CommonUtils.checkResponse(responseEntity);
                            ContinuePayNoCompleteMyOrder continuePayNoCompleteMyOrder = responseEntity.getData();
                            // "N".equals is null-safe, so a missing existError is treated like an
                            // error and fails the chain.
                            if (continuePayNoCompleteMyOrder != null && "N".equals(continuePayNoCompleteMyOrder.getExistError())) {
                                payOrderInit();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                }
                // Reached on a null response, a null entity or data, an existError other than "N",
                // or any exception.
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<String, String>();
                // The sequence number is the only value the caller supplies; pay_flag and
                // _json_att are fixed.
                params.put("sequence_no", encodeParam(sequenceNo));
                params.put("pay_flag", "pay");
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Step2 初始化支付订单
     */
    final void payOrderInit() {
        // Step 2 counts any non-null reply as success: the body is only logged, not parsed, before
        // payCheckNew runs.
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/payOrder/init", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    payCheckNew();
                    return;
                }
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<String, String>();
                // The token is read from PublicData when Volley builds the body, not when
                // payOrderInit is called, so whatever PublicData holds at that moment is sent.
                params.put("REPEAT_SUBMIT_TOKEN", encodeParam(PublicData.getInstance().getSubmitToken()));
                params.put("cancel_flag", "cancel_order");
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Step3 支付检测
     */
    final void payCheckNew() {
        // Step 3 posts the payment check with the passenger and insurance fields empty and
        // if_buy_insure_only set to "N". A reply whose data has flag true supplies the PayForm for
        // the gateway.
        CookieStringRequest request = new CookieStringRequest("https://kyfw.12306.cn/otn/payOrder/paycheckNew", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    try {
                        PayCheckNewResponse responseEntity = JSON.parseObject(response, new TypeReference<PayCheckNewResponse>() {
                        });
                        if (responseEntity != null) {
                            CommonUtils.checkResponse(responseEntity);
                            PayCheckNew payCheckNew = responseEntity.getData();
                            // A reply without data, or with flag false, falls through to the
                            // failed PayEvent at the end.
                            if (payCheckNew != null && payCheckNew.isFlag()) {
                                PayForm payForm = payCheckNew.getPayForm();
                                // Saved to PublicData because payGetway reads it from there; if
                                // the reply carried no form, payGetway fails at its own null
                                // check.
                                PublicData.getInstance().setPayForm(payForm);
                                payGetway();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                }
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<String, String>();
                // Empty strings rather than missing keys are sent, so each field still appears in
                // the form body.
                params.put("batch_nos", "");
                params.put("coach_nos", "");
                params.put("seat_nos", "");
                params.put("passenger_id_types", "");
                params.put("passenger_id_nos", "");
                params.put("passenger_names", "");
                params.put("insure_price_all", "");
                params.put("insure_types", "");
                params.put("if_buy_insure_only", "N");
                params.put("hasBoughtIns", "");
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Step3.1 支付网关，获取字段
     */
    final void payGetway() {
        // A null form means payCheckNew's reply carried no PayForm, and the chain ends before any
        // request is sent.
        final PayForm payForm = PublicData.getInstance().getPayForm();
        if (payForm == null) {
            BusProvider.getInstance().post(new PayEvent(false));
            return;
        }
        // Submits the PayForm fields to the epay gateway; the page it returns holds the hidden
        // inputs and the payment button that webBusiness() needs.
        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, "https://epay.12306.cn/pay/payGateway", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    response = response.replaceAll("\n", "");
                    // These patterns expect value before name and a self-closing " />", a layout
                    // unlike the one matched in webBusiness() and alipayGateway().
                    String tranData = CommonUtils.matchGroup(response, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"tranData\" />");
                    String transType = CommonUtils.matchGroup(response, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"transType\" />");
                    String channelId = CommonUtils.matchGroup(response, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"channelId\" />");
                    String appId = CommonUtils.matchGroup(response, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"appId\" />");
                    String merSignMsg = CommonUtils.matchGroup(response, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"merSignMsg\" />");
                    String merCustomIp = CommonUtils.matchGroup(response, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"merCustomIp\" />");
                    String orderTimeoutDate = CommonUtils.matchGroup(response, "<input type=\"hidden\" value=\"([^\"]*)\" name=\"orderTimeoutDate\" />");
                    // bankId is the digit string passed to formsubmit by the element titled 支付宝;
                    // for onclick="javascript:formsubmit('33')" the captured value is 33.
                    String bankId = CommonUtils.matchGroup(response, "title=\"支付宝\" onclick=\"javascript:formsubmit\\('([0-9]+)'\\)");

                    // All eight values are required; one missing value clears the stored gateway
                    // and fails the chain.
                    if (tranData == null || transType == null || channelId == null || appId == null || merSignMsg == null || merCustomIp == null || orderTimeoutDate == null || bankId == null) {
                        PublicData.getInstance().setPayGateway(null);
                        BusProvider.getInstance().post(new PayEvent(false));
                        return;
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
                    // Stored in PublicData because webBusiness() reads it from there.
                    PublicData.getInstance().setPayGateway(payGateway);
                    if (PublicData.getInstance().getPayGateway() != null) {
                        webBusiness();
                        return;
                    }
                    BusProvider.getInstance().post(new PayEvent(false));
                    return;
                }
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<String, String>();
                // Fields are copied from the PayForm under the same names, and _json_att is sent
                // empty.
                params.put("interfaceName", encodeParam(payForm.getInterfaceName()));
                params.put("interfaceVersion", encodeParam(payForm.getInterfaceVersion()));
                params.put("tranData", encodeParam(payForm.getTranData()));
                params.put("merSignMsg", encodeParam(payForm.getMerSignMsg()));
                params.put("appId", encodeParam(payForm.getAppId()));
                params.put("transType", encodeParam(payForm.getTransType()));
                params.put("_json_att", "");
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Step3.2 支付网关 二次，获取支付宝网关参数
     */
    final void webBusiness() {
        // Reads the PayGateway saved by payGetway; without it the chain fails before any request
        // is sent.
        final PayGateway payGateway = PublicData.getInstance().getPayGateway();
        if (payGateway == null) {
            BusProvider.getInstance().post(new PayEvent(false));
            return;
        }
        // The second epay call sends the eight gateway values and scrapes the Alipay form fields
        // from the page it returns.
        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, "https://epay.12306.cn/pay/webBusiness", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    response = response.replaceAll("\n", "");
                    // This markup has two spaces between type and name and a closing ">" with no
                    // slash, and each of the seventeen patterns relies on that exact spacing.
                    String ord_time_ext = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"ord_time_ext\" value=\"([^\"]*)\">");
                    String ord_name = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"ord_name\" value=\"([^\"]*)\">");
                    String ord_desc = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"ord_desc\" value=\"([^\"]*)\">");
                    String notify_url = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"notify_url\" value=\"([^\"]*)\">");
                    String sign = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"sign\" value=\"([^\"]*)\">");
                    String ord_amt = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"ord_amt\" value=\"([^\"]*)\">");
                    String service = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"service\" value=\"([^\"]*)\">");
                    String partner = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"partner\" value=\"([^\"]*)\">");
                    String dispatch_cluster_target = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"dispatch_cluster_target\" value=\"([^\"]*)\">");
                    String ord_cur = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"ord_cur\" value=\"([^\"]*)\">");
                    String ord_pmt_timeout = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"ord_pmt_timeout\" value=\"([^\"]*)\">");
                    String req_access_type = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"req_access_type\" value=\"([^\"]*)\">");
                    String _input_charset = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"_input_charset\" value=\"([^\"]*)\">");
                    String ord_id_ext = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"ord_id_ext\" value=\"([^\"]*)\">");
                    String sign_type = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"sign_type\" value=\"([^\"]*)\">");
                    String return_url = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"return_url\" value=\"([^\"]*)\">");
                    String req_client_ip_ext = CommonUtils.matchGroup(response, "<input type=\"hidden\"  name=\"req_client_ip_ext\" value=\"([^\"]*)\">");

                    // All seventeen fields must be found because alipayGateway posts each of them;
                    // one missing field clears the stored WebBusiness and fails the chain.
                    if (ord_time_ext == null || ord_name == null || ord_desc == null || notify_url == null || sign == null || ord_amt == null || service == null || partner == null || dispatch_cluster_target == null || ord_cur == null || ord_pmt_timeout == null || req_access_type == null || _input_charset == null || ord_id_ext == null || sign_type == null || return_url == null || req_client_ip_ext == null) {
                        PublicData.getInstance().setWebBusiness(null);
                        BusProvider.getInstance().post(new PayEvent(false));
                        return;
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
                    // Saved before alipayGateway runs, since that step reads the fields from
                    // PublicData.
                    PublicData.getInstance().setWebBusiness(webBusiness);
                    if (PublicData.getInstance().getWebBusiness() != null) {
                        alipayGateway();
                        return;
                    }
                    BusProvider.getInstance().post(new PayEvent(false));
                    return;
                }
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new TreeMap<String, String>();
                // The eight values scraped by payGetway go back under their own names; bankId is
                // the number captured from the 支付宝 button's formsubmit call.
                params.put("tranData", encodeParam(payGateway.getTranData()));
                params.put("transType", encodeParam(payGateway.getTransType()));
                params.put("channelId", encodeParam(payGateway.getChannelId()));
                params.put("appId", encodeParam(payGateway.getAppId()));
                params.put("merSignMsg", encodeParam(payGateway.getMerSignMsg()));
                params.put("merCustomIp", encodeParam(payGateway.getMerCustomIp()));
                params.put("orderTimeoutDate", encodeParam(payGateway.getOrderTimeoutDate()));
                params.put("bankId", encodeParam(payGateway.getBankId()));
                return params;
            }
        };
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Step3.4 支付宝轮询检测
     */
    final void qrPayLoopCheck() {
        // Uses the context id and loop-check URL scraped by alipayGateway; when the gateway is
        // missing, any earlier loop-check result is also cleared.
        final AlipayGateway alipayGateway = PublicData.getInstance().getAlipayGateway();
        if (alipayGateway == null) {
            PublicData.getInstance().setQrPayLoopCheck(null);
            BusProvider.getInstance().post(new PayEvent(false));
            return;
        }
        UrlParamUtils UrlParamUtils = new UrlParamUtils();
        // qrTokenId is sent empty and _input_charset is fixed to utf-8; only qrContextId comes
        // from the scraped page.
        UrlParamUtils.appendParam("qrTokenId", "");
        UrlParamUtils.appendParam("qrContextId", alipayGateway.getQrContextId());
        UrlParamUtils.appendParam("_input_charset", "utf-8");
        // The current time in milliseconds makes each poll URL different, so a cached reply to an
        // earlier poll is not reused.
        UrlParamUtils.appendParam("_", System.currentTimeMillis() + "");
        // The parameters are appended as a query string to the loop-check URL that was scraped
        // from the Alipay page.
        CookieStringRequest request = new CookieStringRequest(alipayGateway.getQrPayLoopCheckUrl() + "?" + UrlParamUtils.getParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.v("Response:%s", response);
                if (response != null) {
                    // Any text before the first "{" is dropped so that only the JSON part is
                    // parsed, and a reply with no brace at all fails.
                    int index = response.indexOf("{");
                    if (index < 0) {
                        PublicData.getInstance().setQrPayLoopCheck(null);
                        BusProvider.getInstance().post(new PayEvent(false));
                        return;
                    }
                    String json = response.substring(index);
                    try {
                        QrPayLoopCheck qrPayLoopCheck = JSON.parseObject(json, new TypeReference<QrPayLoopCheck>() {
                        });
                        // Any non-null parsed object counts as success: it is stored in PublicData
                        // for subscribers, and this is the only place the chain posts
                        // PayEvent(true).
                        if (qrPayLoopCheck != null) {
                            PublicData.getInstance().setQrPayLoopCheck(qrPayLoopCheck);
                            BusProvider.getInstance().post(new PayEvent(true));
                            return;
                        }
                    } catch (Exception e) {
                        // A parse failure is printed and falls through to the failed PayEvent
                        // below.
                        e.printStackTrace();
                    }
                }
                BusProvider.getInstance().post(new PayEvent(false));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new PayEvent(false));
            }
        });
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Fetches the pay switch settings with a plain StringRequest, not a CookieStringRequest, and
     * posts a PaySwitchEvent that carries null after any failure.
     */
    @Override
    public void paySwitch() {
        StringRequest request = new StringRequest(Request.Method.GET, "https://client.trainapp.example/train/www/index.php?m=TradeOrderClientV2&a=paySwitch",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.v("Response:%s", response);
                        if (response != null) {
                            try {
                                PaySwitchResponse paySwitchResponse = JSON.parseObject(response, new TypeReference<PaySwitchResponse>() {
                                });
                                // Uses the same session-id handshake as agentDetail: the code on
                                // LyRequestManager is refreshed and the request resent, for as
                                // long as replies carry a session id.
                                if (paySwitchResponse.getSession_id() != null) {
                                    String code = CoreUtils.code(paySwitchResponse.getSession_id());
                                    LyRequestManager.getInstance().setCode(code);
                                    paySwitch();
                                    return;
                                }
                                // Null data still posts an event, so subscribers must accept a
                                // PaySwitchEvent with no settings.
                                PaySwitch paySwitch = paySwitchResponse.getData();
                                BusProvider.getInstance().post(new PaySwitchEvent(paySwitch));
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                VolleyLog.e("Error: ", e.getMessage());
                            }
                        }
                        // Reached on a null response or after a parse exception, including a null
                        // parse result that fails at getSession_id.
                        BusProvider.getInstance().post(new PaySwitchEvent(null));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                CommonUtils.handleError();
                BusProvider.getInstance().post(new PaySwitchEvent(null));
            }
        });
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }
}
