/*
 * Holds one row of the "REFUND_ORDER" table as four String fields, read and written by
 * RefundOrderDao, with ticket_no as the key.
 */
package com.melverex.professional.greendao;

public class RefundOrder {

    /**
     * RefundOrderDao uses this as the key and the table declares it NOT NULL, so it must be set
     * before an insert.
     */
    private String ticket_no;
    private String sequenceNo;
    private String passenger_id_no;
    private String return_cost;

    public String getPassenger_id_no() {
        return passenger_id_no;
    }

    public String getReturn_cost() {
        return return_cost;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public String getTicket_no() {
        return ticket_no;
    }

    public void setPassenger_id_no(String passenger_id_no) {
        this.passenger_id_no = passenger_id_no;
    }

    public void setReturn_cost(String return_cost) {
        this.return_cost = return_cost;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setTicket_no(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    public RefundOrder(){

    }

    public RefundOrder(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    /**
     * Parameter order matches RefundOrderDao's columns 0 to 3, which readEntity relies on by
     * position.
     */
    public RefundOrder(String ticket_no, String sequenceNo, String passenger_id_no, String return_cost) {
        this.ticket_no = ticket_no;
        this.sequenceNo = sequenceNo;
        this.passenger_id_no = passenger_id_no;
        this.return_cost = return_cost;
    }
}
