package com.melverex.professional.greendao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity RefundOrder.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class RefundOrderDao$Properties {
    /**
     * Indices 0 to 3 must match the cursor offsets in RefundOrderDao. The true marks Ticket_no as
     * the primary key. Column names match the quoted names in CREATE TABLE.
     */
    public final static Property Ticket_no = new Property(0, String.class, "ticket_no", true, "TICKET_NO");
    public final static Property SequenceNo = new Property(1, String.class, "sequenceNo", false, "SEQUENCE_NO");
    public final static Property Passenger_id_no = new Property(2, String.class, "passenger_id_no", false, "PASSENGER_ID_NO");
    public final static Property Return_cost = new Property(3, String.class, "return_cost", false, "RETURN_COST");
}
