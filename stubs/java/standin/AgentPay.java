/*
 * Stand-in for the app server's pay actions (module TradeOrderClientV2): which ways to pay are on
 * (paySwitch, from its settings in stubs/data/pay.json), the pay data of an order it holds for the
 * way chosen (agentDetailAll: the WeChat prepay, the Alipay merchant and signing key, the UnionPay
 * trade number), and uploadOrder, which takes a ticket-service order in for paying by WeChat or
 * UnionPay and holds it with the agent orders. Nothing here is paid: billing is not rebuilt.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class AgentPay {

    /** Minutes an uploaded order waits for its payment. */
    private static final int PAY_TIME_OUT = 30;
    /** The pay types the app sends, by their paySwitch key. */
    private static final Map<String, String> SWITCHES = new LinkedHashMap<>();

    static {
        SWITCHES.put("alipay", "ali");
        SWITCHES.put("weixin", "weixin");
        SWITCHES.put("unionpay", "unionpay");
    }

    private final JSONObject settings;
    private final AgentOrders agentOrders;
    /** The merchant's Alipay signing key (PKCS8, base64; made when first asked for) and WeChat API key. */
    private String privateKey;
    private final String partnerKey;

    AgentPay(AgentOrders agentOrders, File settingsFile) throws IOException {
        this.agentOrders = agentOrders;
        settings = JSON.parseObject(new String(Files.readAllBytes(settingsFile.toPath()), StandardCharsets.UTF_8));
        partnerKey = Long.toHexString(new SecureRandom().nextLong()) + Long.toHexString(new SecureRandom().nextLong());
    }

    void addActions(AppServer appServer) {
        appServer.action(AgentOrders.MODULE, "paySwitch", (query, request) -> AppServer.reply(true, settings.getJSONObject("paySwitch")));
        appServer.action(AgentOrders.MODULE, "agentDetailAll", (query, request) -> agentDetailAll(query));
        appServer.action(AgentOrders.MODULE, "uploadOrder", (query, request) -> uploadOrder(query));
    }

    private synchronized String privateKey() {
        if (privateKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return privateKey;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The pay data of an unpaid order for a way to pay that is on; status false otherwise. */
    private StandInServer.Reply agentDetailAll(JSONObject query) {
        String payType = query.getString("paytype");
        JSONObject order = agentOrders.get(query.getString("orderId"));
        String payMaxTime = order == null ? null : order.getString("payMaxTime");
        if (order == null || !AgentOrders.UNPAID.equals(order.getString("orderStatus")) || !SWITCHES.containsKey(payType)
                || settings.getJSONObject("paySwitch").getIntValue(SWITCHES.get(payType)) != 1
                || payMaxTime.compareTo(now("yyyy-MM-dd HH:mm:ss")) <= 0) {
            return AppServer.reply(false, null);
        }
        String orderId = order.getString("orderId");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("orderId", orderId);
        detail.put("agentId", settings.getString("agentId"));
        detail.put("totalAmount", order.getString("totalAmount"));
        detail.put("userMobile", order.getString("userMobile"));
        detail.put("payTimeOut", order.getString("payTimeOut"));
        detail.put("payMaxTime", payMaxTime);
        if (payType.equals("weixin")) {
            JSONObject weixin = settings.getJSONObject("weixin");
            detail.put("appId", weixin.getString("appId"));
            detail.put("partnerId", weixin.getString("partnerId"));
            detail.put("partnerKey", partnerKey);
            detail.put("prePayId", "wx" + now("yyyyMMddHHmmss") + orderId);
        } else if (payType.equals("alipay")) {
            JSONObject alipay = settings.getJSONObject("alipay");
            detail.put("partner", alipay.getString("partner"));
            detail.put("seller", alipay.getString("seller"));
            detail.put("privateKey", privateKey());
        } else {
            detail.put("aliTradeNo", now("yyyyMMddHHmmss") + orderId);
        }
        return AppServer.reply(true, detail);
    }

    /** Holds a ticket-service order (the app's OrderDTOData) for paying, under a new orderId. */
    private StandInServer.Reply uploadOrder(JSONObject query) {
        JSONObject dto = query.getJSONObject("order");
        if (dto == null || dto.getString("sequence_no") == null || !SWITCHES.containsKey(query.getString("paytype"))) {
            return AppServer.reply(false, null);
        }
        JSONArray from = dto.getJSONArray("from_station_name_page");
        JSONArray to = dto.getJSONArray("to_station_name_page");
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject order = new JSONObject(true);
        order.put("phone", query.getString("phone"));
        order.put("userMobile", query.getString("phone"));
        order.put("agentOrderId", dto.getString("sequence_no"));
        order.put("trainCode", dto.getString("train_code_page"));
        order.put("startStation", from == null || from.isEmpty() ? null : from.getString(0));
        order.put("endStation", to == null || to.isEmpty() ? null : to.getString(0));
        order.put("totalAmount", dto.getString("ticket_total_price_page"));
        order.put("createTime", format.format(new Date(now)));
        order.put("payTimeOut", String.valueOf(PAY_TIME_OUT));
        order.put("payMaxTime", format.format(new Date(now + PAY_TIME_OUT * 60000L)));
        order.put("orderStatus", AgentOrders.UNPAID);
        String orderId = agentOrders.hold(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", orderId);
        data.put("agentId", settings.getIntValue("agentId"));
        data.put("agentOrderId", dto.getString("sequence_no"));
        data.put("userMobile", order.getString("userMobile"));
        data.put("payTimeOut", PAY_TIME_OUT);
        data.put("payMaxTime", order.getString("payMaxTime"));
        return AppServer.reply(true, data);
    }
}
