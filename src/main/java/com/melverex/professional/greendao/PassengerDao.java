/*
 * Maps Passenger entities to the PASSENGER table for greenDAO. createTable and dropTable manage
 * the schema, bindValues writes the twenty fields into an insert or update statement, and readKey
 * and the two readEntity methods turn a cursor row back into a Passenger. Every column is TEXT.
 * The key is the passenger's ID number in PASSENGER_ID_NO, supplied by the entity rather than by
 * SQLite. The column order is the same in Properties, in the CREATE TABLE text, in bindValues and
 * in both readEntity methods, so a change to it must be made in all four places together.
 */
package com.melverex.professional.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PASSENGER".
*/
public class PassengerDao extends AbstractDao<Passenger, String> {

    /**
     * Same name as used in createTable and dropTable; changing one without the others points
     * queries at a table that does not exist.
     */
    public static final String TABLENAME = "PASSENGER";

    /**
     * Properties of entity Passenger.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, property name, primary-key flag, column name). The
         * ordinal is the column's zero-based index in the row, which readEntity adds to the cursor
         * offset and bindValues shifts by one.
         */
        public final static Property Code = new Property(0, String.class, "code", false, "CODE");
        public final static Property PassengerName = new Property(1, String.class, "passenger_name", false, "PASSENGER_NAME");
        public final static Property SexCode = new Property(2, String.class, "sex_code", false, "SEX_CODE");
        public final static Property BornDate = new Property(3, String.class, "born_date", false, "BORN_DATE");
        public final static Property CountryCode = new Property(4, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property PassengerIdTypeCode = new Property(5, String.class, "passenger_id_type_code", false, "PASSENGER_ID_TYPE_CODE");
        public final static Property PassengerIdTypeName = new Property(6, String.class, "passenger_id_type_name", false, "PASSENGER_ID_TYPE_NAME");
        /**
         * The only property with the primary-key flag set. The passenger's ID number is the key,
         * so two passengers with the same number map to one row, and inserting the second fails
         * unless insertOrReplace is used.
         */
        public final static Property PassengerIdNo = new Property(7, String.class, "passenger_id_no", true, "PASSENGER_ID_NO");
        public final static Property PassengerType = new Property(8, String.class, "passenger_type", false, "PASSENGER_TYPE");
        public final static Property PassengerFlag = new Property(9, String.class, "passenger_flag", false, "PASSENGER_FLAG");
        public final static Property PassengerTypeName = new Property(10, String.class, "passenger_type_name", false, "PASSENGER_TYPE_NAME");
        public final static Property MobileNo = new Property(11, String.class, "mobile_no", false, "MOBILE_NO");
        public final static Property PhoneNo = new Property(12, String.class, "phone_no", false, "PHONE_NO");
        public final static Property Email = new Property(13, String.class, "email", false, "EMAIL");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property Postalcode = new Property(15, String.class, "postalcode", false, "POSTALCODE");
        public final static Property FirstLetter = new Property(16, String.class, "first_letter", false, "FIRST_LETTER");
        /**
         * The property name is camelCase while its column is RECORD_COUNT. Like every column here
         * it is TEXT, so ordering by it in a query compares text and puts "10" before "9".
         */
        public final static Property RecordCount = new Property(17, String.class, "recordCount", false, "RECORD_COUNT");
        public final static Property TotalTimes = new Property(18, String.class, "total_times", false, "TOTAL_TIMES");
        public final static Property IndexId = new Property(19, String.class, "index_id", false, "INDEX_ID");
    }

    /**
     * Builds the DAO from its config alone; the second constructor also passes a DaoSession on to
     * the base class.
     */
    public PassengerDao(DaoConfig config) {
        super(config);
    }

