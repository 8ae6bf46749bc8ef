/*
 * Maps RefundOrder objects to and from the "REFUND_ORDER" table in the same way OrderDao handles
 * Order: four TEXT columns in one fixed order shared by Properties, createTable, bindValues and
 * both readEntity methods, keyed by the caller-supplied ticket_no.
 */
package com.melverex.professional.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REFUND_ORDER".
*/
public class RefundOrderDao extends AbstractDao<RefundOrder, String> {

    public static final String TABLENAME = "REFUND_ORDER";

    /**
     * Properties of entity RefundOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N is table column N, cursor column offset+N and bind index N+1; only Ticket_no
         * is the primary key.
         */
        public final static Property Ticket_no = new Property(0, String.class, "ticket_no", true, "TICKET_NO");
        public final static Property SequenceNo = new Property(1, String.class, "sequenceNo", false, "SEQUENCE_NO");
        public final static Property Passenger_id_no = new Property(2, String.class, "passenger_id_no", false, "PASSENGER_ID_NO");
        public final static Property Return_cost = new Property(3, String.class, "return_cost", false, "RETURN_COST");
    }

    public RefundOrderDao(DaoConfig config) {
        super(config);
    }
    
    public RefundOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // return_cost is declared TEXT, so it is stored and read back as the exact string given,
        // with no numeric conversion.
        db.execSQL("CREATE TABLE " + constraint + "\"REFUND_ORDER\" (" + //
                "\"TICKET_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: ticket_no
                "\"SEQUENCE_NO\" TEXT," + // 1: sequenceNo
                "\"PASSENGER_ID_NO\" TEXT," + // 2: passenger_id_no
                "\"RETURN_COST\" TEXT);"); // 3: return_cost
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REFUND_ORDER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RefundOrder entity) {
        // Clearing first keeps a reused statement from carrying over the previous entity's values;
        // null fields then stay unbound and are stored as NULL.
        stmt.clearBindings();
 
        String ticket_no = entity.getTicket_no();
        if (ticket_no != null) {
            // A null ticket_no leaves index 1 unbound, so the insert puts NULL into the NOT NULL
            // key and fails.
            stmt.bindString(1, ticket_no);
        }
 
        String sequenceNo = entity.getSequenceNo();
        if (sequenceNo != null) {
            stmt.bindString(2, sequenceNo);
        }
 
        String passenger_id_no = entity.getPassenger_id_no();
        if (passenger_id_no != null) {
            stmt.bindString(3, passenger_id_no);
        }
 
        String return_cost = entity.getReturn_cost();
        if (return_cost != null) {
            stmt.bindString(4, return_cost);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // With offset 0 the key is column 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RefundOrder readEntity(Cursor cursor, int offset) {
        // Relies on the four-argument constructor's order matching columns offset+0 to offset+3,
        // each NULL column becoming null.
        RefundOrder entity = new RefundOrder( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ticket_no
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sequenceNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // passenger_id_no
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // return_cost
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RefundOrder entity, int offset) {
        // Refreshes an existing instance in place, key included.
        entity.setTicket_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSequenceNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassenger_id_no(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReturn_cost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(RefundOrder entity, long rowId) {
        // rowId is ignored; the key is the text ticket_no the entity already carries.
        return entity.getTicket_no();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RefundOrder entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getTicket_no();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this entity by key.
        return true;
    }
    
}
