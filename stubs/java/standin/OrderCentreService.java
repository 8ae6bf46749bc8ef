/*
 * Stand-in for the order centres. The ticket service's part: the signed-in account's paid orders of
 * Orders as the app's order centre lists them (those not travelled yet, and the history, by order
 * date or travel date within the asked range; PayService lists the unpaid ones), the cancel of an
 * unpaid order and the return of a paid ticket (its cost by the hours left before the train leaves,
 * then the ticket marked returned). The app server's part (module TradeOrderClientV2): the agent
 * orders of AgentOrders listed for a phone, an order's detail, its cancel, delete and refund. Seats
 * given up go back to the timetable's run. Billing is not rebuilt: only a test's own call pays an
 * order (payOrder, payAgentOrder).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.Timetable.yuan;

public final class OrderCentreService {

    /** Agent order states besides AgentOrders.UNPAID. */
    private static final String CANCELLED = "已取消";
    private static final String ISSUED = "出票成功";
    private static final String CHANGED = "有退改记录";
    private static final String REFUNDED = "已退票";

    private final Timetable timetable;
    private final Accounts accounts;
    private final Orders orders;
    private final AgentOrders agentOrders;
    /** The order and ticket each session confirmed for return last (returnTicketAffirm). */
    private final Map<String, Object[]> affirmed = new ConcurrentHashMap<>();

    OrderCentreService(Timetable timetable, Accounts accounts, Orders orders, AgentOrders agentOrders) {
        this.timetable = timetable;
        this.accounts = accounts;
        this.orders = orders;
        this.agentOrders = agentOrders;
    }

    void addRoutes(StandInServer server, AppServer appServer) {
        server.route("/otn/queryOrder/queryMyOrder", this::queryMyOrder);
        server.route("/otn/queryOrder/cancelNoCompleteMyOrder", this::cancelNoCompleteMyOrder);
        server.route("/otn/queryOrder/returnTicketAffirm", this::returnTicketAffirm);
        server.route("/otn/queryOrder/returnTicket", this::returnTicket);
        appServer.action(AgentOrders.MODULE, "getOrderList", (query, request) -> getOrderList(query));
        appServer.action(AgentOrders.MODULE, "getOrderDetail", (query, request) -> getOrderDetail(query));
        appServer.action(AgentOrders.MODULE, "cancelOrder", (query, request) -> cancelOrder(query));
        appServer.action(AgentOrders.MODULE, "deleteOrder", (query, request) -> deleteOrder(query));
        appServer.action(AgentOrders.MODULE, "refundOrder", (query, request) -> refundOrder(request));
    }

    /**
     * For tests: the account's unpaid order is paid, as a payment reported paid would make it (the
     * app never calls this).
     */
    public void payOrder(String account, String sequenceNo) {
        Orders.Order order = orders.get(account, sequenceNo);
        synchronized (order) {
            if (Orders.UNPAID.equals(order.state)) {
                order.state = Orders.PAID;
            }
        }
    }

    /**
     * For tests: the unpaid agent order is paid, as a payment reported paid would make it, and the
     * agent buys its tickets on the seats the order holds (the app never calls this).
     */
    public void payAgentOrder(String orderId) {
        JSONObject order = agentOrders.get(orderId);
        synchronized (order) {
            if (!AgentOrders.UNPAID.equals(order.getString("orderStatus"))) {
                return;
            }
            JSONArray detail = order.getJSONArray("detail");
            Timetable.Train train = timetable.train(order.getString("trainNo"));
            char seatType = order.getString("seatTypeCode").charAt(0);
            int sold = train.seats[train.seatTypes.indexOf(seatType)]
                    - timetable.seatsLeft(train, order.getString("startDate"), seatType) - detail.size();
            for (int i = 0; i < detail.size(); i++) {
                JSONObject item = detail.getJSONObject(i);
                item.put("orderStatus", ISSUED);
                item.put("canRefund", true);
                item.put("realSeatType", item.getString("seatType"));
                item.put("realTicketPrice", Float.parseFloat(item.getString("ticketPrice")));
                item.put("zuoweihao", String.format("%02d车%03d号", (sold + i) / 100 + 1, (sold + i) % 100 + 1));
            }
            order.put("ticketnumber", "E" + (200000000 + Integer.parseInt(orderId) % 100000000));
            order.put("orderStatus", ISSUED);
        }
    }

    // ---- the ticket service ----

    private static StandInServer.Reply reply(boolean status, String message, Object data) {
        return StandInServer.json(TicketService.reply(status, message, data));
    }

    /** @return when the train leaves the order's from station */
    private static LocalDateTime departure(Orders.Order order) {
        return LocalDateTime.parse(order.trainDate + "T" + order.startTime);
    }

    /** @return whether the ticket may be returned: paid, not returned, the train not gone yet */
    private static boolean returnable(Orders.Order order, Orders.Ticket ticket) {
        return Orders.PAID.equals(order.state) && !ticket.returned && LocalDateTime.now().isBefore(departure(order));
    }

    /** @return whether the order is done with: its train gone, or all its tickets returned */
    private static boolean finished(Orders.Order order) {
        boolean returned = true;
        for (Orders.Ticket ticket : order.tickets) {
            returned &= ticket.returned;
        }
        return returned || !LocalDateTime.now().isBefore(departure(order));
    }

    /** The paid order as OrderDTOData, with what may be done with it and each ticket's state. */
    private static Map<String, Object> paidOrderDTO(Orders.Order order) {
        Map<String, Object> dto = PayService.orderDTO(order);
        boolean returnable = false;
        List<?> tickets = (List<?>) dto.get("tickets");
        for (int i = 0; i < tickets.size(); i++) {
            Orders.Ticket ticket = order.tickets.get(i);
            @SuppressWarnings("unchecked")
            Map<String, Object> item = (Map<String, Object>) tickets.get(i);
            item.put("ticket_status_name", ticket.returned ? "已退票" : "已支付");
            item.put("return_flag", returnable(order, ticket) ? "Y" : "N");
            returnable |= returnable(order, ticket);
        }
        dto.put("pay_flag", "N");
        dto.put("cancel_flag", "N");
        dto.put("return_flag", returnable ? "Y" : "N");
        return dto;
    }

    /**
     * The account's paid orders whose order date (queryType 1) or travel date (queryType 2) lies in
     * queryStartDate..queryEndDate: query_where G those not finished, H the finished ones; newest
     * first, the page pageIndex of pageSize orders.
     */
    private StandInServer.Reply queryMyOrder(StandInServer.Request request) {
        Map<String, String> params = request.params;
        String account = accounts.accountOf(request.session);
        if (account == null) {
            return reply(false, "用户未登录", null);
        }
        LocalDate start;
        LocalDate end;
        int pageSize;
        int pageIndex;
        try {
            start = LocalDate.parse(String.valueOf(params.get("queryStartDate")));
            end = LocalDate.parse(String.valueOf(params.get("queryEndDate")));
            pageSize = Integer.parseInt(params.get("pageSize"));
            pageIndex = Integer.parseInt(params.get("pageIndex"));
        } catch (DateTimeParseException | NumberFormatException e) {
            return reply(false, "查询条件不正确", null);
        }
        boolean byTravelDate = "2".equals(params.get("queryType"));
        List<Object> list = new ArrayList<>();
        for (Orders.Order order : orders.of(account)) {
            LocalDate date = byTravelDate ? LocalDate.parse(order.trainDate)
                    : LocalDateTime.ofInstant(Instant.ofEpochMilli(order.orderTime), ZoneId.systemDefault()).toLocalDate();
            if (Orders.PAID.equals(order.state) && !date.isBefore(start) && !date.isAfter(end)
                    && (finished(order) ? "H" : "G").equals(params.get("query_where"))) {
                list.add(0, paidOrderDTO(order));
            }
        }
        int from = Math.min(list.size(), Math.max(0, pageIndex * pageSize));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("OrderDTODataList", list.subList(from, Math.min(list.size(), from + Math.max(0, pageSize))));
        data.put("order_total_number", String.valueOf(list.size()));
        return reply(true, null, data);
    }

    /** Cancels an unpaid order of the account; its seats go back to the run. */
    private StandInServer.Reply cancelNoCompleteMyOrder(StandInServer.Request request) {
        String account = accounts.accountOf(request.session);
        Orders.Order order = account == null ? null : orders.get(account, request.params.get("sequence_no"));
        if (order == null) {
            return reply(false, "订单不存在", null);
        }
        synchronized (order) {
            if (!Orders.UNPAID.equals(order.state)) {
                return reply(false, Orders.CANCELLED.equals(order.state) ? "该订单已取消" : "该订单已支付，不能取消", null);
            }
            order.state = Orders.CANCELLED;
        }
        for (Orders.Ticket ticket : order.tickets) {
            timetable.takeSeats(order.trainNo, order.startDate, ticket.seatType, -1);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("existError", "N");
        return reply(true, null, data);
    }

    /**
     * What returning a ticket of the account's order (named by its coach, seat and passenger) pays
     * back: 15 days or more before the train leaves nothing is kept, 48 hours or more 5%, 24 hours
     * or more 10%, later 20%, rounded to half a yuan; amount in fen. The session's returnTicket
     * then returns this ticket.
     */
    private StandInServer.Reply returnTicketAffirm(StandInServer.Request request) {
        Map<String, String> params = request.params;
        String account = accounts.accountOf(request.session);
        Orders.Order order = account == null ? null : orders.get(account, params.get("sequence_no"));
        Orders.Ticket ticket = null;
        for (Orders.Ticket each : order == null ? new ArrayList<Orders.Ticket>() : order.tickets) {
            if (each.coachNo.equals(params.get("coach_name")) && (each.seatNo + "号").equals(params.get("seat_name"))
                    && each.passengerName.equals(params.get("passenger_name"))) {
                ticket = each;
            }
        }
        if (ticket == null) {
            return reply(false, "车票不存在", null);
        }
        if (!returnable(order, ticket)) {
            return reply(false, "该车票不能退票", null);
        }
        long hours = Duration.between(LocalDateTime.now(), departure(order)).toHours();
        int percent = hours >= 15 * 24 ? 0 : hours >= 48 ? 5 : hours >= 24 ? 10 : 20;
        int cost = Math.round(ticket.price * percent / 500f) * 5;
        affirmed.put(request.session, new Object[]{order, ticket});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ticket_price", yuan(ticket.price));
        data.put("return_cost", yuan(cost));
        data.put("return_price", yuan(ticket.price - cost));
        data.put("amount", String.valueOf((ticket.price - cost) * 10));
        return reply(true, null, data);
    }

    /** Returns the ticket the session confirmed last; its seat goes back to the run. */
    private StandInServer.Reply returnTicket(StandInServer.Request request) {
        Object[] confirmed = affirmed.remove(request.session);
        if (confirmed == null) {
            return reply(false, "请先确认退票信息", null);
        }
        Orders.Order order = (Orders.Order) confirmed[0];
        Orders.Ticket ticket = (Orders.Ticket) confirmed[1];
        synchronized (order) {
            if (!returnable(order, ticket)) {
                return reply(false, "该车票不能退票", null);
            }
            ticket.returned = true;
        }
        timetable.takeSeats(order.trainNo, order.startDate, ticket.seatType, -1);
        return reply(true, null, new LinkedHashMap<>());
    }

    // ---- the app server ----

    /**
     * The phone's orders among the ids of orderidstr (comma-separated) in the state orderStatus
     * ("all" for any), newest first; none without a phone.
     */
    private StandInServer.Reply getOrderList(JSONObject query) {
        String phone = query.getString("phone");
        String status = query.getString("orderStatus");
        List<String> ids = Arrays.asList(String.valueOf(query.getString("orderidstr")).split(","));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : agentOrders.orders()) {
            if (phone != null && phone.equals(order.getString("phone")) && ids.contains(order.getString("orderId"))
                    && ("all".equals(status) || order.getString("orderStatus").equals(status))) {
                list.add(0, order);
            }
        }
        return AppServer.reply(true, list);
    }

    private StandInServer.Reply getOrderDetail(JSONObject query) {
        JSONObject order = agentOrders.get(query.getString("orderId"));
        return AppServer.reply(order != null, order);
    }

    /** Cancels an unpaid order; its seats go back to the run. */
    private StandInServer.Reply cancelOrder(JSONObject query) {
        JSONObject order = agentOrders.get(query.getString("orderId"));
        if (order == null) {
            return AppServer.reply(false, null);
        }
        synchronized (order) {
            if (!AgentOrders.UNPAID.equals(order.getString("orderStatus"))) {
                return AppServer.reply(false, null);
            }
            order.put("orderStatus", CANCELLED);
            JSONArray detail = order.getJSONArray("detail");
            for (int i = 0; i < detail.size(); i++) {
                detail.getJSONObject(i).put("orderStatus", CANCELLED);
            }
            timetable.takeSeats(order.getString("trainNo"), order.getString("startDate"),
                    order.getString("seatTypeCode").charAt(0), -detail.size());
        }
        return AppServer.reply(true, null);
    }

    /** Deletes an order that no longer waits for its payment. */
    private StandInServer.Reply deleteOrder(JSONObject query) {
        JSONObject order = agentOrders.get(query.getString("orderId"));
        if (order == null || AgentOrders.UNPAID.equals(order.getString("orderStatus"))) {
            return AppServer.reply(false, null);
        }
        agentOrders.remove(order.getString("orderId"));
        return AppServer.reply(true, null);
    }

    /**
     * Refunds the refundable tickets of the order whose id is the form field order_detail (Base64,
     * as CoreUtils.encrypt writes it); their seats go back to the run.
     */
    private StandInServer.Reply refundOrder(StandInServer.Request request) {
        String content = request.params.get("order_detail");
        JSONObject order = content == null ? null : agentOrders.get(
                new String(Base64.getDecoder().decode(content.replace(' ', '+')), StandardCharsets.UTF_8));
        if (order == null) {
            return AppServer.reply(false, null);
        }
        synchronized (order) {
            JSONArray detail = order.getJSONArray("detail");
            int refunded = 0;
            float amount = order.getFloatValue("refundAmount");
            for (int i = 0; i < detail.size(); i++) {
                JSONObject item = detail.getJSONObject(i);
                if (item.getBooleanValue("canRefund")) {
                    item.put("canRefund", false);
                    item.put("orderStatus", REFUNDED);
                    amount += item.getFloatValue("realTicketPrice");
                    refunded++;
                }
            }
            if (refunded == 0) {
                return AppServer.reply(false, null);
            }
            order.put("refundAmount", String.valueOf(amount));
            order.put("orderStatus", CHANGED);
            timetable.takeSeats(order.getString("trainNo"), order.getString("startDate"),
                    order.getString("seatTypeCode").charAt(0), -refunded);
        }
        return AppServer.reply(true, null);
    }
}
