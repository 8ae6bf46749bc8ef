/*
 * Describes one ticket inside an order: its status, price, refund figures, seat and coach, ticket
 * type and date, all as display strings, plus two nested objects for the passenger and the train.
 * PassengerDTO and StationTrainDTO are static nested classes, so they can be created without a
 * Ticket and are linked to it only through the setters. Every field is a plain getter/setter pair,
 * and no field is computed from another.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * A ticket of a ticket-service order (OrderDTOData.tickets).
 */
public class Ticket implements Serializable {
    private String ticket_status_name;
    /**
     * Kept as text; this class does not interpret the flag's values.
     */
    private String return_flag;
    /**
     * These four money fields are strings that are never parsed or related to one another here, so
     * any arithmetic needs the caller to parse them.
     */
    private String amount;
    private String ticket_price;
    private String return_cost;
    private String return_price;
    /**
     * Coach and seat names are display text, kept exactly as set.
     */
    private String coach_name;
    private String seat_name;
    private String seat_type_name;
    private String start_train_date_page;
    /**
     * A preformatted price string, separate from ticket_price; this class does not keep the two in
     * step.
     */
    private String str_ticket_price_page;
    private String ticket_type_name;
    /**
     * Null until set, so reading a passenger name through it before then throws a
     * NullPointerException.
     */
    private PassengerDTO passengerDTO;
    /**
     * Holds the station names and train code; like passengerDTO, it is null until set.
     */
    private StationTrainDTO stationTrainDTO;

    public String getTicket_status_name() {
        return ticket_status_name;
    }

    public String getReturn_flag() {
        return return_flag;
    }

    public String getAmount() {
        return amount;
    }

    public String getTicket_price() {
        return ticket_price;
    }

    public String getReturn_cost() {
        return return_cost;
    }

    public String getReturn_price() {
        return return_price;
    }

    public String getCoach_name() {
        return coach_name;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public String getSeat_type_name() {
        return seat_type_name;
    }

    public String getStart_train_date_page() {
        return start_train_date_page;
    }

    public String getStr_ticket_price_page() {
        return str_ticket_price_page;
    }

    public String getTicket_type_name() {
        return ticket_type_name;
    }

    public PassengerDTO getPassengerDTO() {
        return passengerDTO;
    }

    public StationTrainDTO getStationTrainDTO() {
        return stationTrainDTO;
    }

    public void setTicket_status_name(String ticket_status_name) {
        this.ticket_status_name = ticket_status_name;
    }

    public void setReturn_flag(String return_flag) {
        this.return_flag = return_flag;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTicket_price(String ticket_price) {
        this.ticket_price = ticket_price;
    }

    public void setReturn_cost(String return_cost) {
        this.return_cost = return_cost;
    }

    public void setReturn_price(String return_price) {
        this.return_price = return_price;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }

    public void setSeat_name(String seat_name) {
        this.seat_name = seat_name;
    }

    public void setSeat_type_name(String seat_type_name) {
        this.seat_type_name = seat_type_name;
    }

    public void setStart_train_date_page(String start_train_date_page) {
        this.start_train_date_page = start_train_date_page;
    }

    public void setStr_ticket_price_page(String str_ticket_price_page) {
        this.str_ticket_price_page = str_ticket_price_page;
    }

    public void setTicket_type_name(String ticket_type_name) {
        this.ticket_type_name = ticket_type_name;
    }

    public void setPassengerDTO(PassengerDTO passengerDTO) {
        this.passengerDTO = passengerDTO;
    }

    public void setStationTrainDTO(StationTrainDTO stationTrainDTO) {
        this.stationTrainDTO = stationTrainDTO;
    }

    /**
     * Carries the passenger's name and ID type name. Being static, it holds no link back to its
     * Ticket and can be built on its own.
     */
    public static class PassengerDTO implements Serializable {
        private String passenger_name;
        private String passenger_id_type_name;

        public String getPassenger_name() {
            return passenger_name;
        }

        public String getPassenger_id_type_name() {
            return passenger_id_type_name;
        }

        public void setPassenger_name(String passenger_name) {
            this.passenger_name = passenger_name;
        }

        public void setPassenger_id_type_name(String passenger_id_type_name) {
            this.passenger_id_type_name = passenger_id_type_name;
        }
    }

    /**
     * Carries the from and to station names and the train code as single strings, unlike the
     * station-name lists on OrderDTOData.
     */
    public static class StationTrainDTO implements Serializable {
        private String from_station_name;
        private String to_station_name;
        private String station_train_code;

        public String getFrom_station_name() {
            return from_station_name;
        }

        public String getTo_station_name() {
            return to_station_name;
        }

        public String getStation_train_code() {
            return station_train_code;
        }

        public void setFrom_station_name(String from_station_name) {
            this.from_station_name = from_station_name;
        }

        public void setTo_station_name(String to_station_name) {
            this.to_station_name = to_station_name;
        }

        public void setStation_train_code(String station_train_code) {
            this.station_train_code = station_train_code;
        }
    }
}
