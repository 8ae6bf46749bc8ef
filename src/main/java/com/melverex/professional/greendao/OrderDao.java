/*
 * Maps Order objects to and from the "ORDER" SQLite table for greenDAO. Properties fixes each
 * field's ordinal and column name, createTable and dropTable manage the schema, bindValues writes
 * an entity into a prepared statement, and the two readEntity methods read one back from a cursor,
 * all in the same column order 0 to 10. The key is the text orderId, supplied by the caller rather
 * than generated, and both getKey and updateKeyAfterInsert return it.
 */
package com.melverex.professional.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ORDER".
*/
public class OrderDao extends AbstractDao<Order, String> {

    /**
     * The SQL below quotes this name because ORDER is a reserved word in SQLite.
     */
    public static final String TABLENAME = "ORDER";

    /**
     * Properties of entity Order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are the column positions in createTable, the cursor offsets in
         * readEntity and, plus one, the bind indexes in bindValues; only OrderId is flagged as the
         * primary key.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property SequenceNo = new Property(1, String.class, "sequenceNo", false, "SEQUENCE_NO");
        public final static Property AgentOrderId = new Property(2, String.class, "agentOrderId", false, "AGENT_ORDER_ID");
        public final static Property AgentId = new Property(3, Integer.class, "agentId", false, "AGENT_ID");
        public final static Property AliTradeNo = new Property(4, String.class, "aliTradeNo", false, "ALI_TRADE_NO");
        public final static Property PrePayId = new Property(5, String.class, "prePayId", false, "PRE_PAY_ID");
        public final static Property UserMobile = new Property(6, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property PayTimeOut = new Property(7, Integer.class, "payTimeOut", false, "PAY_TIME_OUT");
        public final static Property PayMaxTime = new Property(8, String.class, "payMaxTime", false, "PAY_MAX_TIME");
        public final static Property PayType = new Property(9, String.class, "payType", false, "PAY_TYPE");
        public final static Property Source = new Property(10, Integer.class, "source", false, "SOURCE");
    }

    public OrderDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form ties the DAO to the DaoSession that built it; the config already carries
     * that session's identity scope.
     */
    public OrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ORDER" and does
        // nothing when the table exists; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER\" (" + //
                "\"ORDER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"SEQUENCE_NO\" TEXT," + // 1: sequenceNo
                "\"AGENT_ORDER_ID\" TEXT," + // 2: agentOrderId
                "\"AGENT_ID\" INTEGER," + // 3: agentId
                "\"ALI_TRADE_NO\" TEXT," + // 4: aliTradeNo
                "\"PRE_PAY_ID\" TEXT," + // 5: prePayId
                "\"USER_MOBILE\" TEXT," + // 6: userMobile
                "\"PAY_TIME_OUT\" INTEGER," + // 7: payTimeOut
                "\"PAY_MAX_TIME\" TEXT," + // 8: payMaxTime
                "\"PAY_TYPE\" TEXT," + // 9: payType
                "\"SOURCE\" INTEGER);"); // 10: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Order entity) {
        // A statement may be reused for many entities, so old bindings are cleared first; a null
        // field is then simply left unbound and goes in as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            // A null orderId leaves parameter 1 unbound, so the insert puts NULL into the NOT NULL
            // primary key and fails.
            stmt.bindString(1, orderId);
        }
 
        String sequenceNo = entity.getSequenceNo();
        if (sequenceNo != null) {
            stmt.bindString(2, sequenceNo);
        }
 
        String agentOrderId = entity.getAgentOrderId();
        if (agentOrderId != null) {
            stmt.bindString(3, agentOrderId);
        }
 
        Integer agentId = entity.getAgentId();
        if (agentId != null) {
            // The Integer is unboxed and widened for bindLong, so an agentId of 7 is bound as 7L
            // at index 4.
            stmt.bindLong(4, agentId);
        }
 
        String aliTradeNo = entity.getAliTradeNo();
        if (aliTradeNo != null) {
            stmt.bindString(5, aliTradeNo);
        }
 
        String prePayId = entity.getPrePayId();
        if (prePayId != null) {
            stmt.bindString(6, prePayId);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(7, userMobile);
        }
 
        Integer payTimeOut = entity.getPayTimeOut();
        if (payTimeOut != null) {
            stmt.bindLong(8, payTimeOut);
        }
 
        String payMaxTime = entity.getPayMaxTime();
        if (payMaxTime != null) {
            stmt.bindString(9, payMaxTime);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(10, payType);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(11, source);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so with offset 0 the key
        // is column 0; a NULL key column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Order readEntity(Cursor cursor, int offset) {
        // Builds a new Order through the eleven-argument constructor, relying on its parameter
        // order matching columns offset+0 to offset+10; each column is checked with isNull first
        // so a NULL INTEGER becomes null rather than whatever getInt returns for NULL.
        Order entity = new Order( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sequenceNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // agentOrderId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // agentId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // aliTradeNo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // prePayId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userMobile
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // payTimeOut
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // payMaxTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // payType
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // source
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Order entity, int offset) {
        // Overwrites every field of an existing instance, the key included, from the same column
        // layout, so a cached object is refreshed in place.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSequenceNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAgentOrderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAgentId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAliTradeNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrePayId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPayTimeOut(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPayMaxTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPayType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSource(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Order entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied text orderId, not SQLite's
        // rowid, so the entity's own key is returned unchanged.
        return entity.getOrderId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Order entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getOrderId();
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
