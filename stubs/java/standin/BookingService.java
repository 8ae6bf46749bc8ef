/*
 * Stand-in for the ticket service's booking: the order request of a train picked in the left-ticket
 * query (its secretStr), the order page with the tokens of the booking (and the dynamic script it
 * names), the order check, the queue count, the queue itself (a wait that runs down over the polls
 * and then books the seats of the timetable or says why it could not) and the queue result. The
 * account is the one the session signed in to; the orders go to Orders, unpaid. The order's captcha
 * is LoginService's (rand=randp).
 */
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class BookingService {

    /** A queued order is booked at this many polls of its wait; each poll before it shows 60 s a poll left. */
    private static final int POLLS = 2;

    /** What a session is booking, from the order request on. */
    private static final class Booking {
        String account;
        Timetable.Train train;
        int from;
        int to;
        String trainDate;
        String startDate;
        /** The tokens of the order page. */
        String token;
        String keyCheck;
        String leftTicketStr;
        /** The passengers and captcha answer that passed the order check. */
        String passengerTicketStr;
        String randCode;
        List<Orders.Ticket> tickets;
        /** Polls left before the queued order is booked; 0 when not queued. */
        int polls;
        Orders.Order order;
        String failure;
    }

    private final Timetable timetable;
    private final Accounts accounts;
    private final Orders orders;
    private final Map<String, Booking> bookings = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** The dynamic script the order page names. */
    private final String dynamicJs = token(8);

    BookingService(Timetable timetable, Accounts accounts, Orders orders) {
        this.timetable = timetable;
        this.accounts = accounts;
        this.orders = orders;
    }

    void addRoutes(StandInServer server) {
        server.route("/otn/leftTicket/submitOrderRequest", this::submitOrderRequest);
        server.route("/otn/confirmPassenger/initDc", this::initDc);
        server.route("/otn/dynamicJs/" + dynamicJs, request -> StandInServer.text("application/javascript;charset=utf-8",
                "var dynamicJsName='" + dynamicJs + "';"));
        server.route("/otn/confirmPassenger/checkOrderInfo", this::checkOrderInfo);
        server.route("/otn/confirmPassenger/getQueueCount", this::getQueueCount);
        server.route("/otn/confirmPassenger/confirmSingleForQueue", this::confirmSingleForQueue);
        server.route("/otn/confirmPassenger/queryOrderWaitTime", this::queryOrderWaitTime);
        server.route("/otn/confirmPassenger/resultOrderForDcQueue", this::resultOrderForDcQueue);
    }

    private String token(int length) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(Character.forDigit(random.nextInt(16), 16));
        }
        return token.toString();
    }

    private static StandInServer.Reply reply(boolean status, String message, Object data) {
        return StandInServer.json(TicketService.reply(status, message, data));
    }

    /** @return data of a step that reports submitStatus and, on failure, errMsg */
    private static StandInServer.Reply submitStatus(String errMsg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("submitStatus", errMsg == null);
        if (errMsg != null) {
            data.put("errMsg", errMsg);
        }
        return reply(true, null, data);
    }

    /** @return the session's booking when it is signed in and the request carries the booking's token, else null */
    private Booking booking(StandInServer.Request request) {
        Booking booking = bookings.get(request.session);
        if (booking == null || booking.token == null
                || !booking.account.equals(accounts.accountOf(request.session))
                || !booking.token.equals(request.params.get("REPEAT_SUBMIT_TOKEN"))) {
            return null;
        }
        return booking;
    }

    /** The train picked in the left-ticket query: its secretStr names the run and the stations. */
    private StandInServer.Reply submitOrderRequest(StandInServer.Request request) {
        String account = accounts.accountOf(request.session);
        if (account == null) {
            return reply(false, "用户未登录", null);
        }
        String[] secret = TicketService.decodeSecretStr(request.params.get("secretStr"));
        Timetable.Train train = secret == null ? null : timetable.train(secret[0]);
        if (train == null || train.indexOf(secret[2]) < 0 || train.indexOf(secret[3]) <= train.indexOf(secret[2])
                || LocalDate.parse(secret[1]).isBefore(LocalDate.now())) {
            return reply(false, "车票信息已过期，请重新查询最新车票信息", null);
        }
        Booking booking = new Booking();
        booking.account = account;
        booking.train = train;
        booking.trainDate = secret[1];
        booking.from = train.indexOf(secret[2]);
        booking.to = train.indexOf(secret[3]);
        booking.startDate = secret[4];
        bookings.put(request.session, booking);
        return reply(true, null, "N");
    }

    /** The order page: its tokens in the page's script, leftTicketStr the run's seats as the query shows them. */
    private StandInServer.Reply initDc(StandInServer.Request request) {
        Booking booking = bookings.get(request.session);
        if (booking == null || !booking.account.equals(accounts.accountOf(request.session))) {
            return StandInServer.text("text/html;charset=utf-8", "<html><head><title>登录</title></head><body></body></html>");
        }
        booking.token = token(32);
        booking.keyCheck = token(56).toUpperCase();
        StringBuilder left = new StringBuilder();
        for (char seatType : booking.train.seatTypes.toCharArray()) {
            left.append(seatType).append(String.format("%05d%04d", booking.train.price(seatType, booking.from, booking.to),
                    timetable.seatsLeft(booking.train, booking.startDate, seatType)));
        }
        booking.leftTicketStr = left.toString();
        booking.tickets = null;
        booking.polls = 0;
        booking.order = null;
        booking.failure = null;
        String page = "<!DOCTYPE html>\n<html>\n<head>\n<title>订单信息</title>\n"
                + "<script src=\"/otn/dynamicJs/" + dynamicJs + "\" type=\"text/javascript\"></script>\n"
                + "<script type=\"text/javascript\">\n"
                + " var globalRepeatSubmitToken = '" + booking.token + "';\n"
                + " var ticketInfoForPassengerForm={'key_check_isChange':'" + booking.keyCheck + "',"
                + "'leftTicketStr':'" + booking.leftTicketStr + "','ypInfoDetail':'" + booking.leftTicketStr + "',"
                + "'train_date':'" + booking.trainDate + "','station_train_code':'" + booking.train.code + "'};\n"
                + "</script>\n</head>\n<body></body>\n</html>\n";
        return StandInServer.text("text/html;charset=utf-8", page);
    }

    /** @return whether randCode answers the session's order captcha */
    private static boolean captchaPassed(StandInServer.Request request, String randCode) {
        return LoginService.isAnswer(LoginService.captchaAnswer(request.session, "randp"), randCode);
    }

    /**
     * Parses passengerTicketStr ("seatType,0,ticketType,name,idType,idNo,mobile,N" a passenger,
     * joined by "_") into tickets of the booking's run.
     *
     * @return the reason the passengers cannot be booked, or null
     */
    private String parsePassengers(Booking booking, String passengerTicketStr, List<Orders.Ticket> tickets) {
        if (passengerTicketStr == null || passengerTicketStr.isEmpty()) {
            return "请选择乘车人";
        }
        String[] passengers = passengerTicketStr.split("_");
        if (passengers.length > 5) {
            return "每个订单最多只能购买5张车票";
        }
        for (int i = 0; i < passengers.length; i++) {
            String[] fields = passengers[i].split(",", -1);
            String who = "第" + (i + 1) + "位乘车人";
            if (fields.length != 8 || fields[0].length() != 1) {
                return who + "信息不完整";
            }
            Orders.Ticket ticket = new Orders.Ticket();
            ticket.seatType = fields[0].charAt(0);
            ticket.ticketType = fields[2];
            ticket.passengerName = fields[3];
            ticket.idType = fields[4];
            ticket.idNo = fields[5];
            if (booking.train.seatTypes.indexOf(ticket.seatType) < 0) {
                return who + "的席别本次列车没有";
            }
            if (!ticket.ticketType.matches("[1-4]")) {
                return who + "的票种不正确";
            }
            if (ticket.passengerName.trim().isEmpty()) {
                return who + "的姓名不能为空";
            }
            if (!"1".equals(ticket.idType) || !ticket.idNo.matches("\\d{17}[\\dXx]")) {
                return who + "的证件号码不正确";
            }
            for (Orders.Ticket other : tickets) {
                if (other.idNo.equalsIgnoreCase(ticket.idNo) && !"2".equals(ticket.ticketType) && !"2".equals(other.ticketType)) {
                    return ticket.passengerName + "在本订单中重复";
                }
            }
            ticket.price = booking.train.price(ticket.seatType, booking.from, booking.to);
            tickets.add(ticket);
        }
        return null;
    }

    private StandInServer.Reply checkOrderInfo(StandInServer.Request request) {
        Booking booking = booking(request);
        if (booking == null) {
            return reply(false, "系统忙，请稍后重试", null);
        }
        String randCode = request.params.get("randCode");
        if (!captchaPassed(request, randCode)) {
            return submitStatus("验证码输入错误");
        }
        List<Orders.Ticket> tickets = new ArrayList<>();
        String passengerTicketStr = request.params.get("passengerTicketStr");
        String reason = parsePassengers(booking, passengerTicketStr, tickets);
        if (reason != null) {
            return submitStatus(reason);
        }
        booking.passengerTicketStr = passengerTicketStr;
        booking.randCode = randCode;
        booking.tickets = tickets;
        return submitStatus(null);
    }

    /** @return the orders queued (not booked yet) on the run of that train and seat type, this session's left out */
    private int queued(String session, Timetable.Train train, String startDate, char seatType) {
        int count = 0;
        for (Map.Entry<String, Booking> entry : bookings.entrySet()) {
            Booking other = entry.getValue();
            if (!entry.getKey().equals(session) && other.polls > 0 && other.train == train
                    && other.startDate.equals(startDate) && other.tickets.get(0).seatType == seatType) {
                count++;
            }
        }
        return count;
    }

    /** The orders queued ahead and the seats left of the seat type, as one leftTicket record. */
    private StandInServer.Reply getQueueCount(StandInServer.Request request) {
        Booking booking = booking(request);
        Map<String, String> params = request.params;
        String seatType = params.get("seatType");
        if (booking == null || !booking.leftTicketStr.equals(params.get("leftTicket"))
                || !booking.train.trainNo.equals(params.get("train_no"))
                || !booking.train.stops.get(booking.from).code.equals(params.get("fromStationTelecode"))
                || !booking.train.stops.get(booking.to).code.equals(params.get("toStationTelecode"))
                || seatType == null || seatType.length() != 1 || booking.train.seatTypes.indexOf(seatType.charAt(0)) < 0) {
            return reply(false, "系统忙，请稍后重试", null);
        }
        char type = seatType.charAt(0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", "0");
        data.put("countT", String.valueOf(queued(request.session, booking.train, booking.startDate, type)));
        data.put("ticket", type + String.format("%05d%04d", booking.train.price(type, booking.from, booking.to),
                timetable.seatsLeft(booking.train, booking.startDate, type)));
        data.put("op_1", "false");
        data.put("op_2", "false");
        return reply(true, null, data);
    }

    /** Queues the checked order: its wait is POLLS polls and one more for each order queued ahead. */
    private StandInServer.Reply confirmSingleForQueue(StandInServer.Request request) {
        Booking booking = booking(request);
        Map<String, String> params = request.params;
        if (booking == null || !booking.keyCheck.equals(params.get("key_check_isChange"))
                || !booking.leftTicketStr.equals(params.get("leftTicketStr"))) {
            return reply(false, "系统忙，请稍后重试", null);
        }
        if (booking.tickets == null || !booking.passengerTicketStr.equals(params.get("passengerTicketStr"))
                || !booking.randCode.equals(params.get("randCode"))) {
            return submitStatus("订单信息已改变，请重新提交");
        }
        if (booking.polls > 0 || booking.order != null) {
            return submitStatus("您的订单已在排队中");
        }
        booking.polls = POLLS + queued(request.session, booking.train, booking.startDate, booking.tickets.get(0).seatType);
        return submitStatus(null);
    }

    /** Books the queued order on the run: seats of the timetable, coach and seat numbers in the order sold. */
    private void book(Booking booking) {
        char seatType = booking.tickets.get(0).seatType;
        int seats = booking.train.seats[booking.train.seatTypes.indexOf(seatType)];
        int sold = seats - timetable.seatsLeft(booking.train, booking.startDate, seatType);
        if (!timetable.takeSeats(booking.train.trainNo, booking.startDate, seatType, booking.tickets.size())) {
            booking.failure = "出票失败，余票不足，请重新预订";
            return;
        }
        Orders.Order order = new Orders.Order();
        order.account = booking.account;
        order.trainNo = booking.train.trainNo;
        order.trainCode = booking.train.code;
        order.startDate = booking.startDate;
        order.trainDate = booking.trainDate;
        Timetable.Stop from = booking.train.stops.get(booking.from);
        Timetable.Stop to = booking.train.stops.get(booking.to);
        order.fromCode = from.code;
        order.fromName = from.name;
        order.toCode = to.code;
        order.toName = to.name;
        order.startTime = from.depart;
        order.arriveTime = to.arrive;
        order.orderTime = System.currentTimeMillis();
        for (Orders.Ticket ticket : booking.tickets) {
            sold++;
            ticket.coachNo = String.format("%02d", (sold - 1) / 100 + 1);
            ticket.seatNo = String.format("%03d", (sold - 1) % 100 + 1);
            order.tickets.add(ticket);
        }
        booking.order = orders.add(order);
    }

    /** The wait of the queued order in seconds, then -1 and the order id, or -2 and the reason. */
    private StandInServer.Reply queryOrderWaitTime(StandInServer.Request request) {
        Booking booking = booking(request);
        if (booking == null) {
            return reply(false, "系统忙，请稍后重试", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("queryOrderWaitTimeStatus", true);
        if (booking.polls > 0 && --booking.polls == 0) {
            book(booking);
        }
        if (booking.polls > 0) {
            data.put("waitTime", booking.polls * 60);
            data.put("waitCount", booking.polls);
        } else if (booking.order != null) {
            data.put("waitTime", -1);
            data.put("orderId", booking.order.sequenceNo);
        } else {
            data.put("waitTime", -2);
            data.put("msg", booking.failure != null ? booking.failure : "没有排队中的订单");
        }
        data.put("tourFlag", "dc");
        return reply(true, null, data);
    }

    private StandInServer.Reply resultOrderForDcQueue(StandInServer.Request request) {
        Booking booking = booking(request);
        if (booking == null) {
            return reply(false, "系统忙，请稍后重试", null);
        }
        String sequenceNo = request.params.get("orderSequence_no");
        if (booking.order == null || !booking.order.sequenceNo.equals(sequenceNo)
                || orders.get(booking.account, sequenceNo) == null) {
            return submitStatus("订单不存在");
        }
        return submitStatus(null);
    }
}
