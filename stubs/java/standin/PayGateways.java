/*
 * Stand-in for the pay gateways a ticket-service order is paid through by Alipay: the ticket
 * service's epay pages (/pay/payGateway, the bank list; /pay/webBusiness, the form it posts to the
 * bank) and Alipay's (/gateway.do, which opens a QR payment; the loop check, which reports its
 * state; the QR page). Every page is computed from the order in the fields it is sent (its number
 * and amount in tranData, signed by the ticket service; the fields for Alipay signed by epay). The
 * loop check never reports an order paid: billing is not rebuilt.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class PayGateways {

    /** The bank id of Alipay in epay's bank list. */
    private static final String ALIPAY_BANK = "33000010";
    private static final String LOOP_CHECK_PATH = "/alipay/qrPayLoopCheck.htm";
    private static final String QR_PAGE_PATH = "/alipay/qrcode";
    /** The fields of the form epay posts to Alipay, in the order of its page. */
    private static final String[] ALIPAY_FIELDS = {"ord_time_ext", "ord_name", "ord_desc", "notify_url", "sign",
            "ord_amt", "service", "partner", "dispatch_cluster_target", "ord_cur", "ord_pmt_timeout",
            "req_access_type", "_input_charset", "ord_id_ext", "sign_type", "return_url", "req_client_ip_ext"};
    private static final String TIME = "yyyyMMddHHmmss";

    private final StandInServer server;
    /** The key the ticket service signs tranData with (HMAC-SHA256), and epay's key at Alipay (MD5). */
    private final byte[] ticketKey = new byte[32];
    private final String epayKey;
    /** The QR payments opened at Alipay: order number and amount, by qrContextId. */
    private final Map<String, String[]> payments = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    PayGateways(StandInServer server) {
        this.server = server;
        random.nextBytes(ticketKey);
        epayKey = Long.toHexString(random.nextLong());
        server.route("/pay/payGateway", this::payGateway);
        server.route("/pay/webBusiness", this::webBusiness);
        server.route("/gateway.do", this::alipayGateway);
        server.route(LOOP_CHECK_PATH, this::qrPayLoopCheck);
        server.route(QR_PAGE_PATH, this::qrPage);
    }

    /**
     * The ticket service's payForm for an order: tranData carries its number, amount (yuan), time
     * and pay deadline (yyyyMMddHHmmss); merSignMsg is the ticket service's signature of it.
     */
    Map<String, Object> payForm(String orderNo, String amount, String orderTime, String timeoutTime) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><orderNo>" + orderNo + "</orderNo><orderAmount>"
                + amount + "</orderAmount><orderDate>" + orderTime + "</orderDate><orderTimeoutDate>" + timeoutTime
                + "</orderTimeoutDate></root>";
        String tranData = base64(xml.getBytes(StandardCharsets.UTF_8));
        Map<String, Object> payForm = new LinkedHashMap<>();
        payForm.put("interfaceName", "PAY_SERVLET");
        payForm.put("interfaceVersion", "PAY_SERVLET");
        payForm.put("tranData", tranData);
        payForm.put("merSignMsg", sign(ticketKey, tranData));
        payForm.put("appId", "0001");
        payForm.put("transType", "01");
        return payForm;
    }

    /** URL-safe, so that no '+' is taken for a space on the way. */
    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String sign(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return base64(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    /** @return the order fields of a tranData that the ticket service signed, or null */
    private Map<String, String> order(Map<String, String> params) {
        String tranData = params.get("tranData");
        if (tranData == null || !sign(ticketKey, tranData).equals(params.get("merSignMsg"))) {
            return null;
        }
        String xml = new String(Base64.getUrlDecoder().decode(tranData), StandardCharsets.UTF_8);
        Map<String, String> order = new LinkedHashMap<>();
        Matcher matcher = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
        while (matcher.find()) {
            order.put(matcher.group(1), matcher.group(2));
        }
        return order;
    }

    private static StandInServer.Reply page(String title, String body) {
        return StandInServer.text("text/html;charset=utf-8", "<!DOCTYPE html>\n<html>\n<head><title>" + title
                + "</title></head>\n<body>\n" + body + "</body>\n</html>\n");
    }

    private static StandInServer.Reply error(String message) {
        return page("错误", "<p class=\"error\">" + message + "</p>\n");
    }

    /** epay's first page: the order's fields for the second step and the bank list. */
    private StandInServer.Reply payGateway(StandInServer.Request request) {
        Map<String, String> order = order(request.params);
        if (order == null) {
            return error("交易数据校验失败");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("tranData", request.params.get("tranData"));
        fields.put("transType", request.params.get("transType"));
        fields.put("channelId", "1");
        fields.put("appId", request.params.get("appId"));
        fields.put("merSignMsg", request.params.get("merSignMsg"));
        // The stand-in listens on loopback only: that is the customer's address.
        fields.put("merCustomIp", "127.0.0.1");
        fields.put("orderTimeoutDate", order.get("orderTimeoutDate"));
        StringBuilder body = new StringBuilder("<p>订单号：" + order.get("orderNo") + "　应付金额：" + order.get("orderAmount")
                + "元</p>\n<form id=\"form\" action=\"https://epay.12306.cn/pay/webBusiness\" method=\"post\">\n");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.append("<input type=\"hidden\" value=\"").append(field.getValue()).append("\" name=\"")
                    .append(field.getKey()).append("\" />\n");
        }
        body.append("<input type=\"hidden\" value=\"\" name=\"bankId\" />\n</form>\n")
                .append("<div class=\"bank\"><a href=\"#\" title=\"支付宝\" onclick=\"javascript:formsubmit('")
                .append(ALIPAY_BANK).append("')\">支付宝</a></div>\n");
        return page("网上支付", body.toString());
    }

    /** epay's second page: the form it posts to the bank chosen, signed for Alipay. */
    private StandInServer.Reply webBusiness(StandInServer.Request request) {
        Map<String, String> params = request.params;
        Map<String, String> order = order(params);
        if (order == null) {
            return error("交易数据校验失败");
        }
        if (!ALIPAY_BANK.equals(params.get("bankId"))) {
            return error("不支持的支付方式");
        }
        long minutesLeft;
        try {
            minutesLeft = (new SimpleDateFormat(TIME).parse(order.get("orderTimeoutDate")).getTime()
                    - System.currentTimeMillis()) / 60000;
        } catch (ParseException e) {
            return error("交易数据校验失败");
        }
        if (minutesLeft <= 0) {
            return error("订单已超过支付时间");
        }
        Map<String, String> fields = new TreeMap<>();
        fields.put("ord_time_ext", order.get("orderDate"));
        fields.put("ord_name", "铁路客票");
        fields.put("ord_desc", "订单号" + order.get("orderNo"));
        fields.put("notify_url", "https://epay.12306.cn/pay/alipayNotify");
        fields.put("ord_amt", order.get("orderAmount"));
        fields.put("service", "create_forex_trade");
        fields.put("partner", "2088101122136241");
        fields.put("dispatch_cluster_target", "epay");
        fields.put("ord_cur", "CNY");
        fields.put("ord_pmt_timeout", minutesLeft + "m");
        fields.put("req_access_type", "wap");
        fields.put("_input_charset", "utf-8");
        fields.put("ord_id_ext", order.get("orderNo"));
        fields.put("return_url", "https://epay.12306.cn/pay/alipayReturn");
        fields.put("req_client_ip_ext", params.get("merCustomIp"));
        fields.put("sign", AppServer.md5(signed(fields) + epayKey));
        fields.put("sign_type", "MD5");
        StringBuilder body = new StringBuilder("<form id=\"alipaysubmit\" action=\"https://mapi.alipay.com/gateway.do\" method=\"post\">\n");
        for (String name : ALIPAY_FIELDS) {
            body.append("<input type=\"hidden\"  name=\"").append(name).append("\" value=\"").append(fields.get(name)).append("\">\n");
        }
        body.append("</form>\n<script>document.forms['alipaysubmit'].submit();</script>\n");
        return page("正在跳转", body.toString());
    }

    /** @return the text epay signs: the fields but sign and sign_type, k=v in key order, joined by '&' */
    private static String signed(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            if (!field.getKey().equals("sign") && !field.getKey().equals("sign_type")) {
                text.append(text.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            }
        }
        return text.toString();
    }

    /** Alipay: opens a QR payment for the order of a form that epay signed. */
    private StandInServer.Reply alipayGateway(StandInServer.Request request) {
        Map<String, String> fields = new TreeMap<>();
        for (String name : ALIPAY_FIELDS) {
            String value = request.params.get(name);
            if (value == null) {
                return error("ILLEGAL_ARGUMENT");
            }
            fields.put(name, value);
        }
        if (!AppServer.md5(signed(fields) + epayKey).equals(fields.get("sign"))) {
            return error("ILLEGAL_SIGN");
        }
        byte[] id = new byte[12];
        random.nextBytes(id);
        String qrContextId = base64(id);
        payments.put(qrContextId, new String[]{fields.get("ord_id_ext"), fields.get("ord_amt")});
        return page("支付宝 - 网上支付", "<p>" + fields.get("ord_name") + "　" + fields.get("ord_amt") + "元</p>\n"
                + "<form id=\"qrForm\">\n"
                + "<input name=\"qrPayLoopCheckUrl\" type=\"hidden\" value=\"https://mapi.alipay.com" + LOOP_CHECK_PATH + "\">\n"
                + "<input name=\"qrContextId\" type=\"hidden\" value=\"" + qrContextId + "\">\n</form>\n");
    }

    /** The state of a QR payment, and its QR code: an order here is never paid. */
    private StandInServer.Reply qrPayLoopCheck(StandInServer.Request request) {
        String qrContextId = request.params.get("qrContextId");
        String[] payment = qrContextId == null ? null : payments.get(qrContextId);
        Map<String, Object> state = new LinkedHashMap<>();
        if (payment == null) {
            state.put("stat", "fail");
            state.put("errorCode", "QR_CONTEXT_NOT_EXIST");
        } else {
            state.put("stat", "ok");
            state.put("tradeStatus", "WAIT_BUYER_PAY");
            state.put("qrCode", server.getUrl() + QR_PAGE_PATH + "?qrContextId=" + qrContextId);
        }
        return StandInServer.json(state);
    }

    /** What the QR code opens: the order and amount to pay. */
    private StandInServer.Reply qrPage(StandInServer.Request request) {
        String[] payment = payments.get(String.valueOf(request.params.get("qrContextId")));
        if (payment == null) {
            return error("二维码已失效");
        }
        return page("支付宝扫码支付", "<p>订单号：" + payment[0] + "</p>\n<p>应付金额：" + payment[1] + "元</p>\n"
                + "<p>请使用支付宝扫一扫完成付款</p>\n");
    }
}
