/*
 * Maps GoodsMeasuringUnitsBean objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a Long stored in the "_id" column. The static createTable and dropTable methods manage
 * the schema. Both bindValues overloads copy entity fields into statement parameters 1 to 18, and
 * readEntity and readKey pull values back from a cursor at offset+0 to offset+17. All of these
 * depend on one shared column order, defined by the Property ordinals, so adding, removing or
 * reordering a column means changing the Properties, the CREATE TABLE text, both bind methods and
 * both readers together.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.model.GoodsMeasuringUnitsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOODS_MEASURING_UNITS_BEAN".
*/
public class GoodsMeasuringUnitsBeanDao extends AbstractDao<GoodsMeasuringUnitsBean, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, which repeat it as a
     * literal rather than referencing this constant.
     */
    public static final String TABLENAME = "GOODS_MEASURING_UNITS_BEAN";

    /**
     * Properties of entity GoodsMeasuringUnitsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position: bindValues binds it at ordinal+1
         * because SQL parameters are 1-based, and the readers fetch it at cursor offset+ordinal.
         * For example, AmountToGrams at ordinal 0 is bound at index 1 and read at offset+0.
         */
        public final static Property AmountToGrams = new Property(0, Long.class, "amountToGrams", false, "AMOUNT_TO_GRAMS");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreatorID = new Property(2, Long.class, "creatorID", false, "CREATOR_ID");
        public final static Property CreatorName = new Property(3, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property FileIDS = new Property(4, String.class, "fileIDS", false, "FILE_IDS");
        public final static Property GoodsMeasuringCode = new Property(5, String.class, "goodsMeasuringCode", false, "GOODS_MEASURING_CODE");
        public final static Property GoodsMeasuringName = new Property(6, String.class, "goodsMeasuringName", false, "GOODS_MEASURING_NAME");
        public final static Property GoodsMeasuringShorthands = new Property(7, String.class, "goodsMeasuringShorthands", false, "GOODS_MEASURING_SHORTHANDS");
        /**
         * The only property flagged as primary key (true). It maps to the "_id" column at ordinal
         * 8, which is why readKey reads offset+8 and bindValues binds index 9.
         */
        public final static Property GoodsMeasuringUnitID = new Property(8, Long.class, "goodsMeasuringUnitID", true, "_id");
        public final static Property IsDeafault = new Property(9, Long.class, "isDeafault", false, "IS_DEAFAULT");
        public final static Property IsValid = new Property(10, Long.class, "isValid", false, "IS_VALID");
        public final static Property IsWeighing = new Property(11, Long.class, "isWeighing", false, "IS_WEIGHING");
        public final static Property Remark = new Property(12, String.class, "remark", false, "REMARK");
        /**
         * The only Integer-typed property: it is read with getInt but bound with bindLong, which
         * widens the value without loss.
         */
        public final static Property Scale = new Property(13, Integer.class, "scale", false, "SCALE");
        public final static Property SearchValue = new Property(14, String.class, "searchValue", false, "SEARCH_VALUE");
        public final static Property UpdaterID = new Property(15, Long.class, "updaterID", false, "UPDATER_ID");
        public final static Property UpdaterName = new Property(16, String.class, "updaterName", false, "UPDATER_NAME");
        /**
         * Stored as an INTEGER column, while CreateTime at ordinal 1 is a String stored as TEXT,
         * so the two timestamps have different storage types.
         */
        public final static Property UpdateTime = new Property(17, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Builds the DAO without a session, passing only the table and column configuration to
     * AbstractDao.
     */
    public GoodsMeasuringUnitsBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a session, so it is tied to the DaoSession that owns it.
     */
    public GoodsMeasuringUnitsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the IF NOT EXISTS clause makes a repeated call a no-op instead of
        // an SQL error when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, 0 to 17. Because "_id" is INTEGER PRIMARY KEY,
        // SQLite treats it as the rowid, so a row inserted with a NULL key gets a generated id.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_MEASURING_UNITS_BEAN\" (" + //
                "\"AMOUNT_TO_GRAMS\" INTEGER," + // 0: amountToGrams
                "\"CREATE_TIME\" TEXT," + // 1: createTime
                "\"CREATOR_ID\" INTEGER," + // 2: creatorID
                "\"CREATOR_NAME\" TEXT," + // 3: creatorName
                "\"FILE_IDS\" TEXT," + // 4: fileIDS
                "\"GOODS_MEASURING_CODE\" TEXT," + // 5: goodsMeasuringCode
                "\"GOODS_MEASURING_NAME\" TEXT," + // 6: goodsMeasuringName
                "\"GOODS_MEASURING_SHORTHANDS\" TEXT," + // 7: goodsMeasuringShorthands
                "\"_id\" INTEGER PRIMARY KEY ," + // 8: goodsMeasuringUnitID
                "\"IS_DEAFAULT\" INTEGER," + // 9: isDeafault
                "\"IS_VALID\" INTEGER," + // 10: isValid
                "\"IS_WEIGHING\" INTEGER," + // 11: isWeighing
                "\"REMARK\" TEXT," + // 12: remark
                "\"SCALE\" INTEGER," + // 13: scale
                "\"SEARCH_VALUE\" TEXT," + // 14: searchValue
                "\"UPDATER_ID\" INTEGER," + // 15: updaterID
                "\"UPDATER_NAME\" TEXT," + // 16: updaterName
                "\"UPDATE_TIME\" INTEGER);"); // 17: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of being
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_MEASURING_UNITS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsMeasuringUnitsBean entity) {
        // Clearing first resets every parameter to NULL, so a null field, which skips its bind
        // below, is written as NULL rather than keeping the previous entity's value on a reused
        // statement.
        stmt.clearBindings();
 
        Long amountToGrams = entity.getAmountToGrams();
        if (amountToGrams != null) {
            // Each field is bound only when non-null, and at index ordinal+1, so amountToGrams at
            // ordinal 0 goes to parameter 1.
            stmt.bindLong(1, amountToGrams);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        Long creatorID = entity.getCreatorID();
        if (creatorID != null) {
            stmt.bindLong(3, creatorID);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(4, creatorName);
        }
 
        String fileIDS = entity.getFileIDS();
        if (fileIDS != null) {
            stmt.bindString(5, fileIDS);
        }
 
        String goodsMeasuringCode = entity.getGoodsMeasuringCode();
        if (goodsMeasuringCode != null) {
            stmt.bindString(6, goodsMeasuringCode);
        }
 
        String goodsMeasuringName = entity.getGoodsMeasuringName();
        if (goodsMeasuringName != null) {
            stmt.bindString(7, goodsMeasuringName);
        }
 
        String goodsMeasuringShorthands = entity.getGoodsMeasuringShorthands();
        if (goodsMeasuringShorthands != null) {
            stmt.bindString(8, goodsMeasuringShorthands);
        }
 
        // If the key is null, parameter 9 stays NULL, and on insert SQLite then assigns a new
        // rowid. updateKeyAfterInsert copies that rowid back into the entity.
        Long goodsMeasuringUnitID = entity.getGoodsMeasuringUnitID();
        if (goodsMeasuringUnitID != null) {
            stmt.bindLong(9, goodsMeasuringUnitID);
        }
 
        Long isDeafault = entity.getIsDeafault();
        if (isDeafault != null) {
            stmt.bindLong(10, isDeafault);
        }
 
        Long isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(11, isValid);
        }
 
        Long isWeighing = entity.getIsWeighing();
        if (isWeighing != null) {
            stmt.bindLong(12, isWeighing);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(13, remark);
        }
 
        Integer scale = entity.getScale();
        if (scale != null) {
            // The Integer scale is auto-unboxed and widened to long for bindLong. The INTEGER
            // column holds it unchanged.
            stmt.bindLong(14, scale);
        }
 
        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(15, searchValue);
        }
 
        Long updaterID = entity.getUpdaterID();
        if (updaterID != null) {
            stmt.bindLong(16, updaterID);
        }
 
        String updaterName = entity.getUpdaterName();
        if (updaterName != null) {
            stmt.bindString(17, updaterName);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(18, updateTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsMeasuringUnitsBean entity) {
        stmt.clearBindings();
 
        Long amountToGrams = entity.getAmountToGrams();
        if (amountToGrams != null) {
            stmt.bindLong(1, amountToGrams);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        Long creatorID = entity.getCreatorID();
        if (creatorID != null) {
            stmt.bindLong(3, creatorID);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(4, creatorName);
        }
 
        String fileIDS = entity.getFileIDS();
        if (fileIDS != null) {
            stmt.bindString(5, fileIDS);
        }
 
        String goodsMeasuringCode = entity.getGoodsMeasuringCode();
        if (goodsMeasuringCode != null) {
            stmt.bindString(6, goodsMeasuringCode);
        }
 
        String goodsMeasuringName = entity.getGoodsMeasuringName();
        if (goodsMeasuringName != null) {
            stmt.bindString(7, goodsMeasuringName);
        }
 
        String goodsMeasuringShorthands = entity.getGoodsMeasuringShorthands();
        if (goodsMeasuringShorthands != null) {
            stmt.bindString(8, goodsMeasuringShorthands);
        }
 
        Long goodsMeasuringUnitID = entity.getGoodsMeasuringUnitID();
        // Same rule as the other overload: binding NULL here on insert lets SQLite generate the
        // key.
        if (goodsMeasuringUnitID != null) {
            stmt.bindLong(9, goodsMeasuringUnitID);
        }
 
        Long isDeafault = entity.getIsDeafault();
        if (isDeafault != null) {
            stmt.bindLong(10, isDeafault);
        }
 
        Long isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(11, isValid);
        }
 
        Long isWeighing = entity.getIsWeighing();
        if (isWeighing != null) {
            stmt.bindLong(12, isWeighing);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(13, remark);
        }
 
        Integer scale = entity.getScale();
        if (scale != null) {
            // As in the other overload, the Integer scale is widened to long.
            stmt.bindLong(14, scale);
        }
 
        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(15, searchValue);
        }
 
        Long updaterID = entity.getUpdaterID();
        if (updaterID != null) {
            stmt.bindLong(16, updaterID);
        }
 
        String updaterName = entity.getUpdaterName();
        if (updaterName != null) {
            stmt.bindString(17, updaterName);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(18, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+8, matching its ordinal. With offset 0 it is cursor column 8, and
        // with offset 18 (another entity's columns first) it is column 26. A NULL key yields null
        // rather than 0.
        return cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public GoodsMeasuringUnitsBean readEntity(Cursor cursor, int offset) {
        // Values are passed positionally in ordinal order, so the constructor's parameter order
        // must match columns 0 to 17. Each NULL column becomes a null argument, not a zero or an
        // empty string.
        GoodsMeasuringUnitsBean entity = new GoodsMeasuringUnitsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // amountToGrams
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // creatorID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // creatorName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileIDS
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsMeasuringCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goodsMeasuringName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goodsMeasuringShorthands
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // goodsMeasuringUnitID
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // isDeafault
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // isValid
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // isWeighing
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remark
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // scale
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // searchValue
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // updaterID
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // updaterName
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // updateTime
        );
        // A new instance is returned on every call. Only the overload below refills an existing
        // object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsMeasuringUnitsBean entity, int offset) {
        // Overwrites every field of an existing entity from the current cursor row, including
        // fields set to null where the column is NULL.
        entity.setAmountToGrams(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatorID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreatorName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileIDS(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsMeasuringCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoodsMeasuringName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoodsMeasuringShorthands(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The key is also reset from the cursor, so a refreshed entity takes whatever id the row
        // holds.
        entity.setGoodsMeasuringUnitID(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIsDeafault(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIsValid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setIsWeighing(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Scale is read with getInt to match its Integer type, while every other integer column is
        // read with getLong.
        entity.setScale(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSearchValue(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpdaterID(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setUpdaterName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GoodsMeasuringUnitsBean entity, long rowId) {
        // Writes the rowid that SQLite reported back into the entity's key, so later updates and
        // deletes of this object target the inserted row. The same value is returned as the key.
        entity.setGoodsMeasuringUnitID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GoodsMeasuringUnitsBean entity) {
        // Guards against a null entity, returning null instead of throwing.
        if(entity != null) {
            return entity.getGoodsMeasuringUnitID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GoodsMeasuringUnitsBean entity) {
        // Dereferences entity without a null check, so callers must pass a non-null entity. A
        // false result means the row was never inserted or its id was never set.
        return entity.getGoodsMeasuringUnitID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh operations on this entity
        // type.
        return true;
    }
    
}
