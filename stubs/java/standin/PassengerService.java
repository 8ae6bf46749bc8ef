/*
 * Stand-in for the ticket service's passengers (the contacts of an account that tickets are booked
 * for): lists, adds, edits and deletes the passengers of the account the session is signed in to.
 * Each account starts with none; the passengers live in memory. The stand-in does no identity
 * check of its own, so every passenger it holds is marked as verified (total_times 99).
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class PassengerService {
    private static final String NOT_SIGNED_IN = "用户未登录";

    private final Accounts accounts;
    /** The passengers of each account, by id number, in the order they were added. */
    private final Map<String, Map<String, Map<String, Object>>> passengers = new HashMap<>();
    private int codes;

    PassengerService(Accounts accounts) {
        this.accounts = accounts;
    }

    void addRoutes(StandInServer server) {
        server.route("/otn/confirmPassenger/getPassengerDTOs", this::list);
        server.route("/otn/passengers/add", this::add);
        server.route("/otn/passengers/edit", this::edit);
        server.route("/otn/passengers/delete", this::delete);
    }

    /** @return the passengers of the request's account, or null when the session is signed out */
    private Map<String, Map<String, Object>> passengersOf(StandInServer.Request request) {
        String account = accounts.accountOf(request.session);
        if (account == null) {
            return null;
        }
        Map<String, Map<String, Object>> held = passengers.get(account);
        if (held == null) {
            held = new LinkedHashMap<>();
            passengers.put(account, held);
        }
        return held;
    }

    private synchronized StandInServer.Reply list(StandInServer.Request request) {
        Map<String, Map<String, Object>> held = passengersOf(request);
        if (held == null) {
            return StandInServer.json(TicketService.reply(false, NOT_SIGNED_IN, null));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isExist", true);
        data.put("exMsg", "");
        data.put("normal_passengers", new ArrayList<>(held.values()));
        return StandInServer.json(TicketService.reply(true, null, data));
    }

    private synchronized StandInServer.Reply add(StandInServer.Request request) {
        Map<String, Map<String, Object>> held = passengersOf(request);
        if (held == null) {
            return StandInServer.json(TicketService.reply(false, NOT_SIGNED_IN, null));
        }
        Map<String, String> params = request.params;
        String idNo = params.get("passenger_id_no");
        if (held.containsKey(idNo)) {
            return result(false, "证件号码为" + idNo + "的乘客已存在");
        }
        Map<String, Object> passenger = new LinkedHashMap<>();
        passenger.put("code", String.valueOf(++codes));
        passenger.put("index_id", String.valueOf(held.size()));
        fill(passenger, params);
        held.put(idNo, passenger);
        return result(true, "");
    }

    /** Changes the passenger named by the old_* fields; the new id number must not be another's. */
    private synchronized StandInServer.Reply edit(StandInServer.Request request) {
        Map<String, Map<String, Object>> held = passengersOf(request);
        if (held == null) {
            return StandInServer.json(TicketService.reply(false, NOT_SIGNED_IN, null));
        }
        Map<String, String> params = request.params;
        String oldIdNo = params.get("old_passenger_id_no");
        String idNo = params.get("passenger_id_no");
        Map<String, Object> passenger = held.get(oldIdNo);
        if (passenger == null) {
            return result(false, "没有找到该乘客");
        }
        if (!idNo.equals(oldIdNo) && held.containsKey(idNo)) {
            return result(false, "证件号码为" + idNo + "的乘客已存在");
        }
        fill(passenger, params);
        // Keeps the passenger's place in the list under its new id number.
        Map<String, Map<String, Object>> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : held.entrySet()) {
            renamed.put(entry.getKey().equals(oldIdNo) ? idNo : entry.getKey(), entry.getValue());
        }
        held.clear();
        held.putAll(renamed);
        return result(true, "");
    }

    private synchronized StandInServer.Reply delete(StandInServer.Request request) {
        Map<String, Map<String, Object>> held = passengersOf(request);
        if (held == null) {
            return StandInServer.json(TicketService.reply(false, NOT_SIGNED_IN, null));
        }
        Map<String, String> params = request.params;
        if (held.remove(params.get("passenger_id_no")) == null) {
            return result(false, "没有找到该乘客");
        }
        return result(true, "");
    }

    private static StandInServer.Reply result(boolean flag, String message) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", flag);
        data.put("message", message);
        return StandInServer.json(TicketService.reply(true, null, data));
    }

    /** Sets the fields of the add and edit forms; the birth date is read from the id number. */
    private static void fill(Map<String, Object> passenger, Map<String, String> params) {
        String idNo = params.get("passenger_id_no");
        String type = params.get("passenger_type");
        passenger.put("passenger_name", params.get("passenger_name"));
        passenger.put("sex_code", params.get("sex_code"));
        passenger.put("born_date", idNo.length() == 18
                ? idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14) : "");
        passenger.put("country_code", params.get("country_code"));
        passenger.put("passenger_id_type_code", params.get("passenger_id_type_code"));
        passenger.put("passenger_id_type_name", "1".equals(params.get("passenger_id_type_code")) ? "二代身份证" : "");
        passenger.put("passenger_id_no", idNo);
        passenger.put("passenger_type", type);
        passenger.put("passenger_type_name",
                "1".equals(type) ? "成人" : "2".equals(type) ? "儿童" : "3".equals(type) ? "学生" : "残疾军人");
        passenger.put("passenger_flag", "0");
        passenger.put("mobile_no", params.get("mobile_no"));
        passenger.put("phone_no", params.get("phone_no"));
        passenger.put("email", params.get("email"));
        passenger.put("address", params.get("address"));
        passenger.put("postalcode", params.get("postalcode"));
        passenger.put("total_times", "99");
    }
}
