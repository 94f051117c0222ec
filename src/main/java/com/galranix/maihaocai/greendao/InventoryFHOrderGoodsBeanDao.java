/*
 * Maps InventoryFHOrderGoodsBean objects to rows of one SQLite table of 38 nullable columns,
 * through greenDAO's AbstractDao base class. Properties fixes each field's ordinal, Java type and
 * column name. createTable and dropTable manage the schema. The two bindValues methods copy an
 * entity into an insert or update statement, readEntity and readKey rebuild objects from a cursor,
 * and updateKeyAfterInsert, getKey and hasKey manage the key. One ordinal drives all of them:
 * property n is bound at parameter n + 1 and read from cursor column offset + n. The goodsSkuId
 * field is the table's "_id" row key, so the SKU id and the row identity are the same value.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.model.InventoryFHOrderGoodsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INVENTORY_FHORDER_GOODS_BEAN".
 */
public class InventoryFHOrderGoodsBeanDao extends AbstractDao<InventoryFHOrderGoodsBean, Long> {

    /**
     * Table name handed to greenDAO; the same name is also spelled as a literal in createTable and
     * dropTable, so a rename must change all three places together.
     */
    public static final String TABLENAME = "INVENTORY_FHORDER_GOODS_BEAN";

    /**
     * Properties of entity InventoryFHOrderGoodsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is built as (ordinal, Java type, field name, primary-key flag, column
         * name). The ordinal is the contract shared by every method below: SEARCH_VALUE is ordinal
         * 0, bound at parameter 1 and read from cursor column offset + 0. Inserting a property in
         * the middle shifts every later bind index and cursor position, so all of them must be
         * renumbered together.
         */
        public final static Property SearchValue = new Property(0, String.class, "searchValue", false, "SEARCH_VALUE");
        public final static Property CreatorId = new Property(1, Long.class, "creatorId", false, "CREATOR_ID");
        public final static Property CreatorName = new Property(2, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdaterId = new Property(4, Long.class, "updaterId", false, "UPDATER_ID");
        public final static Property UpdaterName = new Property(5, String.class, "updaterName", false, "UPDATER_NAME");
        public final static Property UpdateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property GoodsSkuName = new Property(8, String.class, "goodsSkuName", false, "GOODS_SKU_NAME");
        public final static Property GoodsSkuCoverPic = new Property(9, String.class, "goodsSkuCoverPic", false, "GOODS_SKU_COVER_PIC");
        public final static Property InventoryId = new Property(10, Long.class, "inventoryId", false, "INVENTORY_ID");
        public final static Property GoodsId = new Property(11, Long.class, "goodsId", false, "GOODS_ID");
        /**
         * This is the only property with the primary-key flag set, and it maps to the "_id" column
         * rather than a column named after the field; readKey, getKey, hasKey and
         * updateKeyAfterInsert all work through this field.
         */
        public final static Property GoodsSkuId = new Property(12, Long.class, "goodsSkuId", true, "_id");
        public final static Property WarehouseId = new Property(13, Long.class, "warehouseId", false, "WAREHOUSE_ID");
        public final static Property GoodsMeasuringUnitId = new Property(14, Long.class, "goodsMeasuringUnitId", false, "GOODS_MEASURING_UNIT_ID");
        public final static Property GoodsMeasuringName = new Property(15, String.class, "goodsMeasuringName", false, "GOODS_MEASURING_NAME");
        public final static Property IsWeighing = new Property(16, Long.class, "isWeighing", false, "IS_WEIGHING");
        public final static Property GoodsSpecification = new Property(17, String.class, "goodsSpecification", false, "GOODS_SPECIFICATION");
        /**
         * Counts and totals such as this one are stored as TEXT strings, not numbers, so SQL
         * comparisons or sorting on these columns follow string order rather than numeric order.
         */
        public final static Property GoodsCount = new Property(18, String.class, "goodsCount", false, "GOODS_COUNT");
        public final static Property GoodsTotal = new Property(19, String.class, "goodsTotal", false, "GOODS_TOTAL");
        public final static Property DistDeptId = new Property(20, Long.class, "distDeptId", false, "DIST_DEPT_ID");
        public final static Property FileIds = new Property(21, String.class, "fileIds", false, "FILE_IDS");
        public final static Property IsValid = new Property(22, Long.class, "isValid", false, "IS_VALID");
        public final static Property ShorthandsCode = new Property(23, String.class, "shorthandsCode", false, "SHORTHANDS_CODE");
        public final static Property GoodsCountShould = new Property(24, String.class, "goodsCountShould", false, "GOODS_COUNT_SHOULD");
        public final static Property GoodsTotalShould = new Property(25, String.class, "goodsTotalShould", false, "GOODS_TOTAL_SHOULD");
        public final static Property GoodsDeliveryIndeedCount = new Property(26, String.class, "goodsDeliveryIndeedCount", false, "GOODS_DELIVERY_INDEED_COUNT");
        public final static Property GoodsDeliveryIndeedTotal = new Property(27, String.class, "goodsDeliveryIndeedTotal", false, "GOODS_DELIVERY_INDEED_TOTAL");
        /**
         * The price fields are INTEGER columns read back as Long, so any fractional amount must
         * already be scaled to a whole number before it is stored; a fractional value cannot
         * survive the round trip.
         */
        public final static Property StandardPrice = new Property(28, Long.class, "standardPrice", false, "STANDARD_PRICE");
        public final static Property MemberPrice = new Property(29, Long.class, "memberPrice", false, "MEMBER_PRICE");
        public final static Property WholesalePrice = new Property(30, Long.class, "wholesalePrice", false, "WHOLESALE_PRICE");
        public final static Property DeliveryPrice = new Property(31, Long.class, "deliveryPrice", false, "DELIVERY_PRICE");
        public final static Property PurchasingPrice = new Property(32, Long.class, "purchasingPrice", false, "PURCHASING_PRICE");
        public final static Property AllocationGoodsId = new Property(33, Long.class, "allocationGoodsId", false, "ALLOCATION_GOODS_ID");
        public final static Property AllocationShopsId = new Property(34, Long.class, "allocationShopsId", false, "ALLOCATION_SHOPS_ID");
        public final static Property AllocationDocumentId = new Property(35, Long.class, "allocationDocumentId", false, "ALLOCATION_DOCUMENT_ID");
        public final static Property GoodsFlag = new Property(36, Long.class, "goodsFlag", false, "GOODS_FLAG");
        /**
         * RATE is the only floating-point column: it is declared REAL, bound with bindDouble and
         * read with getDouble.
         */
        public final static Property Rate = new Property(37, Double.class, "rate", false, "RATE");
    }


