/*
 * Stand-in for the ticket service's orders: the orders booked through its queue (BookingService),
 * kept in memory by sequence number, each with its account, train run, stations, tickets and state,
 * for the steps that read them later (pay, the order lists, cancel, return).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Orders {

    /** An order booked and not paid yet; the only state a booking leaves. */
    static final String UNPAID = "unpaid";
    /** An order paid (a test's own call: billing is not rebuilt) or cancelled unpaid (OrderCentreService). */
    static final String PAID = "paid";
    static final String CANCELLED = "cancelled";

    static final class Ticket {
        String passengerName;
        /** The passenger's id type code ("1" ID card) and id number. */
        String idType;
        String idNo;
        /** "1" adult, "2" child, "3" student, "4" disabled soldier. */
        String ticketType;
        char seatType;
        /** Coach and seat number, e.g. "03" and "012". */
        String coachNo;
        String seatNo;
        /** In tenths of a yuan. */
        int price;
        /** Whether the ticket was returned (OrderCentreService). */
        boolean returned;
    }

    static final class Order {
        String sequenceNo;
        String account;
        String trainNo;
        String trainCode;
        /** The day the run leaves its first stop (yyyyMMdd) and the travel date (yyyy-MM-dd). */
        String startDate;
        String trainDate;
        String fromCode;
        String fromName;
        String toCode;
        String toName;
        /** Departure and arrival, HH:mm. */
        String startTime;
        String arriveTime;
        /** When the order was booked, in milliseconds. */
        long orderTime;
        final List<Ticket> tickets = new ArrayList<>();
        String state = UNPAID;
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int lastNo = 100000000;

    /** Keeps a new order under the next sequence number ("E" and nine digits). */
    synchronized Order add(Order order) {
        order.sequenceNo = "E" + ++lastNo;
        orders.put(order.sequenceNo, order);
        return order;
    }

    /** @return the order of that sequence number if it is the account's, else null */
    synchronized Order get(String account, String sequenceNo) {
        Order order = orders.get(sequenceNo);
        return order != null && order.account.equals(account) ? order : null;
    }

    /** @return the account's orders, oldest first */
    synchronized List<Order> of(String account) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.account.equals(account)) {
                list.add(order);
            }
        }
        return list;
    }
}
