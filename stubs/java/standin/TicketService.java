/*
 * Stand-in for the ticket service: the station list, the left-ticket query (its log step, the first
 * query path, which names the stand-in's own path in c_url, and that path), the seat prices and a
 * train's stops, each computed from the request and the timetable.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TicketService {

    /** The query path the first path sends the app on to, relative to /otn/ as c_url names it. */
    static final String QUERY_PATH = "leftTicket/queryZ";
    /** Tickets are sold this many days ahead; the sale of a new day opens at SALE_TIME (HHmm). */
    private static final int CONTROL_DAY = 29;
    private static final String SALE_TIME = "0800";
    /** The last day of the timetable (yyyyMMdd). */
    private static final String CONTROL_TRAIN_DAY = "20301231";

    private final Timetable timetable;

    TicketService(Timetable timetable) {
        this.timetable = timetable;
    }

    void addRoutes(StandInServer server) {
        server.route("/otn/resources/js/framework/station_name.js",
                request -> StandInServer.text("application/javascript;charset=utf-8", timetable.stationList));
        server.route("/otn/leftTicket/log", this::log);
        server.route("/otn/leftTicket/query", this::queryMoved);
        server.route("/otn/" + QUERY_PATH, this::query);
        server.route("/otn/leftTicket/queryTicketPrice", this::queryTicketPrice);
        server.route("/otn/czxx/queryByTrainNo", this::queryByTrainNo);
    }

    /** The ticket service's reply envelope. */
    static Map<String, Object> reply(boolean status, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("validateMessagesShowId", "_validatorMessage");
        reply.put("status", status);
        reply.put("httpstatus", 200);
        if (data != null) {
            reply.put("data", data);
        }
        reply.put("messages", message == null ? Collections.emptyList() : Collections.singletonList(message));
        reply.put("validateMessages", Collections.emptyMap());
        return reply;
    }

    /** @return the message that rejects the left-ticket query's parameters, or null */
    private String checkQuery(Map<String, String> params) {
        try {
            LocalDate.parse(String.valueOf(params.get("leftTicketDTO.train_date")));
        } catch (DateTimeParseException e) {
            return "出发日期格式不正确";
        }
        if (!hasStation(params.get("leftTicketDTO.from_station")) || !hasStation(params.get("leftTicketDTO.to_station"))) {
            return "出发地或目的地不正确";
        }
        return null;
    }

    private boolean hasStation(String telecode) {
        return timetable.codes.containsValue(telecode);
    }

    private StandInServer.Reply log(StandInServer.Request request) {
        Map<String, String> params = request.params;
        String message = checkQuery(params);
        return StandInServer.json(reply(message == null, message, ""));
    }

    /** The first query path: names the path that answers (as the app and TrainDetailModel follow). */
    private StandInServer.Reply queryMoved(StandInServer.Request request) {
        Map<String, String> params = request.params;
        Map<String, Object> reply = reply(false, null, null);
        reply.put("c_name", "CLeftTicketUrl");
        reply.put("c_url", QUERY_PATH);
        return StandInServer.json(reply);
    }

    /** The trains that stop at the start station before the end station, leaving on the asked date. */
    private StandInServer.Reply query(StandInServer.Request request) {
        Map<String, String> params = request.params;
        String message = checkQuery(params);
        if (message != null) {
            return StandInServer.json(reply(false, message, null));
        }
        LocalDate date = LocalDate.parse(params.get("leftTicketDTO.train_date"));
        List<Object> trains = new ArrayList<>();
        for (Timetable.Train train : timetable.trains) {
            int from = train.indexOf(params.get("leftTicketDTO.from_station"));
            int to = train.indexOf(params.get("leftTicketDTO.to_station"));
            if (from >= 0 && to > from) {
                trains.add(trainItem(train, from, to, date));
            }
        }
        return StandInServer.json(reply(true, null, trains));
    }

    private Map<String, Object> trainItem(Timetable.Train train, int from, int to, LocalDate date) {
        Timetable.Stop a = train.stops.get(from);
        Timetable.Stop b = train.stops.get(to);
        Timetable.Stop first = train.stops.get(0);
        Timetable.Stop last = train.stops.get(train.stops.size() - 1);
        String startDate = date.minusDays(a.departAt / 1440).format(DateTimeFormatter.BASIC_ISO_DATE);
        StringBuilder ypInfo = new StringBuilder();
        for (char seatType : train.seatTypes.toCharArray()) {
            ypInfo.append(seatType).append(String.format("%05d%04d",
                    train.price(seatType, from, to), timetable.seatsLeft(train, startDate, seatType)));
        }
        int minutes = b.arriveAt - a.departAt;
        boolean onSale = onSale(date);

        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("train_no", train.trainNo);
        dto.put("station_train_code", train.code);
        dto.put("start_station_telecode", first.code);
        dto.put("start_station_name", first.name);
        dto.put("end_station_telecode", last.code);
        dto.put("end_station_name", last.name);
        dto.put("from_station_telecode", a.code);
        dto.put("from_station_name", a.name);
        dto.put("to_station_telecode", b.code);
        dto.put("to_station_name", b.name);
        dto.put("start_time", a.depart);
        dto.put("arrive_time", b.arrive);
        dto.put("day_difference", String.valueOf(b.arriveAt / 1440 - a.departAt / 1440));
        dto.put("lishi", String.format("%02d:%02d", minutes / 60, minutes % 60));
        dto.put("lishiValue", String.valueOf(minutes));
        dto.put("canWebBuy", onSale ? "Y" : "N");
        dto.put("yp_info", ypInfo.toString());
        dto.put("seat_types", train.seatTypes);
        dto.put("start_train_date", startDate);
        dto.put("control_train_day", CONTROL_TRAIN_DAY);
        dto.put("control_day", CONTROL_DAY);
        dto.put("sale_time", SALE_TIME);
        dto.put("location_code", first.code.substring(2) + "1");
        dto.put("from_station_no", String.format("%02d", from + 1));
        dto.put("to_station_no", String.format("%02d", to + 1));

        Map<String, Object> item = new LinkedHashMap<>();
        item.put("queryLeftNewDTO", dto);
        item.put("secretStr", onSale ? secretStr(train.trainNo, date.toString(), a.code, b.code, startDate) : "");
        item.put("buttonTextInfo", onSale ? "预订" : "暂不发售");
        return item;
    }

    /** @return whether tickets for that day are on sale now */
    private static boolean onSale(LocalDate date) {
        LocalDate today = LocalDate.now();
        LocalDate lastDay = today.plusDays(CONTROL_DAY);
        LocalTime saleTime = LocalTime.parse(SALE_TIME, DateTimeFormatter.ofPattern("HHmm"));
        return !date.isBefore(today)
                && (date.isBefore(lastDay) || date.equals(lastDay) && !LocalTime.now().isBefore(saleTime));
    }

    private static String secretStr(String... fields) {
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(String.join("|", fields).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return what a secretStr of the left-ticket query stands for: train_no, train date (yyyy-MM-dd),
     * from and to telecode, the day the run leaves its first stop (yyyyMMdd); null for anything else
     */
    static String[] decodeSecretStr(String secretStr) {
        try {
            String[] fields = new String(Base64.getUrlDecoder().decode(secretStr), StandardCharsets.UTF_8).split("\\|");
            return fields.length == 5 ? fields : null;
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /** The prices of the asked seat types between the two stops, keyed by seat type, in yuan ("¥553.0"). */
    private StandInServer.Reply queryTicketPrice(StandInServer.Request request) {
        Map<String, String> params = request.params;
        Timetable.Train train = timetable.train(params.get("train_no"));
        int from = stopNo(params.get("from_station_no"));
        int to = stopNo(params.get("to_station_no"));
        if (train == null || from < 0 || to <= from || to >= train.stops.size()) {
            return StandInServer.json(reply(false, "没有找到该车次的票价", null));
        }
        Map<String, Object> prices = new LinkedHashMap<>();
        String seatTypes = params.get("seat_types");
        for (char seatType : (seatTypes == null ? "" : seatTypes).toCharArray()) {
            if (train.seatTypes.indexOf(seatType) >= 0) {
                int price = train.price(seatType, from, to);
                prices.put(String.valueOf(seatType), "¥" + price / 10 + "." + price % 10);
            }
        }
        prices.put("train_no", train.trainNo);
        return StandInServer.json(reply(true, null, prices));
    }

    /** @return the index of the stop of a station_no ("01" is the first stop), or -1 */
    private static int stopNo(String stationNo) {
        try {
            return Integer.parseInt(stationNo) - 1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The train's stops; those outside the asked stretch have isEnabled false. */
    private StandInServer.Reply queryByTrainNo(StandInServer.Request request) {
        Map<String, String> params = request.params;
        Timetable.Train train = timetable.train(params.get("train_no"));
        if (train == null) {
            return StandInServer.json(reply(false, "没有找到该车次", null));
        }
        int from = train.indexOf(params.get("from_station_telecode"));
        int to = train.indexOf(params.get("to_station_telecode"));
        int lastIndex = train.stops.size() - 1;
        List<Object> stops = new ArrayList<>();
        for (int i = 0; i <= lastIndex; i++) {
            Timetable.Stop stop = train.stops.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            if (i == 0) {
                item.put("start_station_name", stop.name);
                item.put("station_train_code", train.code);
                item.put("end_station_name", train.stops.get(lastIndex).name);
            }
            item.put("station_no", String.format("%02d", i + 1));
            item.put("station_name", stop.name);
            item.put("arrive_time", stop.arrive);
            item.put("start_time", i == lastIndex ? stop.arrive : stop.depart);
            item.put("stopover_time", i == 0 || i == lastIndex ? "----" : (stop.departAt - stop.arriveAt) + "分钟");
            item.put("isEnabled", from >= 0 && to > from && i >= from && i <= to);
            stops.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", stops);
        return StandInServer.json(reply(true, null, data));
    }
}