    /**
     * Builds a DAO from the table configuration alone, without a DaoSession.
     */
    public InventoryFHOrderGoodsBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO that also holds the DaoSession it belongs to, which greenDAO keeps for
     * session-level features.
     */
    public InventoryFHOrderGoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing; with it cleared, a second call throws an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // None of the columns carries NOT NULL, so every field may be stored as NULL, which
        // matches the null checks in bindValues and readEntity. "_id" is declared INTEGER PRIMARY
        // KEY, so in SQLite it is the rowid itself: when no key is bound, SQLite picks one, and a
        // second row with the same value is rejected by a plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"INVENTORY_FHORDER_GOODS_BEAN\" (" +
                "\"SEARCH_VALUE\" TEXT," + // 0: searchValue
                "\"CREATOR_ID\" INTEGER," + // 1: creatorId
                "\"CREATOR_NAME\" TEXT," + // 2: creatorName
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"UPDATER_ID\" INTEGER," + // 4: updaterId
                "\"UPDATER_NAME\" TEXT," + // 5: updaterName
                "\"UPDATE_TIME\" INTEGER," + // 6: updateTime
                "\"REMARK\" TEXT," + // 7: remark
                "\"GOODS_SKU_NAME\" TEXT," + // 8: goodsSkuName
                "\"GOODS_SKU_COVER_PIC\" TEXT," + // 9: goodsSkuCoverPic
                "\"INVENTORY_ID\" INTEGER," + // 10: inventoryId
                "\"GOODS_ID\" INTEGER," + // 11: goodsId
                "\"_id\" INTEGER PRIMARY KEY ," + // 12: goodsSkuId
                "\"WAREHOUSE_ID\" INTEGER," + // 13: warehouseId
                "\"GOODS_MEASURING_UNIT_ID\" INTEGER," + // 14: goodsMeasuringUnitId
                "\"GOODS_MEASURING_NAME\" TEXT," + // 15: goodsMeasuringName
                "\"IS_WEIGHING\" INTEGER," + // 16: isWeighing
                "\"GOODS_SPECIFICATION\" TEXT," + // 17: goodsSpecification
                "\"GOODS_COUNT\" TEXT," + // 18: goodsCount
                "\"GOODS_TOTAL\" TEXT," + // 19: goodsTotal
                "\"DIST_DEPT_ID\" INTEGER," + // 20: distDeptId
                "\"FILE_IDS\" TEXT," + // 21: fileIds
                "\"IS_VALID\" INTEGER," + // 22: isValid
                "\"SHORTHANDS_CODE\" TEXT," + // 23: shorthandsCode
                "\"GOODS_COUNT_SHOULD\" TEXT," + // 24: goodsCountShould
                "\"GOODS_TOTAL_SHOULD\" TEXT," + // 25: goodsTotalShould
                "\"GOODS_DELIVERY_INDEED_COUNT\" TEXT," + // 26: goodsDeliveryIndeedCount
                "\"GOODS_DELIVERY_INDEED_TOTAL\" TEXT," + // 27: goodsDeliveryIndeedTotal
                "\"STANDARD_PRICE\" INTEGER," + // 28: standardPrice
                "\"MEMBER_PRICE\" INTEGER," + // 29: memberPrice
                "\"WHOLESALE_PRICE\" INTEGER," + // 30: wholesalePrice
                "\"DELIVERY_PRICE\" INTEGER," + // 31: deliveryPrice
                "\"PURCHASING_PRICE\" INTEGER," + // 32: purchasingPrice
                "\"ALLOCATION_GOODS_ID\" INTEGER," + // 33: allocationGoodsId
                "\"ALLOCATION_SHOPS_ID\" INTEGER," + // 34: allocationShopsId
                "\"ALLOCATION_DOCUMENT_ID\" INTEGER," + // 35: allocationDocumentId
                "\"GOODS_FLAG\" INTEGER," + // 36: goodsFlag
                "\"RATE\" REAL);"); // 37: rate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists cleared, dropping a missing table throws; either way every stored row is
        // lost, so this is normally paired with createTable during a schema rebuild.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVENTORY_FHORDER_GOODS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO Database statement with the entity's 38 fields, parameter n + 1 taking
     * property n. A null field is left unbound, so SQLite stores NULL there. This method and the
     * SQLiteStatement overload below must stay identical in order and types.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InventoryFHOrderGoodsBean entity) {
        // Statements are reused between entities; because null fields are skipped rather than
        // bound, a missing clear would let a null field silently inherit the previous entity's
        // value.
        stmt.clearBindings();
 
        // The parameters are 1-based while the ordinals are 0-based, so searchValue (ordinal 0)
        // goes to parameter 1.
        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(1, searchValue);
        }
 
        Long creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindLong(2, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(3, creatorName);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long updaterId = entity.getUpdaterId();
        if (updaterId != null) {
            stmt.bindLong(5, updaterId);
        }
 
        String updaterName = entity.getUpdaterName();
        if (updaterName != null) {
            stmt.bindString(6, updaterName);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
 
        String goodsSkuName = entity.getGoodsSkuName();
        if (goodsSkuName != null) {
            stmt.bindString(9, goodsSkuName);
        }
 
        String goodsSkuCoverPic = entity.getGoodsSkuCoverPic();
        if (goodsSkuCoverPic != null) {
            stmt.bindString(10, goodsSkuCoverPic);
        }
 
        Long inventoryId = entity.getInventoryId();
        if (inventoryId != null) {
            stmt.bindLong(11, inventoryId);
        }
 
        Long goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindLong(12, goodsId);
        }
 
        // The key is bound like any other field; when goodsSkuId is null, parameter 13 stays NULL
        // and SQLite assigns a new rowid to "_id". For example, if the next free rowid is 7, the
        // row is stored with key 7 and updateKeyAfterInsert writes 7 back.
        Long goodsSkuId = entity.getGoodsSkuId();
        if (goodsSkuId != null) {
            stmt.bindLong(13, goodsSkuId);
        }
 
        Long warehouseId = entity.getWarehouseId();
        if (warehouseId != null) {
            stmt.bindLong(14, warehouseId);
        }
 
        Long goodsMeasuringUnitId = entity.getGoodsMeasuringUnitId();
        if (goodsMeasuringUnitId != null) {
            stmt.bindLong(15, goodsMeasuringUnitId);
        }
 
        String goodsMeasuringName = entity.getGoodsMeasuringName();
        if (goodsMeasuringName != null) {
            stmt.bindString(16, goodsMeasuringName);
        }
 
        Long isWeighing = entity.getIsWeighing();
        if (isWeighing != null) {
            stmt.bindLong(17, isWeighing);
        }
 
        String goodsSpecification = entity.getGoodsSpecification();
        if (goodsSpecification != null) {
            stmt.bindString(18, goodsSpecification);
        }
 
        String goodsCount = entity.getGoodsCount();
        if (goodsCount != null) {
            stmt.bindString(19, goodsCount);
        }
 
        String goodsTotal = entity.getGoodsTotal();
        if (goodsTotal != null) {
            stmt.bindString(20, goodsTotal);
        }
 
        Long distDeptId = entity.getDistDeptId();
        if (distDeptId != null) {
            stmt.bindLong(21, distDeptId);
        }
 
        String fileIds = entity.getFileIds();
        if (fileIds != null) {
            stmt.bindString(22, fileIds);
        }
 
        Long isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(23, isValid);
        }
 
        String shorthandsCode = entity.getShorthandsCode();
        if (shorthandsCode != null) {
            stmt.bindString(24, shorthandsCode);
        }
 
        String goodsCountShould = entity.getGoodsCountShould();
        if (goodsCountShould != null) {
            stmt.bindString(25, goodsCountShould);
        }
 
        String goodsTotalShould = entity.getGoodsTotalShould();
        if (goodsTotalShould != null) {
            stmt.bindString(26, goodsTotalShould);
        }
 
        String goodsDeliveryIndeedCount = entity.getGoodsDeliveryIndeedCount();
        if (goodsDeliveryIndeedCount != null) {
            stmt.bindString(27, goodsDeliveryIndeedCount);
        }
 
        String goodsDeliveryIndeedTotal = entity.getGoodsDeliveryIndeedTotal();
        if (goodsDeliveryIndeedTotal != null) {
            stmt.bindString(28, goodsDeliveryIndeedTotal);
        }
 
        Long standardPrice = entity.getStandardPrice();
        if (standardPrice != null) {
            stmt.bindLong(29, standardPrice);
        }
 
        Long memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindLong(30, memberPrice);
        }
 
        Long wholesalePrice = entity.getWholesalePrice();
        if (wholesalePrice != null) {
            stmt.bindLong(31, wholesalePrice);
        }
 
        Long deliveryPrice = entity.getDeliveryPrice();
        if (deliveryPrice != null) {
            stmt.bindLong(32, deliveryPrice);
        }
 
        Long purchasingPrice = entity.getPurchasingPrice();
        if (purchasingPrice != null) {
            stmt.bindLong(33, purchasingPrice);
        }
 
        Long allocationGoodsId = entity.getAllocationGoodsId();
        if (allocationGoodsId != null) {
            stmt.bindLong(34, allocationGoodsId);
        }
 
        Long allocationShopsId = entity.getAllocationShopsId();
        if (allocationShopsId != null) {
            stmt.bindLong(35, allocationShopsId);
        }
 
        Long allocationDocumentId = entity.getAllocationDocumentId();
        if (allocationDocumentId != null) {
            stmt.bindLong(36, allocationDocumentId);
        }
 
        Long goodsFlag = entity.getGoodsFlag();
        if (goodsFlag != null) {
            stmt.bindLong(37, goodsFlag);
        }
 
        Double rate = entity.getRate();
        if (rate != null) {
            // Last parameter, 38, equal to the highest ordinal 37 plus one; a Double such as 0.5
            // is bound as a REAL.
            stmt.bindDouble(38, rate);
        }
    }

    /**
     * Same binding as the Database overload above, but written against the Android SQLiteStatement
     * type; any change to one overload must be mirrored in the other, or the two paths store
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InventoryFHOrderGoodsBean entity) {
        // Cleared first for the same reason as above: skipped null fields would otherwise keep
        // values bound for an earlier entity.
        stmt.clearBindings();
 
        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(1, searchValue);
        }
 
        Long creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindLong(2, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(3, creatorName);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long updaterId = entity.getUpdaterId();
        if (updaterId != null) {
            stmt.bindLong(5, updaterId);
        }
 
        String updaterName = entity.getUpdaterName();
        if (updaterName != null) {
            stmt.bindString(6, updaterName);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
 
        String goodsSkuName = entity.getGoodsSkuName();
        if (goodsSkuName != null) {
            stmt.bindString(9, goodsSkuName);
        }
 
        String goodsSkuCoverPic = entity.getGoodsSkuCoverPic();
        if (goodsSkuCoverPic != null) {
            stmt.bindString(10, goodsSkuCoverPic);
        }
 
        Long inventoryId = entity.getInventoryId();
        if (inventoryId != null) {
            stmt.bindLong(11, inventoryId);
        }
 
        Long goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindLong(12, goodsId);
        }
 
        // The key goes to parameter 13, as in the other overload; leaving it unbound lets SQLite
        // choose the rowid.
        Long goodsSkuId = entity.getGoodsSkuId();
        if (goodsSkuId != null) {
            stmt.bindLong(13, goodsSkuId);
        }
 
        Long warehouseId = entity.getWarehouseId();
        if (warehouseId != null) {
            stmt.bindLong(14, warehouseId);
        }
 
        Long goodsMeasuringUnitId = entity.getGoodsMeasuringUnitId();
        if (goodsMeasuringUnitId != null) {
            stmt.bindLong(15, goodsMeasuringUnitId);
        }
 
        String goodsMeasuringName = entity.getGoodsMeasuringName();
        if (goodsMeasuringName != null) {
            stmt.bindString(16, goodsMeasuringName);
        }
 
        Long isWeighing = entity.getIsWeighing();
        if (isWeighing != null) {
            stmt.bindLong(17, isWeighing);
        }
 
        String goodsSpecification = entity.getGoodsSpecification();
        if (goodsSpecification != null) {
            stmt.bindString(18, goodsSpecification);
        }
 
        String goodsCount = entity.getGoodsCount();
        if (goodsCount != null) {
            stmt.bindString(19, goodsCount);
        }
 
        String goodsTotal = entity.getGoodsTotal();
        if (goodsTotal != null) {
            stmt.bindString(20, goodsTotal);
        }
 
        Long distDeptId = entity.getDistDeptId();
        if (distDeptId != null) {
            stmt.bindLong(21, distDeptId);
        }
 
        String fileIds = entity.getFileIds();
        if (fileIds != null) {
            stmt.bindString(22, fileIds);
        }
 
        Long isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(23, isValid);
        }
 
        String shorthandsCode = entity.getShorthandsCode();
        if (shorthandsCode != null) {
            stmt.bindString(24, shorthandsCode);
        }
 
        String goodsCountShould = entity.getGoodsCountShould();
        if (goodsCountShould != null) {
            stmt.bindString(25, goodsCountShould);
        }
 
        String goodsTotalShould = entity.getGoodsTotalShould();
        if (goodsTotalShould != null) {
            stmt.bindString(26, goodsTotalShould);
        }
 
        String goodsDeliveryIndeedCount = entity.getGoodsDeliveryIndeedCount();
        if (goodsDeliveryIndeedCount != null) {
            stmt.bindString(27, goodsDeliveryIndeedCount);
        }
 
        String goodsDeliveryIndeedTotal = entity.getGoodsDeliveryIndeedTotal();
        if (goodsDeliveryIndeedTotal != null) {
            stmt.bindString(28, goodsDeliveryIndeedTotal);
        }
 
        Long standardPrice = entity.getStandardPrice();
        if (standardPrice != null) {
            stmt.bindLong(29, standardPrice);
        }
 
        Long memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindLong(30, memberPrice);
        }
 
        Long wholesalePrice = entity.getWholesalePrice();
        if (wholesalePrice != null) {
            stmt.bindLong(31, wholesalePrice);
        }
 
        Long deliveryPrice = entity.getDeliveryPrice();
        if (deliveryPrice != null) {
            stmt.bindLong(32, deliveryPrice);
        }
 
        Long purchasingPrice = entity.getPurchasingPrice();
        if (purchasingPrice != null) {
            stmt.bindLong(33, purchasingPrice);
        }
 
        Long allocationGoodsId = entity.getAllocationGoodsId();
        if (allocationGoodsId != null) {
            stmt.bindLong(34, allocationGoodsId);
        }
 
        Long allocationShopsId = entity.getAllocationShopsId();
        if (allocationShopsId != null) {
            stmt.bindLong(35, allocationShopsId);
        }
 
        Long allocationDocumentId = entity.getAllocationDocumentId();
        if (allocationDocumentId != null) {
            stmt.bindLong(36, allocationDocumentId);
        }
 
        Long goodsFlag = entity.getGoodsFlag();
        if (goodsFlag != null) {
            stmt.bindLong(37, goodsFlag);
        }
 
        Double rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(38, rate);
        }
    }

    /**
     * Reads only the key column, at cursor position offset + 12 (goodsSkuId's ordinal), and
     * returns null when that column is NULL. The offset lets a caller read from a cursor where
     * this table's columns start after other columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 this reads column 12; with offset 5 it reads column 17. A shift in the
        // key's ordinal must be repeated here.
        return cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12);
    }    

    /**
     * Builds a new bean by passing all 38 columns positionally to the bean's constructor, in
     * ordinal order, each turned into null when the column is NULL. The constructor's parameter
     * order must match this list exactly; two adjacent String or Long parameters in the wrong
     * order would compile and silently swap values.
     */
    @Override
    public InventoryFHOrderGoodsBean readEntity(Cursor cursor, int offset) {
        // Every column is null-checked before reading, because a getter such as getLong would
        // return 0 for a NULL column and the bean could not tell 0 apart from missing.
        InventoryFHOrderGoodsBean entity = new InventoryFHOrderGoodsBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // searchValue
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // creatorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // creatorName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // updaterId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updaterName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goodsSkuName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // goodsSkuCoverPic
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // inventoryId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // goodsId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // goodsSkuId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // warehouseId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // goodsMeasuringUnitId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // goodsMeasuringName
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // isWeighing
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // goodsSpecification
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // goodsCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // goodsTotal
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // distDeptId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fileIds
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // isValid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // shorthandsCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // goodsCountShould
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // goodsTotalShould
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // goodsDeliveryIndeedCount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // goodsDeliveryIndeedTotal
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // standardPrice
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // memberPrice
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // wholesalePrice
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // deliveryPrice
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // purchasingPrice
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // allocationGoodsId
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // allocationShopsId
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // allocationDocumentId
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // goodsFlag
            cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37) // rate
        );
        // The returned bean has its key filled from column offset + 12, so getKey on it gives the
        // stored row id.
        return entity;
    }
     
    /**
     * Refreshes an existing bean in place from the current cursor row through its setters, using
     * the same ordinals and null rules as the constructor path. Every field is overwritten,
     * including with null, so local changes not yet stored are lost.
     */
    @Override
    public void readEntity(Cursor cursor, InventoryFHOrderGoodsBean entity, int offset) {
        // Column offset + 0 is searchValue; each following line advances one ordinal, ending at
        // offset + 37.
        entity.setSearchValue(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreatorId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreatorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpdaterId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdaterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoodsSkuName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoodsSkuCoverPic(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInventoryId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setGoodsId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // Overwrites the key from column offset + 12 as well, so the bean's identity follows the
        // row that was read.
        entity.setGoodsSkuId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setWarehouseId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setGoodsMeasuringUnitId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setGoodsMeasuringName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsWeighing(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setGoodsSpecification(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGoodsCount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGoodsTotal(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDistDeptId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setFileIds(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsValid(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setShorthandsCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGoodsCountShould(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGoodsTotalShould(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setGoodsDeliveryIndeedCount(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setGoodsDeliveryIndeedTotal(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStandardPrice(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setMemberPrice(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setWholesalePrice(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setDeliveryPrice(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setPurchasingPrice(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setAllocationGoodsId(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setAllocationShopsId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setAllocationDocumentId(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setGoodsFlag(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        // Last column, offset + 37, read as a Double to match the REAL column.
        entity.setRate(cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37));
     }
    
    /**
     * After an insert, the rowid that SQLite reports is stored into goodsSkuId and returned as the
     * key. If a key was bound, this is the same number; if the key was null, this is how the bean
     * learns the id SQLite chose.
     */
    @Override
    protected final Long updateKeyAfterInsert(InventoryFHOrderGoodsBean entity, long rowId) {
        // Without this write-back, a bean inserted with a null key would keep a null goodsSkuId,
        // and hasKey would report it as unsaved.
        entity.setGoodsSkuId(rowId);
        return rowId;
    }
    
    /**
     * Returns the key, goodsSkuId, or null for a null entity or an entity whose key is still
     * unset; both cases give the same null result.
     */
    @Override
    public Long getKey(InventoryFHOrderGoodsBean entity) {
        // Only this method accepts a null entity; hasKey below reads the key without this check.
        if(entity != null) {
            return entity.getGoodsSkuId();
        } else {
            return null;
        }
    }

    /**
     * True once goodsSkuId is set, either by the caller or by updateKeyAfterInsert. The entity
     * must not be null here.
     */
    @Override
    public boolean hasKey(InventoryFHOrderGoodsBean entity) {
        return entity.getGoodsSkuId() != null;
    }

    /**
     * Returns true, declaring that this entity's objects can be changed in place, as
     * updateKeyAfterInsert and the setter-based readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
