/*
 * Stand-in for the ticket service's pay steps: the signed-in account's unpaid orders
 * (queryMyOrderNoComplete), then, for the order to pay, continuePayNoCompleteMyOrder, the pay page
 * (payOrder/init) and the pay check (paycheckNew), whose payForm carries the order to the epay pages
 * of PayGateways. An order waits PAY_MINUTES for its payment; after that the ticket service no
 * longer holds it for paying.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.Timetable.yuan;

public final class PayService {

    /** Minutes an order waits for its payment. */
    private static final int PAY_MINUTES = 30;
    private static final Map<Character, String> SEAT_NAMES = new HashMap<>();
    private static final Map<String, String> TICKET_TYPE_NAMES = new HashMap<>();
    private static final Map<String, String> ID_TYPE_NAMES = new HashMap<>();

    static {
        String[] seats = {"9商务座", "P特等座", "M一等座", "O二等座", "6高级软卧", "4软卧", "3硬卧", "2软座", "1硬座"};
        for (String seat : seats) {
            SEAT_NAMES.put(seat.charAt(0), seat.substring(1));
        }
        TICKET_TYPE_NAMES.put("1", "成人票");
        TICKET_TYPE_NAMES.put("2", "儿童票");
        TICKET_TYPE_NAMES.put("3", "学生票");
        TICKET_TYPE_NAMES.put("4", "残军票");
        ID_TYPE_NAMES.put("1", "中国居民身份证");
        ID_TYPE_NAMES.put("C", "港澳居民来往内地通行证");
        ID_TYPE_NAMES.put("G", "台湾居民来往大陆通行证");
        ID_TYPE_NAMES.put("B", "护照");
    }

    private final Accounts accounts;
    private final Orders orders;
    private final PayGateways gateways;
    /** The order each session is paying, from continuePayNoCompleteMyOrder on. */
    private final Map<String, String> paying = new ConcurrentHashMap<>();
    /** Orders whose pay time was ended before PAY_MINUTES (endPayTime). */
    private final Set<String> ended = ConcurrentHashMap.newKeySet();

    PayService(Accounts accounts, Orders orders, PayGateways gateways) {
        this.accounts = accounts;
        this.orders = orders;
        this.gateways = gateways;
    }

    void addRoutes(StandInServer server) {
        server.route("/otn/queryOrder/queryMyOrderNoComplete", this::queryMyOrderNoComplete);
        server.route("/otn/queryOrder/continuePayNoCompleteMyOrder", this::continuePayNoCompleteMyOrder);
        server.route("/otn/payOrder/init", this::payOrderInit);
        server.route("/otn/payOrder/paycheckNew", this::paycheckNew);
    }

    /**
     * For tests: the order's pay time runs out now, as it does PAY_MINUTES after the order (the app
     * never calls this).
     */
    public void endPayTime(String sequenceNo) {
        ended.add(sequenceNo);
    }

    private long deadline(Orders.Order order) {
        return ended.contains(order.sequenceNo) ? 0 : order.orderTime + PAY_MINUTES * 60000L;
    }

    /** @return the order if it is the account's, unpaid and within its pay time, else null */
    private Orders.Order payable(String account, String sequenceNo) {
        Orders.Order order = account == null || sequenceNo == null ? null : orders.get(account, sequenceNo);
        return order != null && Orders.UNPAID.equals(order.state) && System.currentTimeMillis() < deadline(order)
                ? order : null;
    }

    private static StandInServer.Reply reply(boolean status, String message, Object data) {
        return StandInServer.json(TicketService.reply(status, message, data));
    }

    /** @return the sum of the order's ticket prices, in tenths of a yuan */
    private static int total(Orders.Order order) {
        int total = 0;
        for (Orders.Ticket ticket : order.tickets) {
            total += ticket.price;
        }
        return total;
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** @return the order in the form of the app's OrderDTOData (with its tickets) */
    static Map<String, Object> orderDTO(Orders.Order order) {
        String startTrainDate = order.trainDate + " " + order.startTime;
        List<Object> tickets = new ArrayList<>();
        for (Orders.Ticket ticket : order.tickets) {
            Map<String, Object> passenger = new LinkedHashMap<>();
            passenger.put("passenger_name", ticket.passengerName);
            passenger.put("passenger_id_type_code", ticket.idType);
            passenger.put("passenger_id_type_name", ID_TYPE_NAMES.get(ticket.idType));
            passenger.put("passenger_id_no", ticket.idNo);
            Map<String, Object> train = new LinkedHashMap<>();
            train.put("from_station_name", order.fromName);
            train.put("to_station_name", order.toName);
            train.put("station_train_code", order.trainCode);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sequence_no", order.sequenceNo);
            item.put("ticket_status_name", "待支付");
            item.put("return_flag", "N");
            item.put("coach_name", ticket.coachNo);
            item.put("seat_name", ticket.seatNo + "号");
            item.put("seat_type_code", String.valueOf(ticket.seatType));
            item.put("seat_type_name", SEAT_NAMES.get(ticket.seatType));
            item.put("ticket_type_code", ticket.ticketType);
            item.put("ticket_type_name", TICKET_TYPE_NAMES.get(ticket.ticketType));
            item.put("start_train_date_page", startTrainDate);
            item.put("str_ticket_price_page", yuan(ticket.price));
            item.put("passengerDTO", passenger);
            item.put("stationTrainDTO", train);
            tickets.add(item);
        }
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("sequence_no", order.sequenceNo);
        dto.put("order_date", time(order.orderTime, "yyyy-MM-dd HH:mm:ss"));
        dto.put("ticket_totalnum", order.tickets.size());
        dto.put("ticket_total_price_page", yuan(total(order)));
        dto.put("from_station_name_page", Collections.singletonList(order.fromName));
        dto.put("to_station_name_page", Collections.singletonList(order.toName));
        dto.put("start_train_date_page", startTrainDate);
        dto.put("train_code_page", order.trainCode);
        dto.put("arrive_time_page", order.arriveTime);
        dto.put("pay_flag", "Y");
        dto.put("cancel_flag", "Y");
        dto.put("return_flag", "N");
        dto.put("tickets", tickets);
        return dto;
    }

    /** The account's orders that wait for their payment, newest first; no orderDBList when there is none. */
    private StandInServer.Reply queryMyOrderNoComplete(StandInServer.Request request) {
        String account = accounts.accountOf(request.session);
        if (account == null) {
            return reply(false, "用户未登录", null);
        }
        List<Object> list = new ArrayList<>();
        for (Orders.Order order : orders.of(account)) {
            if (payable(account, order.sequenceNo) != null) {
                list.add(0, orderDTO(order));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (!list.isEmpty()) {
            data.put("orderDBList", list);
            data.put("to_page", "db");
        }
        return reply(true, null, data);
    }

    /** Takes up the payment of an order: existError "N" when the account may pay it now. */
    private StandInServer.Reply continuePayNoCompleteMyOrder(StandInServer.Request request) {
        String sequenceNo = request.params.get("sequence_no");
        Orders.Order order = "pay".equals(request.params.get("pay_flag"))
                ? payable(accounts.accountOf(request.session), sequenceNo) : null;
        Map<String, Object> data = new LinkedHashMap<>();
        if (order == null) {
            data.put("existError", "Y");
            data.put("errorMsg", "订单不存在或已超过支付时间");
        } else {
            paying.put(request.session, sequenceNo);
            data.put("existError", "N");
        }
        return reply(true, null, data);
    }

    /** @return the order the session took up for paying, if it is still payable */
    private Orders.Order paying(StandInServer.Request request) {
        return payable(accounts.accountOf(request.session), paying.get(request.session));
    }

    /** The pay page of the order being paid: its number, amount and pay deadline. */
    private StandInServer.Reply payOrderInit(StandInServer.Request request) {
        Orders.Order order = paying(request);
        String body = order == null ? "<p>没有待支付的订单</p>"
                : "<p>订单号：" + order.sequenceNo + "</p><p>总票价：" + yuan(total(order)) + "元</p><p>请在"
                + time(deadline(order), "HH:mm") + "前完成支付</p>";
        return StandInServer.text("text/html;charset=utf-8",
                "<!DOCTYPE html>\n<html>\n<head><title>支付订单</title></head>\n<body>\n" + body + "\n</body>\n</html>\n");
    }

    /** The pay check: flag and, for an order still payable, the payForm for epay. */
    private StandInServer.Reply paycheckNew(StandInServer.Request request) {
        Orders.Order order = paying(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", order != null);
        if (order != null) {
            data.put("payForm", gateways.payForm(order.sequenceNo, yuan(total(order)) + "0",
                    time(order.orderTime, "yyyyMMddHHmmss"), time(deadline(order), "yyyyMMddHHmmss")));
        }
        return reply(true, null, data);
    }
}
