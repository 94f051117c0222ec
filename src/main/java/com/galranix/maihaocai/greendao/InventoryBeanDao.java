/*
 * Maps InventoryBean objects to rows of the INVENTORY_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the Long inventoryId stored in the "_id" column. Several places describe
 * the same 41-column layout: the Properties ordinals, the column order in createTable, the bind
 * indexes in both bindValues overloads, and the cursor offsets in readKey and the two readEntity
 * methods. A column that is added or moved must be changed in all of them together. On write, the
 * base class calls bindValues to fill an insert or update statement, then calls
 * updateKeyAfterInsert to copy SQLite's new row id back into the entity. On read, it calls readKey
 * and readEntity with the cursor position where this table's columns begin, while the static
 * createTable and dropTable run without any DAO instance.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.model.InventoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INVENTORY_BEAN".
*/
public class InventoryBeanDao extends AbstractDao<InventoryBean, Long> {

    /**
     * Table name for this entity; the SQL in createTable and dropTable spells the name out again
     * instead of reading this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "INVENTORY_BEAN";

    /**
     * Properties of entity InventoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's zero-based position: it equals the cursor offset that
         * readEntity adds and is one less than the bind index. For example, SearchValue is ordinal
         * 0, cursor offset 0 and bind index 1.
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
        /**
         * The only property with the primary-key flag set; it maps inventoryId to the "_id" column
         * rather than an INVENTORY_ID column, and its ordinal 10 is the offset readKey reads from.
         */
        public final static Property InventoryId = new Property(10, Long.class, "inventoryId", true, "_id");
        public final static Property GoodsId = new Property(11, Long.class, "goodsId", false, "GOODS_ID");
        public final static Property GoodsSkuId = new Property(12, Long.class, "goodsSkuId", false, "GOODS_SKU_ID");
        public final static Property WarehouseId = new Property(13, Long.class, "warehouseId", false, "WAREHOUSE_ID");
        public final static Property GoodsMeasuringUnitId = new Property(14, Long.class, "goodsMeasuringUnitId", false, "GOODS_MEASURING_UNIT_ID");
        public final static Property GoodsMeasuringName = new Property(15, String.class, "goodsMeasuringName", false, "GOODS_MEASURING_NAME");
        /**
         * IsWeighing and IsValid are held as Long, not Boolean, so they are written and read as
         * plain integers with no conversion in this class.
         */
        public final static Property IsWeighing = new Property(16, Long.class, "isWeighing", false, "IS_WEIGHING");
        /**
         * These three fields are Double and use REAL columns, bound with bindDouble and read with
         * getDouble. The other count and total fields further down are String and stored as TEXT,
         * so this class does no numeric conversion for them.
         */
        public final static Property GoodsSpecification = new Property(17, Double.class, "goodsSpecification", false, "GOODS_SPECIFICATION");
        public final static Property GoodsCount = new Property(18, Double.class, "goodsCount", false, "GOODS_COUNT");
        public final static Property GoodsTotal = new Property(19, Double.class, "goodsTotal", false, "GOODS_TOTAL");
        public final static Property DistDeptId = new Property(20, Long.class, "distDeptId", false, "DIST_DEPT_ID");
        public final static Property FileIds = new Property(21, String.class, "fileIds", false, "FILE_IDS");
        public final static Property IsValid = new Property(22, Long.class, "isValid", false, "IS_VALID");
        public final static Property ShorthandsCode = new Property(23, String.class, "shorthandsCode", false, "SHORTHANDS_CODE");
        public final static Property GoodsCountShould = new Property(24, String.class, "goodsCountShould", false, "GOODS_COUNT_SHOULD");
        public final static Property GoodsTotalShould = new Property(25, String.class, "goodsTotalShould", false, "GOODS_TOTAL_SHOULD");
        public final static Property GoodsDeliveryIndeedCount = new Property(26, String.class, "goodsDeliveryIndeedCount", false, "GOODS_DELIVERY_INDEED_COUNT");
        public final static Property GoodsDeliveryIndeedTotal = new Property(27, String.class, "goodsDeliveryIndeedTotal", false, "GOODS_DELIVERY_INDEED_TOTAL");
        /**
         * The four prices are Long in INTEGER columns, so they can hold no fractional part, and
         * this class applies no scaling when writing or reading them.
         */
        public final static Property MemberPrice = new Property(28, Long.class, "memberPrice", false, "MEMBER_PRICE");
        public final static Property WholesalePrice = new Property(29, Long.class, "wholesalePrice", false, "WHOLESALE_PRICE");
        public final static Property DeliveryPrice = new Property(30, Long.class, "deliveryPrice", false, "DELIVERY_PRICE");
        public final static Property PurchasingPrice = new Property(31, Long.class, "purchasingPrice", false, "PURCHASING_PRICE");
        public final static Property AllocationGoodsId = new Property(32, Long.class, "allocationGoodsId", false, "ALLOCATION_GOODS_ID");
        public final static Property PurchaseGoodsId = new Property(33, Long.class, "purchaseGoodsId", false, "PURCHASE_GOODS_ID");
        public final static Property PurchaseBillId = new Property(34, Long.class, "purchaseBillId", false, "PURCHASE_BILL_ID");
        public final static Property GoodsCountIndeed = new Property(35, String.class, "goodsCountIndeed", false, "GOODS_COUNT_INDEED");
        public final static Property GoodsPriceIndeed = new Property(36, Long.class, "goodsPriceIndeed", false, "GOODS_PRICE_INDEED");
        public final static Property GoodsPriceAverage = new Property(37, Long.class, "goodsPriceAverage", false, "GOODS_PRICE_AVERAGE");
        public final static Property GoodsCountReceive = new Property(38, String.class, "goodsCountReceive", false, "GOODS_COUNT_RECEIVE");
        public final static Property GoodsCountRefuse = new Property(39, String.class, "goodsCountRefuse", false, "GOODS_COUNT_REFUSE");
        /**
         * TakingResult is the only Integer field: bindValues widens it through bindLong, and both
         * readEntity methods narrow it back with getInt.
         */
        public final static Property TakingResult = new Property(40, Integer.class, "takingResult", false, "TAKING_RESULT");
    }


    /**
     * Passes the config, which carries the table metadata and database handle, straight to
     * AbstractDao without a session.
     */
    public InventoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also hands the owning DaoSession to the base class.
     */
    public InventoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is present; with false, SQLite raises an error if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 40, matching Properties. "_id" is INTEGER
        // PRIMARY KEY, which in SQLite makes it an alias of the row id, so inserting NULL there
        // lets SQLite assign the id. No column has a NOT NULL or default constraint, so any other
        // field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INVENTORY_BEAN\" (" + //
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
                "\"_id\" INTEGER PRIMARY KEY ," + // 10: inventoryId
                "\"GOODS_ID\" INTEGER," + // 11: goodsId
                "\"GOODS_SKU_ID\" INTEGER," + // 12: goodsSkuId
                "\"WAREHOUSE_ID\" INTEGER," + // 13: warehouseId
                "\"GOODS_MEASURING_UNIT_ID\" INTEGER," + // 14: goodsMeasuringUnitId
                "\"GOODS_MEASURING_NAME\" TEXT," + // 15: goodsMeasuringName
                "\"IS_WEIGHING\" INTEGER," + // 16: isWeighing
                "\"GOODS_SPECIFICATION\" REAL," + // 17: goodsSpecification
                "\"GOODS_COUNT\" REAL," + // 18: goodsCount
                "\"GOODS_TOTAL\" REAL," + // 19: goodsTotal
                "\"DIST_DEPT_ID\" INTEGER," + // 20: distDeptId
                "\"FILE_IDS\" TEXT," + // 21: fileIds
                "\"IS_VALID\" INTEGER," + // 22: isValid
                "\"SHORTHANDS_CODE\" TEXT," + // 23: shorthandsCode
                "\"GOODS_COUNT_SHOULD\" TEXT," + // 24: goodsCountShould
                "\"GOODS_TOTAL_SHOULD\" TEXT," + // 25: goodsTotalShould
                "\"GOODS_DELIVERY_INDEED_COUNT\" TEXT," + // 26: goodsDeliveryIndeedCount
                "\"GOODS_DELIVERY_INDEED_TOTAL\" TEXT," + // 27: goodsDeliveryIndeedTotal
                "\"MEMBER_PRICE\" INTEGER," + // 28: memberPrice
                "\"WHOLESALE_PRICE\" INTEGER," + // 29: wholesalePrice
                "\"DELIVERY_PRICE\" INTEGER," + // 30: deliveryPrice
                "\"PURCHASING_PRICE\" INTEGER," + // 31: purchasingPrice
                "\"ALLOCATION_GOODS_ID\" INTEGER," + // 32: allocationGoodsId
                "\"PURCHASE_GOODS_ID\" INTEGER," + // 33: purchaseGoodsId
                "\"PURCHASE_BILL_ID\" INTEGER," + // 34: purchaseBillId
                "\"GOODS_COUNT_INDEED\" TEXT," + // 35: goodsCountIndeed
                "\"GOODS_PRICE_INDEED\" INTEGER," + // 36: goodsPriceIndeed
                "\"GOODS_PRICE_AVERAGE\" INTEGER," + // 37: goodsPriceAverage
                "\"GOODS_COUNT_RECEIVE\" TEXT," + // 38: goodsCountReceive
                "\"GOODS_COUNT_REFUSE\" TEXT," + // 39: goodsCountRefuse
                "\"TAKING_RESULT\" INTEGER);"); // 40: takingResult
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table does nothing instead of
        // failing; dropping removes every stored row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVENTORY_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for an insert or update. Each non-null field is bound at
     * its ordinal plus one, because statement parameters are 1-based. Null fields are skipped, so
     * they stay NULL after the clear below. This method must be kept identical to the
     * SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InventoryBean entity) {
        // The statement object is reused across entities. Without clearing, a field that is null
        // in this entity would keep the value bound for the previous entity, because null fields
        // are skipped rather than bound as NULL.
        stmt.clearBindings();
 
        // Every field follows the same pattern: read the boxed value, then bind it only when
        // non-null. The check also avoids the NullPointerException that unboxing a null into
        // bindLong or bindDouble would throw.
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
 
        // The key is bound like any other column. When inventoryId is null, "_id" stays NULL and
        // SQLite generates the row id, which updateKeyAfterInsert then stores back. For example, a
        // new entity inserted into a table whose largest id is 6 normally receives id 7.
        Long inventoryId = entity.getInventoryId();
        if (inventoryId != null) {
            stmt.bindLong(11, inventoryId);
        }
 
        Long goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindLong(12, goodsId);
        }
 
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
 
        // The boxed Double unboxes into bindDouble only after the null check; the three REAL
        // columns at indexes 18 to 20 are the only ones bound this way.
        Double goodsSpecification = entity.getGoodsSpecification();
        if (goodsSpecification != null) {
            stmt.bindDouble(18, goodsSpecification);
        }
 
        Double goodsCount = entity.getGoodsCount();
        if (goodsCount != null) {
            stmt.bindDouble(19, goodsCount);
        }
 
        Double goodsTotal = entity.getGoodsTotal();
        if (goodsTotal != null) {
            stmt.bindDouble(20, goodsTotal);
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
 
        // Though named as counts and totals, these values are bound as strings into TEXT columns,
        // so they are stored exactly in the entity's string form and compare as text in SQL.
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
 
        Long memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindLong(29, memberPrice);
        }
 
        Long wholesalePrice = entity.getWholesalePrice();
        if (wholesalePrice != null) {
            stmt.bindLong(30, wholesalePrice);
        }
 
        Long deliveryPrice = entity.getDeliveryPrice();
        if (deliveryPrice != null) {
            stmt.bindLong(31, deliveryPrice);
        }
 
        Long purchasingPrice = entity.getPurchasingPrice();
        if (purchasingPrice != null) {
            stmt.bindLong(32, purchasingPrice);
        }
 
        Long allocationGoodsId = entity.getAllocationGoodsId();
        if (allocationGoodsId != null) {
            stmt.bindLong(33, allocationGoodsId);
        }
 
        Long purchaseGoodsId = entity.getPurchaseGoodsId();
        if (purchaseGoodsId != null) {
            stmt.bindLong(34, purchaseGoodsId);
        }
 
        Long purchaseBillId = entity.getPurchaseBillId();
        if (purchaseBillId != null) {
            stmt.bindLong(35, purchaseBillId);
        }
 
        String goodsCountIndeed = entity.getGoodsCountIndeed();
        if (goodsCountIndeed != null) {
            stmt.bindString(36, goodsCountIndeed);
        }
 
        Long goodsPriceIndeed = entity.getGoodsPriceIndeed();
        if (goodsPriceIndeed != null) {
            stmt.bindLong(37, goodsPriceIndeed);
        }
 
        Long goodsPriceAverage = entity.getGoodsPriceAverage();
        if (goodsPriceAverage != null) {
            stmt.bindLong(38, goodsPriceAverage);
        }
 
        String goodsCountReceive = entity.getGoodsCountReceive();
        if (goodsCountReceive != null) {
            stmt.bindString(39, goodsCountReceive);
        }
 
        String goodsCountRefuse = entity.getGoodsCountRefuse();
        if (goodsCountRefuse != null) {
            stmt.bindString(40, goodsCountRefuse);
        }
 
        // The Integer is widened to long for bindLong; index 41 is the last parameter, matching
        // ordinal 40, the last of the 41 columns.
        Integer takingResult = entity.getTakingResult();
        if (takingResult != null) {
            stmt.bindLong(41, takingResult);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for the platform
     * SQLiteStatement; the base class uses whichever overload matches the underlying database, so
     * any change to one must be copied to the other at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InventoryBean entity) {
        // Cleared for the same reuse reason as in the other overload, so a null field here cannot
        // inherit the previous entity's value.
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
 
        // Index 11 again carries the key, so both overloads leave "_id" NULL for a new entity and
        // let SQLite choose the id.
        Long inventoryId = entity.getInventoryId();
        if (inventoryId != null) {
            stmt.bindLong(11, inventoryId);
        }
 
        Long goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindLong(12, goodsId);
        }
 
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
 
        Double goodsSpecification = entity.getGoodsSpecification();
        if (goodsSpecification != null) {
            stmt.bindDouble(18, goodsSpecification);
        }
 
        Double goodsCount = entity.getGoodsCount();
        if (goodsCount != null) {
            stmt.bindDouble(19, goodsCount);
        }
 
        Double goodsTotal = entity.getGoodsTotal();
        if (goodsTotal != null) {
            stmt.bindDouble(20, goodsTotal);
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
 
        Long memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindLong(29, memberPrice);
        }
 
        Long wholesalePrice = entity.getWholesalePrice();
        if (wholesalePrice != null) {
            stmt.bindLong(30, wholesalePrice);
        }
 
        Long deliveryPrice = entity.getDeliveryPrice();
        if (deliveryPrice != null) {
            stmt.bindLong(31, deliveryPrice);
        }
 
        Long purchasingPrice = entity.getPurchasingPrice();
        if (purchasingPrice != null) {
            stmt.bindLong(32, purchasingPrice);
        }
 
        Long allocationGoodsId = entity.getAllocationGoodsId();
        if (allocationGoodsId != null) {
            stmt.bindLong(33, allocationGoodsId);
        }
 
        Long purchaseGoodsId = entity.getPurchaseGoodsId();
        if (purchaseGoodsId != null) {
            stmt.bindLong(34, purchaseGoodsId);
        }
 
        Long purchaseBillId = entity.getPurchaseBillId();
        if (purchaseBillId != null) {
            stmt.bindLong(35, purchaseBillId);
        }
 
        String goodsCountIndeed = entity.getGoodsCountIndeed();
        if (goodsCountIndeed != null) {
            stmt.bindString(36, goodsCountIndeed);
        }
 
        Long goodsPriceIndeed = entity.getGoodsPriceIndeed();
        if (goodsPriceIndeed != null) {
            stmt.bindLong(37, goodsPriceIndeed);
        }
 
        Long goodsPriceAverage = entity.getGoodsPriceAverage();
        if (goodsPriceAverage != null) {
            stmt.bindLong(38, goodsPriceAverage);
        }
 
        String goodsCountReceive = entity.getGoodsCountReceive();
        if (goodsCountReceive != null) {
            stmt.bindString(39, goodsCountReceive);
        }
 
        String goodsCountRefuse = entity.getGoodsCountRefuse();
        if (goodsCountRefuse != null) {
            stmt.bindString(40, goodsCountRefuse);
        }
 
        // Last binding; a new column needs a matching block here and in the other overload, with
        // the bind index one above its Property ordinal.
        Integer takingResult = entity.getTakingResult();
        if (takingResult != null) {
            stmt.bindLong(41, takingResult);
        }
    }

    /**
     * Reads only the primary key, from column offset + 10, so the base class can find the key
     * without building the entity; a NULL there gives a null key. With offset 0 it reads column
     * 10; with offset 41, as when this table's columns follow 41 others in a joined row, it reads
     * column 51.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
    }    

    /** @inheritdoc */
    @Override
    public InventoryBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 41-argument constructor, whose parameter order must
        // match the column order. Each column is tested with isNull first, because the cursor
        // getters return 0 for NULL, which would lose the difference between a missing value and
        // zero.
        InventoryBean entity = new InventoryBean( //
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
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // goodsSpecification
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // goodsCount
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // goodsTotal
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // distDeptId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fileIds
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // isValid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // shorthandsCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // goodsCountShould
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // goodsTotalShould
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // goodsDeliveryIndeedCount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // goodsDeliveryIndeedTotal
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // memberPrice
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // wholesalePrice
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // deliveryPrice
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // purchasingPrice
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // allocationGoodsId
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // purchaseGoodsId
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // purchaseBillId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // goodsCountIndeed
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // goodsPriceIndeed
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // goodsPriceAverage
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // goodsCountReceive
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // goodsCountRefuse
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40) // takingResult
        );
        // The entity is returned as built; this method keeps no reference to it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InventoryBean entity, int offset) {
        // Overwrites every field of an existing entity from the same columns, including the key.
        // Fields whose columns are NULL are set to null rather than left unchanged, so the object
        // ends up matching the row exactly.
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
        // The key is also overwritten from column offset + 10, the same column readKey uses, so
        // reusing an entity for a different row changes its identity.
        entity.setInventoryId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setGoodsId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setGoodsSkuId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setWarehouseId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setGoodsMeasuringUnitId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setGoodsMeasuringName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsWeighing(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setGoodsSpecification(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setGoodsCount(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setGoodsTotal(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setDistDeptId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setFileIds(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsValid(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setShorthandsCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGoodsCountShould(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGoodsTotalShould(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setGoodsDeliveryIndeedCount(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setGoodsDeliveryIndeedTotal(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMemberPrice(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setWholesalePrice(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setDeliveryPrice(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setPurchasingPrice(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setAllocationGoodsId(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setPurchaseGoodsId(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setPurchaseBillId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setGoodsCountIndeed(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setGoodsPriceIndeed(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setGoodsPriceAverage(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setGoodsCountReceive(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setGoodsCountRefuse(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // getInt mirrors the Integer field type, in the same way getLong and getDouble mirror the
        // Long and Double fields above.
        entity.setTakingResult(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InventoryBean entity, long rowId) {
        // Called after an insert with the row id that SQLite returned. Because "_id" is INTEGER
        // PRIMARY KEY, the row id and the key are the same number, so it is stored directly in
        // inventoryId. For example, an insert returning 7 sets inventoryId to 7 and returns 7.
        entity.setInventoryId(rowId);
        // The boxed row id is handed back to the base class as the entity's key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InventoryBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getInventoryId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InventoryBean entity) {
        // Unlike getKey, this dereferences the entity directly, so it must be given a non-null
        // entity; an entity whose inventoryId is still null reports false.
        return entity.getInventoryId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be changed in place,
        // which readEntity with an existing entity and updateKeyAfterInsert both do through
        // setters.
        return true;
    }
    
}
