/*
 * Carries the parameters of one payment order request as a mutable serializable bean: seventeen
 * String fields, a getter and a setter for each, and a toString that prints them all. Amounts,
 * times, timeouts and the charset are all kept as text, so their format is whatever the caller
 * writes. The class computes nothing. sign and sign_type are stored as given and are not
 * recomputed when another field changes.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every field stays null until its setter
 * runs.
 */
public class WebBusiness implements Serializable {
    private String ord_time_ext; //商户订单产生时间
    private String ord_name;  //订单名称
    private String ord_desc; //订单描述
    private String notify_url; // 服务器通知的页面
    /**
     * Stored verbatim. Nothing here keeps it in step with the other fields: after setOrd_amt or
     * any other setter runs, this value is unchanged unless setSign is called again.
     */
    private String sign; //商户签名校验值
    /**
     * Held as text, so no rounding or currency scale is applied here; getOrd_amt returns exactly
     * the string that was set.
     */
    private String ord_amt; //商户订单金额
    private String service; //服务名称
    private String partner; //合作方商户号
    private String dispatch_cluster_target; //订单分发集群目标
    private String ord_cur; //商家订单的币种
    private String ord_pmt_timeout; //支付超时时间
    private String req_access_type;  //请求的接入方式
    private String input_charset; //商户网站请求参数提交时所使用的字符集编码
    private String ord_id_ext;  //商户订单号
    private String sign_type; //签名方式
    private String return_url; //页面消息通知到商户网站的页面
    /**
     * The client address is stored as plain text with no format check, so any string, including
     * null, is kept.
     */
    private String req_client_ip_ext; //客户端终端请求ip

    /**
     * Getters return the stored strings unchanged, and null for any field never set.
     */
    public String getDispatch_cluster_target() {
        return dispatch_cluster_target;
    }

    public String getInput_charset() {
        return input_charset;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrd_amt() {
        return ord_amt;
    }

    public String getOrd_cur() {
        return ord_cur;
    }

    public String getOrd_desc() {
        return ord_desc;
    }

    public String getOrd_id_ext() {
        return ord_id_ext;
    }

    public String getOrd_name() {
        return ord_name;
    }

    public String getOrd_pmt_timeout() {
        return ord_pmt_timeout;
    }

    public String getOrd_time_ext() {
        return ord_time_ext;
    }

    public String getPartner() {
        return partner;
    }

    public String getReq_access_type() {
        return req_access_type;
    }

    public String getReq_client_ip_ext() {
        return req_client_ip_ext;
    }

    public String getReturn_url() {
        return return_url;
    }

    public String getService() {
        return service;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    /**
     * Setters assign without validation, so null and empty text are accepted alike.
     */
    public void setDispatch_cluster_target(String dispatch_cluster_target) {
        this.dispatch_cluster_target = dispatch_cluster_target;
    }

    public void setInput_charset(String input_charset) {
        this.input_charset = input_charset;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOrd_amt(String ord_amt) {
        this.ord_amt = ord_amt;
    }

    public void setOrd_cur(String ord_cur) {
        this.ord_cur = ord_cur;
    }

    public void setOrd_desc(String ord_desc) {
        this.ord_desc = ord_desc;
    }

    public void setOrd_id_ext(String ord_id_ext) {
        this.ord_id_ext = ord_id_ext;
    }

    public void setOrd_name(String ord_name) {
        this.ord_name = ord_name;
    }

    public void setOrd_pmt_timeout(String ord_pmt_timeout) {
        this.ord_pmt_timeout = ord_pmt_timeout;
    }

    public void setOrd_time_ext(String ord_time_ext) {
        this.ord_time_ext = ord_time_ext;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setReq_access_type(String req_access_type) {
        this.req_access_type = req_access_type;
    }

    public void setReq_client_ip_ext(String req_client_ip_ext) {
        this.req_client_ip_ext = req_client_ip_ext;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    /**
     * Prints all seventeen fields in declaration order, each in quotes, so an unset field shows as
     * 'null'. sign and notify_url are included along with the rest.
     */
    @Override
    public String toString() {
        return "WebBusiness{" +
                "ord_time_ext='" + ord_time_ext + '\'' +
                ", ord_name='" + ord_name + '\'' +
                ", ord_desc='" + ord_desc + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", sign='" + sign + '\'' +
                ", ord_amt='" + ord_amt + '\'' +
                ", service='" + service + '\'' +
                ", partner='" + partner + '\'' +
                ", dispatch_cluster_target='" + dispatch_cluster_target + '\'' +
                ", ord_cur='" + ord_cur + '\'' +
                ", ord_pmt_timeout='" + ord_pmt_timeout + '\'' +
                ", req_access_type='" + req_access_type + '\'' +
                ", input_charset='" + input_charset + '\'' +
                ", ord_id_ext='" + ord_id_ext + '\'' +
                ", sign_type='" + sign_type + '\'' +
                ", return_url='" + return_url + '\'' +
                ", req_client_ip_ext='" + req_client_ip_ext + '\'' +
                '}';
    }
}
