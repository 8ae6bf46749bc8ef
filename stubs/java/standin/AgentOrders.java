/*
 * Stand-in for the app server's agent orders (module TradeOrderClientV2): the check before an
 * order, the insurances offered with it, the price of an order (tickets of the timetable and the
 * insurance, for each passenger) and the order itself, which holds its seats on the timetable's run
 * and is kept in memory, unpaid, in the form of the app's OrderDetail, for the agent order list.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Timetable.yuan;

final class AgentOrders {

    static final String MODULE = "TradeOrderClientV2";
    /** The state of a new order. */
    static final String UNPAID = "未支付";
    /** A phone with this many unpaid orders may order no more until it pays or cancels. */
    private static final int MAX_UNPAID = 5;
    /** Minutes an order waits for its payment. */
    private static final int PAY_TIME_OUT = 30;

    /** The insurances offered: id, name, price (yuan a ticket), description ('|' between lines). */
    private static final List<String[]> INSURANCES = Arrays.asList(
            new String[]{"1", "不购买保险", "0", "不购买附加服务"},
            new String[]{"2", "乘车意外险", "10", "意外身故、伤残保障30万元|意外医疗保障3万元"},
            new String[]{"3", "优先出票套餐", "20", "含乘车意外险|优先为您出票"});

    private final Timetable timetable;
    /** The orders in OrderDetail form (and the ordering user's phone), by orderId. */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private int lastId = 10000000;

    AgentOrders(Timetable timetable) {
        this.timetable = timetable;
    }

    void addActions(AppServer appServer) {
        appServer.action(MODULE, "checkBlackList", (query, request) -> checkBlackList(query));
        appServer.action(MODULE, "getInsuranceList", (query, request) -> getInsuranceList());
        appServer.action(MODULE, "getOrderPrice", (query, request) -> getOrderPrice(query));
        appServer.action(MODULE, "addOrder", (query, request) -> addOrder(query));
    }

    /** @return the agent orders in OrderDetail form (with "phone"), in the order they were made */
    synchronized List<JSONObject> orders() {
        return new ArrayList<>(orders.values());
    }

    /** @return the order of that orderId, or null */
    synchronized JSONObject get(String orderId) {
        return orders.get(orderId);
    }

    /** Deletes the order of that orderId (OrderCentreService). */
    synchronized void remove(String orderId) {
        orders.remove(orderId);
    }

    /** Holds an order made elsewhere (an uploaded ticket-service order) under the next orderId. */
    synchronized String hold(JSONObject order) {
        order.put("orderId", String.valueOf(++lastId));
        orders.put(order.getString("orderId"), order);
        return order.getString("orderId");
    }

    private synchronized int unpaid(String phone) {
        int count = 0;
        for (JSONObject order : orders.values()) {
            if (phone != null && phone.equals(order.getString("phone")) && UNPAID.equals(order.getString("orderStatus"))) {
                count++;
            }
        }
        return count;
    }

    private static Map<String, Object> item(boolean status, String message) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("status", status);
        item.put("message", message);
        return item;
    }

    /** no_ems: whether the user may order; ems: whether an invoice may be posted with it. */
    private StandInServer.Reply checkBlackList(JSONObject query) {
        boolean may = unpaid(query.getString("phone")) < MAX_UNPAID;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ems", item(may, may ? "" : "您有未支付的订单，请先支付或取消"));
        data.put("no_ems", item(may, may ? "" : "您有未支付的订单，请先支付或取消"));
        return AppServer.reply(true, data);
    }

    private StandInServer.Reply getInsuranceList() {
        List<Object> list = new ArrayList<>();
        for (String[] insurance : INSURANCES) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", insurance[0]);
            item.put("name", insurance[1]);
            item.put("price", insurance[2]);
            item.put("txt", insurance[2] + "元/张");
            item.put("description", insurance[3]);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("showPrice", true);
        data.put("list", list);
        return AppServer.reply(true, data);
    }

    private static String[] insurance(String id) {
        for (String[] insurance : INSURANCES) {
            if (insurance[0].equals(id)) {
                return insurance;
            }
        }
        return null;
    }

    /**
     * The order the app sends (OrderModel.buildOrder) priced on the timetable: the train of trainNo
     * between the stations named, the seat type of seatTypeCode, each passenger's ticket and
     * insurance. Also what the order keeps: its OrderDetail fields.
     *
     * @return the priced order, or null when the order cannot be made
     */
    private JSONObject price(JSONObject query) {
        Timetable.Train train = timetable.train(String.valueOf(query.getString("trainNo")));
        String seatTypeCode = query.getString("seatTypeCode");
        String[] insurance = insurance(query.getString("insuranceId"));
        JSONArray passengers = query.getJSONArray("passengers");
        String userMobile = query.getString("userMobile");
        if (train == null || seatTypeCode == null || seatTypeCode.length() != 1 || insurance == null
                || passengers == null || passengers.isEmpty() || passengers.size() > 5
                || userMobile == null || !userMobile.matches("1[3-9]\\d{9}")) {
            return null;
        }
        int from = train.indexOf(timetable.codes.get(query.getString("startStation")));
        int to = train.indexOf(timetable.codes.get(query.getString("endStation")));
        char seatType = seatTypeCode.charAt(0);
        LocalDateTime start;
        try {
            start = LocalDateTime.parse(String.valueOf(query.getString("trainStartTime")),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (DateTimeParseException e) {
            return null;
        }
        if (from < 0 || to <= from || train.seatTypes.indexOf(seatType) < 0 || start.toLocalDate().isBefore(LocalDate.now())) {
            return null;
        }
        Timetable.Stop a = train.stops.get(from);
        Timetable.Stop b = train.stops.get(to);
        int ticketPrice = train.price(seatType, from, to);
        int insurancePrice = Integer.parseInt(insurance[2]) * 10;
        JSONArray detail = new JSONArray();
        for (int i = 0; i < passengers.size(); i++) {
            JSONObject passenger = passengers.getJSONObject(i);
            String name = passenger.getString("userName");
            String idNo = passenger.getString("idNo");
            if (name == null || name.trim().isEmpty() || idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
                return null;
            }
            JSONObject item = new JSONObject(true);
            item.put("userName", name);
            item.put("idCard", idNo);
            // The app sends the ticket service's type ("2" child); its agent orders count 0 adult, 1 child.
            item.put("ticketType", "2".equals(passenger.getString("ticketType")) ? 1 : 0);
            item.put("seatType", query.getString("seatType"));
            item.put("ticketPrice", yuan(ticketPrice));
            item.put("insuranceTypeId", insurance[0]);
            item.put("insurance", insurance[1]);
            item.put("orderStatus", UNPAID);
            detail.add(item);
        }
        int count = detail.size();
        int total = (ticketPrice + insurancePrice) * count;
        JSONObject priceDetail = new JSONObject(true);
        priceDetail.put("车票(" + query.getString("seatType") + ")", yuan(ticketPrice) + "元 × " + count);
        if (insurancePrice > 0) {
            priceDetail.put(insurance[1], yuan(insurancePrice) + "元 × " + count);
        }

        JSONObject order = new JSONObject(true);
        order.put("phone", query.getString("phone"));
        order.put("userMobile", userMobile);
        order.put("trainCode", train.code);
        order.put("trainNo", train.trainNo);
        order.put("startStation", a.name);
        order.put("endStation", b.name);
        order.put("trainStartTime", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        order.put("trainEndTime", start.plusMinutes(b.arriveAt - a.departAt).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        // The day the run leaves its first stop, for the seats it holds.
        order.put("startDate", start.toLocalDate().minusDays(a.departAt / 1440).format(DateTimeFormatter.BASIC_ISO_DATE));
        order.put("seatTypeCode", seatTypeCode);
        order.put("seatType", query.getString("seatType"));
        order.put("ticketPrice", yuan(ticketPrice));
        order.put("totalTickets", String.valueOf(count));
        order.put("totalAmount", yuan(total));
        order.put("priceDetail", priceDetail.toJSONString());
        order.put("detail", detail);
        order.put("postName", query.getString("postName"));
        order.put("postPhone", query.getString("postPhone"));
        order.put("postCode", query.getString("postCode"));
        order.put("postAddress", query.getString("postAddress"));
        return order;
    }

    private StandInServer.Reply getOrderPrice(JSONObject query) {
        JSONObject order = price(query);
        if (order == null) {
            return AppServer.reply(false, null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("priceDetail", order.getString("priceDetail"));
        data.put("totalAmount", Float.parseFloat(order.getString("totalAmount")));
        return AppServer.reply(true, data);
    }

    /** The priced order holds its seats on the run and waits PAY_TIME_OUT minutes for its payment. */
    private StandInServer.Reply addOrder(JSONObject query) {
        JSONObject order = price(query);
        if (order == null || !timetable.takeSeats(order.getString("trainNo"), order.getString("startDate"),
                order.getString("seatTypeCode").charAt(0), order.getJSONArray("detail").size())) {
            return AppServer.reply(false, null);
        }
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        order.put("createTime", format.format(now));
        order.put("payTimeOut", String.valueOf(PAY_TIME_OUT));
        order.put("payMaxTime", format.format(new Date(now.getTime() + PAY_TIME_OUT * 60000L)));
        order.put("orderStatus", UNPAID);
        synchronized (this) {
            order.put("orderId", String.valueOf(++lastId));
            orders.put(order.getString("orderId"), order);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.getString("orderId"));
        data.put("userMobile", order.getString("userMobile"));
        data.put("payTimeOut", PAY_TIME_OUT);
        data.put("payMaxTime", order.getString("payMaxTime"));
        return AppServer.reply(true, data);
    }
}
