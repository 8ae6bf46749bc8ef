/*
 * Describes one order as listed for the account: its sequence number and date, the tickets it
 * holds, and display-ready strings for stations, train date, train code and total price. The from
 * and to station names are lists rather than single strings, so a reader must pick an element. The
 * pay, cancel and return flags are strings that this class does not interpret.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

public class OrderDTOData implements Serializable {
    private String sequence_no;
    private String order_date;
    /**
     * Each Ticket carries its own passenger and train details; the list is null until set.
     */
    private List<Ticket> tickets;
    /**
     * Held as a list; the class puts no bound on its size and does not check that it is non-empty.
     */
    private List<String> from_station_name_page;
    private List<String> to_station_name_page;
    private String start_train_date_page;
    private String train_code_page;
    /**
     * Already-formatted text for display, not a number to compute with.
     */
    private String ticket_total_price_page;
    /**
     * These three flags are kept as raw strings, so any comparison must match the exact text that
     * was set.
     */
    private String pay_flag;
    private String cancel_flag;
    private String return_flag;

    public String getSequence_no() {
        return sequence_no;
    }

    public String getOrder_date() {
        return order_date;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public List<String> getFrom_station_name_page() {
        return from_station_name_page;
    }

    public List<String> getTo_station_name_page() {
        return to_station_name_page;
    }

    public String getStart_train_date_page() {
        return start_train_date_page;
    }

    public String getTrain_code_page() {
        return train_code_page;
    }

    public String getTicket_total_price_page() {
        return ticket_total_price_page;
    }

    public String getPay_flag() {
        return pay_flag;
    }

    public String getCancel_flag() {
        return cancel_flag;
    }

    public String getReturn_flag() {
        return return_flag;
    }

    public void setSequence_no(String sequence_no) {
        this.sequence_no = sequence_no;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public void setFrom_station_name_page(List<String> from_station_name_page) {
        this.from_station_name_page = from_station_name_page;
    }

    public void setTo_station_name_page(List<String> to_station_name_page) {
        this.to_station_name_page = to_station_name_page;
    }

    public void setStart_train_date_page(String start_train_date_page) {
        this.start_train_date_page = start_train_date_page;
    }

    public void setTrain_code_page(String train_code_page) {
        this.train_code_page = train_code_page;
    }

    public void setTicket_total_price_page(String ticket_total_price_page) {
        this.ticket_total_price_page = ticket_total_price_page;
    }

    public void setPay_flag(String pay_flag) {
        this.pay_flag = pay_flag;
    }

    public void setCancel_flag(String cancel_flag) {
        this.cancel_flag = cancel_flag;
    }

    public void setReturn_flag(String return_flag) {
        this.return_flag = return_flag;
    }
}