    public PassengerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table. With false it throws if the table is already there;
        // DaoMaster.OpenHelper.onCreate passes false, since a new database has no tables yet.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PASSENGER_ID_NO is TEXT PRIMARY KEY NOT NULL, so the table keeps its own hidden rowid
        // and the key is the text number. The other nineteen columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PASSENGER\" (" + //
                "\"CODE\" TEXT," + // 0: code
                "\"PASSENGER_NAME\" TEXT," + // 1: passenger_name
                "\"SEX_CODE\" TEXT," + // 2: sex_code
                "\"BORN_DATE\" TEXT," + // 3: born_date
                "\"COUNTRY_CODE\" TEXT," + // 4: country_code
                "\"PASSENGER_ID_TYPE_CODE\" TEXT," + // 5: passenger_id_type_code
                "\"PASSENGER_ID_TYPE_NAME\" TEXT," + // 6: passenger_id_type_name
                "\"PASSENGER_ID_NO\" TEXT PRIMARY KEY NOT NULL," + // 7: passenger_id_no
                "\"PASSENGER_TYPE\" TEXT," + // 8: passenger_type
                "\"PASSENGER_FLAG\" TEXT," + // 9: passenger_flag
                "\"PASSENGER_TYPE_NAME\" TEXT," + // 10: passenger_type_name
                "\"MOBILE_NO\" TEXT," + // 11: mobile_no
                "\"PHONE_NO\" TEXT," + // 12: phone_no
                "\"EMAIL\" TEXT," + // 13: email
                "\"ADDRESS\" TEXT," + // 14: address
                "\"POSTALCODE\" TEXT," + // 15: postalcode
                "\"FIRST_LETTER\" TEXT," + // 16: first_letter
                "\"RECORD_COUNT\" TEXT," + // 17: recordCount
                "\"TOTAL_TIMES\" TEXT," + // 18: total_times
                "\"INDEX_ID\" TEXT);"); // 19: index_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true turns a missing table into a no-op; DaoMaster's upgrade path passes true,
        // so it can drop tables that were never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASSENGER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Passenger entity) {
        // Clears the values left from the previous entity. The statement is reused, and a field
        // that is null now must reach SQLite as NULL rather than keep the old entity's value.
        stmt.clearBindings();

        // SQLite parameters start at 1, so each field binds at its property ordinal plus one. For
        // example, code (ordinal 0) binds at 1 and index_id (ordinal 19) binds at 20. A null field
        // is skipped and stays NULL.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String passenger_name = entity.getPassenger_name();
        if (passenger_name != null) {
            stmt.bindString(2, passenger_name);
        }

        String sex_code = entity.getSex_code();
        if (sex_code != null) {
            stmt.bindString(3, sex_code);
        }

        String born_date = entity.getBorn_date();
        if (born_date != null) {
            stmt.bindString(4, born_date);
        }

        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(5, country_code);
        }

        String passenger_id_type_code = entity.getPassenger_id_type_code();
        if (passenger_id_type_code != null) {
            stmt.bindString(6, passenger_id_type_code);
        }

        String passenger_id_type_name = entity.getPassenger_id_type_name();
        if (passenger_id_type_name != null) {
            stmt.bindString(7, passenger_id_type_name);
        }

        String passenger_id_no = entity.getPassenger_id_no();
        if (passenger_id_no != null) {
            // The key, ordinal 7, binds at 8. If it is null the parameter stays unbound, the NOT
            // NULL constraint rejects the row, and the insert throws.
            stmt.bindString(8, passenger_id_no);
        }

        String passenger_type = entity.getPassenger_type();
        if (passenger_type != null) {
            stmt.bindString(9, passenger_type);
        }

        String passenger_flag = entity.getPassenger_flag();
        if (passenger_flag != null) {
            stmt.bindString(10, passenger_flag);
        }

        String passenger_type_name = entity.getPassenger_type_name();
        if (passenger_type_name != null) {
            stmt.bindString(11, passenger_type_name);
        }

        String mobile_no = entity.getMobile_no();
        if (mobile_no != null) {
            stmt.bindString(12, mobile_no);
        }

        String phone_no = entity.getPhone_no();
        if (phone_no != null) {
            stmt.bindString(13, phone_no);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(14, email);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }

        String postalcode = entity.getPostalcode();
        if (postalcode != null) {
            stmt.bindString(16, postalcode);
        }

        String first_letter = entity.getFirst_letter();
        if (first_letter != null) {
            stmt.bindString(17, first_letter);
        }

        String recordCount = entity.getRecordCount();
        if (recordCount != null) {
            stmt.bindString(18, recordCount);
        }

        String total_times = entity.getTotal_times();
        if (total_times != null) {
            stmt.bindString(19, total_times);
        }

        String index_id = entity.getIndex_id();
        if (index_id != null) {
            stmt.bindString(20, index_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the eighth column, so it sits at offset + 7. The offset is where this
        // entity's columns start in the cursor row: 0 for a plain query, and larger when columns
        // of other tables come first.
        return cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }

    /** @inheritdoc */
    @Override
    public Passenger readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order 0 to 19. getString is called only when
        // isNull is false, so a NULL column becomes a null field rather than an empty string.
        Passenger entity = new Passenger( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // passenger_name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sex_code
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // born_date
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country_code
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // passenger_id_type_code
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // passenger_id_type_name
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // passenger_id_no
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // passenger_type
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // passenger_flag
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // passenger_type_name
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mobile_no
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // phone_no
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // email
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // postalcode
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // first_letter
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // recordCount
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // total_times
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // index_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Passenger entity, int offset) {
        // Fills an existing Passenger in place instead of making a new one. Every field is set, so
        // a field whose column is NULL is cleared to null rather than kept.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassenger_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBorn_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassenger_id_type_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassenger_id_type_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassenger_id_no(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPassenger_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPassenger_flag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPassenger_type_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMobile_no(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhone_no(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEmail(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPostalcode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFirst_letter(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRecordCount(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTotal_times(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIndex_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Passenger entity, long rowId) {
        // The key lives in the entity itself, not in SQLite's rowid, so after an insert the
        // entity's own ID number is returned and rowId is not used.
        return entity.getPassenger_id_no();
    }

    /** @inheritdoc */
    @Override
    public String getKey(Passenger entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getPassenger_id_no();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True lets the base class update and refresh Passenger rows by their key.
        return true;
    }

}
