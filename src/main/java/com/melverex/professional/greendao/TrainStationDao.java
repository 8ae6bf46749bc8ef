/*
 * Maps TrainStation entities to the TRAIN_STATION table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes the nine fields into a statement, and readKey and the
 * readEntity methods rebuild a station from a cursor row. Unlike the passenger table, the key here
 * is a Long id that SQLite assigns on insert and that updateKeyAfterInsert copies back into the
 * entity.
 */
package com.melverex.professional.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TRAIN_STATION".
*/
public class TrainStationDao extends AbstractDao<TrainStation, Long> {

    public static final String TABLENAME = "TRAIN_STATION";

    /**
     * Properties of entity TrainStation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property. The sortLetters property is what
         * TrainStationComparator orders stations by, with "#" placed last.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property StationId = new Property(1, Long.class, "stationId", false, "STATION_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property StationName = new Property(3, String.class, "stationName", false, "STATION_NAME");
        public final static Property StationCode = new Property(4, String.class, "stationCode", false, "STATION_CODE");
        public final static Property QuanPin = new Property(5, String.class, "quanPin", false, "QUAN_PIN");
        public final static Property JianPin = new Property(6, String.class, "jianPin", false, "JIAN_PIN");
        public final static Property SortLetters = new Property(7, String.class, "sortLetters", false, "SORT_LETTERS");
        /**
         * Type is an Integer stored in an INTEGER column; bindValues widens it with bindLong, and
         * the readers take it back with getInt.
         */
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
    }

    public TrainStationDao(DaoConfig config) {
        super(config);
    }

    public TrainStationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes the CREATE a no-op on an existing table;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY AUTOINCREMENT makes ID the rowid itself, and SQLite never reuses
        // a value from a deleted row. For example, after ids 1 to 5 with row 5 deleted, the next
        // insert still gets 6.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAIN_STATION\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATION_ID\" INTEGER," + // 1: stationId
                "\"NAME\" TEXT," + // 2: name
                "\"STATION_NAME\" TEXT," + // 3: stationName
                "\"STATION_CODE\" TEXT," + // 4: stationCode
                "\"QUAN_PIN\" TEXT," + // 5: quanPin
                "\"JIAN_PIN\" TEXT," + // 6: jianPin
                "\"SORT_LETTERS\" TEXT," + // 7: sortLetters
                "\"TYPE\" INTEGER);"); // 8: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true turns dropping a missing table into a no-op, which is how
        // DaoMaster.OpenHelper.onUpgrade calls it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAIN_STATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TrainStation entity) {
        // Clears the bindings from the previous entity, so each null field below reaches SQLite as
        // NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite picks the next id. A set id inserts with
        // that exact value, and a clash with an existing row fails.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long stationId = entity.getStationId();
        if (stationId != null) {
            stmt.bindLong(2, stationId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(4, stationName);
        }

        String stationCode = entity.getStationCode();
        if (stationCode != null) {
            stmt.bindString(5, stationCode);
        }

        String quanPin = entity.getQuanPin();
        if (quanPin != null) {
            stmt.bindString(6, quanPin);
        }

        String jianPin = entity.getJianPin();
        if (jianPin != null) {
            stmt.bindString(7, jianPin);
        }

        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(8, sortLetters);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first column, so it sits at the offset itself, which is where this
        // entity's columns start in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TrainStation readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 8. Each getter runs only when isNull is false, so a
        // NULL STATION_ID stays null instead of reading as 0.
        TrainStation entity = new TrainStation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // stationId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stationName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // stationCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // quanPin
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jianPin
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sortLetters
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrainStation entity, int offset) {
        // Overwrites every field of an existing station, nulls included, so no value from an
        // earlier row survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStationName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStationCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuanPin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJianPin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSortLetters(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TrainStation entity, long rowId) {
        // The insert's rowid is the ID column, so it is written back into the entity and returned
        // as its key. The entity then carries its id, and a later update or delete finds its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TrainStation entity) {
        // A null entity gives a null key. A station not yet inserted has a null id, so it also has
        // a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True lets the base class update and refresh stations by their id.
        return true;
    }

}
