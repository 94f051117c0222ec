/*
 * Maps OrderBean objects to rows of the ORDER_BEAN SQLite table and back, as a greenDAO
 * AbstractDao keyed by a Long. The Properties list, the column list in createTable, the bind
 * indices in both bindValues methods and the cursor offsets in the readEntity methods all follow
 * one column order, so column n is bound at index n + 1 and read at cursor offset + n. On insert,
 * bindValues fills the statement and updateKeyAfterInsert copies the new row id into orderId. On
 * load, readKey and readEntity turn cursor rows back into keys and objects. A column added or
 * moved must be changed in all of these places together, or values land in the wrong fields.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.model.OrderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The entity's identity is its orderId field, stored in the _id column; the Long type argument is
 * that key's type, and getKey, hasKey, readKey and updateKeyAfterInsert all work on it.
 */
public class OrderBeanDao extends AbstractDao<OrderBean, Long> {

    /**
     * Must equal the quoted table name written out in createTable and dropTable; those strings are
     * separate literals, so renaming only one of them leaves the statements pointing at different
     * tables.
     */
    public static final String TABLENAME = "ORDER_BEAN";

    /**
     * Properties of entity OrderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, from which both the bind index (ordinal plus
         * one) and the cursor offset (offset plus ordinal) are derived; the boolean marks the
         * primary key and is true only for OrderId.
         */
        public final static Property CreatorId = new Property(0, Long.class, "creatorId", false, "CREATOR_ID");
        public final static Property CreatorName = new Property(1, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdaterId = new Property(3, Long.class, "updaterId", false, "UPDATER_ID");
        public final static Property UpdaterName = new Property(4, String.class, "updaterName", false, "UPDATER_NAME");
        public final static Property UpdateTime = new Property(5, Long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * The key's Java name is orderId but its column is _id, so raw SQL and hand-written
         * conditions must use _id; at ordinal 6 it is bound at index 7 and read at offset + 6.
         */
        public final static Property OrderId = new Property(6, Long.class, "orderId", true, "_id");
        public final static Property CustomerId = new Property(7, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property UserId = new Property(8, Long.class, "userId", false, "USER_ID");
        public final static Property OrderTitle = new Property(9, String.class, "orderTitle", false, "ORDER_TITLE");
        public final static Property OrderType = new Property(10, Long.class, "orderType", false, "ORDER_TYPE");
        public final static Property GoodsDeliveryType = new Property(11, String.class, "goodsDeliveryType", false, "GOODS_DELIVERY_TYPE");
        public final static Property OrderDeliveryType = new Property(12, Long.class, "orderDeliveryType", false, "ORDER_DELIVERY_TYPE");
        public final static Property ShopId = new Property(13, Long.class, "shopId", false, "SHOP_ID");
        public final static Property OrderTime = new Property(14, Long.class, "orderTime", false, "ORDER_TIME");
        public final static Property OrderBatchId = new Property(15, Long.class, "orderBatchId", false, "ORDER_BATCH_ID");
        public final static Property StandardAmount = new Property(16, Long.class, "standardAmount", false, "STANDARD_AMOUNT");
        public final static Property OrderAmount = new Property(17, Long.class, "orderAmount", false, "ORDER_AMOUNT");
        public final static Property DiscountAmount = new Property(18, Long.class, "discountAmount", false, "DISCOUNT_AMOUNT");
        public final static Property ActualAmount = new Property(19, Long.class, "actualAmount", false, "ACTUAL_AMOUNT");
        public final static Property ActualAmountAfterMoling = new Property(20, Long.class, "actualAmountAfterMoling", false, "ACTUAL_AMOUNT_AFTER_MOLING");
        public final static Property DeliveryAmount = new Property(21, Long.class, "deliveryAmount", false, "DELIVERY_AMOUNT");
        public final static Property RefundAmount = new Property(22, Long.class, "refundAmount", false, "REFUND_AMOUNT");
        public final static Property ReceiptAmount = new Property(23, Long.class, "receiptAmount", false, "RECEIPT_AMOUNT");
        public final static Property CustomerCouponsId = new Property(24, Long.class, "customerCouponsId", false, "CUSTOMER_COUPONS_ID");
        public final static Property CouponsAmount = new Property(25, Long.class, "couponsAmount", false, "COUPONS_AMOUNT");
        public final static Property ActivityAmount = new Property(26, Long.class, "activityAmount", false, "ACTIVITY_AMOUNT");
        /**
         * The only primitive property: its column is NOT NULL, both bindValues methods bind it
         * without a null check, and both readers call getInt on it with no isNull test.
         */
        public final static Property OrderStatus = new Property(27, int.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property DistDeptId = new Property(28, Long.class, "distDeptId", false, "DIST_DEPT_ID");
        public final static Property DelFlag = new Property(29, Long.class, "delFlag", false, "DEL_FLAG");
        public final static Property IsValid = new Property(30, Long.class, "isValid", false, "IS_VALID");
        /**
         * Declared Integer rather than Long like the other numeric fields; it is bound with
         * bindLong, which widens it, and read back with getInt, so stored values must fit in an
         * int.
         */
        public final static Property IsPackaged = new Property(31, Integer.class, "isPackaged", false, "IS_PACKAGED");
    }


    /**
     * Builds the DAO from its table config alone, passing no DaoSession to the base class.
     */
    public OrderBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to the base class along with the config.
     */
    public OrderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column line carries its property ordinal; _id is INTEGER PRIMARY KEY, which in
        // SQLite aliases the rowid, so a row inserted with no orderId bound receives a fresh id.
        // ORDER_STATUS is the only NOT NULL column, matching the primitive int field.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_BEAN\" (" + //
                "\"CREATOR_ID\" INTEGER," + // 0: creatorId
                "\"CREATOR_NAME\" TEXT," + // 1: creatorName
                "\"CREATE_TIME\" INTEGER," + // 2: createTime
                "\"UPDATER_ID\" INTEGER," + // 3: updaterId
                "\"UPDATER_NAME\" TEXT," + // 4: updaterName
                "\"UPDATE_TIME\" INTEGER," + // 5: updateTime
                "\"_id\" INTEGER PRIMARY KEY ," + // 6: orderId
                "\"CUSTOMER_ID\" TEXT," + // 7: customerId
                "\"USER_ID\" INTEGER," + // 8: userId
                "\"ORDER_TITLE\" TEXT," + // 9: orderTitle
                "\"ORDER_TYPE\" INTEGER," + // 10: orderType
                "\"GOODS_DELIVERY_TYPE\" TEXT," + // 11: goodsDeliveryType
                "\"ORDER_DELIVERY_TYPE\" INTEGER," + // 12: orderDeliveryType
                "\"SHOP_ID\" INTEGER," + // 13: shopId
                "\"ORDER_TIME\" INTEGER," + // 14: orderTime
                "\"ORDER_BATCH_ID\" INTEGER," + // 15: orderBatchId
                "\"STANDARD_AMOUNT\" INTEGER," + // 16: standardAmount
                "\"ORDER_AMOUNT\" INTEGER," + // 17: orderAmount
                "\"DISCOUNT_AMOUNT\" INTEGER," + // 18: discountAmount
                "\"ACTUAL_AMOUNT\" INTEGER," + // 19: actualAmount
                "\"ACTUAL_AMOUNT_AFTER_MOLING\" INTEGER," + // 20: actualAmountAfterMoling
                "\"DELIVERY_AMOUNT\" INTEGER," + // 21: deliveryAmount
                "\"REFUND_AMOUNT\" INTEGER," + // 22: refundAmount
                "\"RECEIPT_AMOUNT\" INTEGER," + // 23: receiptAmount
                "\"CUSTOMER_COUPONS_ID\" INTEGER," + // 24: customerCouponsId
                "\"COUPONS_AMOUNT\" INTEGER," + // 25: couponsAmount
                "\"ACTIVITY_AMOUNT\" INTEGER," + // 26: activityAmount
                "\"ORDER_STATUS\" INTEGER NOT NULL ," + // 27: orderStatus
                "\"DIST_DEPT_ID\" INTEGER," + // 28: distDeptId
                "\"DEL_FLAG\" INTEGER," + // 29: delFlag
                "\"IS_VALID\" INTEGER," + // 30: isValid
                "\"IS_PACKAGED\" INTEGER);"); // 31: isPackaged
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Mirrors createTable: with ifExists true a missing table is not an error, while with
        // false dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * wrapper; it and the SQLiteStatement overload below must bind the same values at the same
     * indices with the same null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderBean entity) {
        // A statement object can be bound again for the next entity, so clearing first makes every
        // null field go in as SQL NULL instead of keeping a value left bound from an earlier
        // entity.
        stmt.clearBindings();
 
        Long creatorId = entity.getCreatorId();
        if (creatorId != null) {
            // Bind indices are 1-based, one more than the property ordinal: creatorId has ordinal
            // 0 and goes to index 1, orderStatus has ordinal 27 and goes to index 28.
            stmt.bindLong(1, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            // Text columns use bindString; a null String is skipped, so after clearBindings its
            // slot stays NULL.
            stmt.bindString(2, creatorName);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
 
        Long updaterId = entity.getUpdaterId();
        if (updaterId != null) {
            stmt.bindLong(4, updaterId);
        }
 
        String updaterName = entity.getUpdaterName();
        if (updaterName != null) {
            stmt.bindString(5, updaterName);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(6, updateTime);
        }
 
        Long orderId = entity.getOrderId();
        if (orderId != null) {
            // A null orderId leaves index 7 unbound, so an insert stores NULL in _id and SQLite
            // assigns the next rowid, which updateKeyAfterInsert then writes back into the entity.
            stmt.bindLong(7, orderId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(8, customerId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
 
        String orderTitle = entity.getOrderTitle();
        if (orderTitle != null) {
            stmt.bindString(10, orderTitle);
        }
 
        Long orderType = entity.getOrderType();
        if (orderType != null) {
            stmt.bindLong(11, orderType);
        }
 
        String goodsDeliveryType = entity.getGoodsDeliveryType();
        if (goodsDeliveryType != null) {
            stmt.bindString(12, goodsDeliveryType);
        }
 
        Long orderDeliveryType = entity.getOrderDeliveryType();
        if (orderDeliveryType != null) {
            stmt.bindLong(13, orderDeliveryType);
        }
 
        Long shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindLong(14, shopId);
        }
 
        Long orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindLong(15, orderTime);
        }
 
        Long orderBatchId = entity.getOrderBatchId();
        if (orderBatchId != null) {
            stmt.bindLong(16, orderBatchId);
        }
 
        Long standardAmount = entity.getStandardAmount();
        if (standardAmount != null) {
            stmt.bindLong(17, standardAmount);
        }
 
        Long orderAmount = entity.getOrderAmount();
        if (orderAmount != null) {
            stmt.bindLong(18, orderAmount);
        }
 
        Long discountAmount = entity.getDiscountAmount();
        if (discountAmount != null) {
            stmt.bindLong(19, discountAmount);
        }
 
        Long actualAmount = entity.getActualAmount();
        if (actualAmount != null) {
            stmt.bindLong(20, actualAmount);
        }
 
        Long actualAmountAfterMoling = entity.getActualAmountAfterMoling();
        if (actualAmountAfterMoling != null) {
            stmt.bindLong(21, actualAmountAfterMoling);
        }
 
        Long deliveryAmount = entity.getDeliveryAmount();
        if (deliveryAmount != null) {
            stmt.bindLong(22, deliveryAmount);
        }
 
        Long refundAmount = entity.getRefundAmount();
        if (refundAmount != null) {
            stmt.bindLong(23, refundAmount);
        }
 
        Long receiptAmount = entity.getReceiptAmount();
        if (receiptAmount != null) {
            stmt.bindLong(24, receiptAmount);
        }
 
        Long customerCouponsId = entity.getCustomerCouponsId();
        if (customerCouponsId != null) {
            stmt.bindLong(25, customerCouponsId);
        }
 
        Long couponsAmount = entity.getCouponsAmount();
        if (couponsAmount != null) {
            stmt.bindLong(26, couponsAmount);
        }
 
        Long activityAmount = entity.getActivityAmount();
        if (activityAmount != null) {
            stmt.bindLong(27, activityAmount);
        }
        // orderStatus is an int and cannot be null, so it is bound unconditionally at index 28,
        // which keeps the NOT NULL column satisfied on every insert.
        stmt.bindLong(28, entity.getOrderStatus());
 
        Long distDeptId = entity.getDistDeptId();
        if (distDeptId != null) {
            stmt.bindLong(29, distDeptId);
        }
 
        Long delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindLong(30, delFlag);
        }
 
        Long isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(31, isValid);
        }
 
        Integer isPackaged = entity.getIsPackaged();
        if (isPackaged != null) {
            // Last column: ordinal 31, index 32, matching the 32 columns in createTable; the
            // Integer is widened to long for bindLong.
            stmt.bindLong(32, isPackaged);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement;
     * any change to column order or null handling has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderBean entity) {
        stmt.clearBindings();
 
        Long creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindLong(1, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(2, creatorName);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
 
        Long updaterId = entity.getUpdaterId();
        if (updaterId != null) {
            stmt.bindLong(4, updaterId);
        }
 
        String updaterName = entity.getUpdaterName();
        if (updaterName != null) {
            stmt.bindString(5, updaterName);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(6, updateTime);
        }
 
        Long orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(7, orderId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(8, customerId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
 
        String orderTitle = entity.getOrderTitle();
        if (orderTitle != null) {
            stmt.bindString(10, orderTitle);
        }
 
        Long orderType = entity.getOrderType();
        if (orderType != null) {
            stmt.bindLong(11, orderType);
        }
 
        String goodsDeliveryType = entity.getGoodsDeliveryType();
        if (goodsDeliveryType != null) {
            stmt.bindString(12, goodsDeliveryType);
        }
 
        Long orderDeliveryType = entity.getOrderDeliveryType();
        if (orderDeliveryType != null) {
            stmt.bindLong(13, orderDeliveryType);
        }
 
        Long shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindLong(14, shopId);
        }
 
        Long orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindLong(15, orderTime);
        }
 
        Long orderBatchId = entity.getOrderBatchId();
        if (orderBatchId != null) {
            stmt.bindLong(16, orderBatchId);
        }
 
        Long standardAmount = entity.getStandardAmount();
        if (standardAmount != null) {
            stmt.bindLong(17, standardAmount);
        }
 
        Long orderAmount = entity.getOrderAmount();
        if (orderAmount != null) {
            stmt.bindLong(18, orderAmount);
        }
 
        Long discountAmount = entity.getDiscountAmount();
        if (discountAmount != null) {
            stmt.bindLong(19, discountAmount);
        }
 
        Long actualAmount = entity.getActualAmount();
        if (actualAmount != null) {
            stmt.bindLong(20, actualAmount);
        }
 
        Long actualAmountAfterMoling = entity.getActualAmountAfterMoling();
        if (actualAmountAfterMoling != null) {
            stmt.bindLong(21, actualAmountAfterMoling);
        }
 
        Long deliveryAmount = entity.getDeliveryAmount();
        if (deliveryAmount != null) {
            stmt.bindLong(22, deliveryAmount);
        }
 
        Long refundAmount = entity.getRefundAmount();
        if (refundAmount != null) {
            stmt.bindLong(23, refundAmount);
        }
 
        Long receiptAmount = entity.getReceiptAmount();
        if (receiptAmount != null) {
            stmt.bindLong(24, receiptAmount);
        }
 
        Long customerCouponsId = entity.getCustomerCouponsId();
        if (customerCouponsId != null) {
            stmt.bindLong(25, customerCouponsId);
        }
 
        Long couponsAmount = entity.getCouponsAmount();
        if (couponsAmount != null) {
            stmt.bindLong(26, couponsAmount);
        }
 
        Long activityAmount = entity.getActivityAmount();
        if (activityAmount != null) {
            stmt.bindLong(27, activityAmount);
        }
        // As in the other overload, orderStatus is the single field bound without a null check,
        // because its getter returns a primitive.
        stmt.bindLong(28, entity.getOrderStatus());
 
        Long distDeptId = entity.getDistDeptId();
        if (distDeptId != null) {
            stmt.bindLong(29, distDeptId);
        }
 
        Long delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindLong(30, delFlag);
        }
 
        Long isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(31, isValid);
        }
 
        Integer isPackaged = entity.getIsPackaged();
        if (isPackaged != null) {
            stmt.bindLong(32, isPackaged);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at ordinal 6 past the offset; a NULL gives a null key, since
        // the isNull test is what tells absence apart from a stored number.
        return cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public OrderBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, whose parameter order must
        // match the column ordinals. offset is where this table's columns begin in the cursor: 0
        // for a plain select, larger when they follow other columns in a joined result. Each
        // nullable column is tested with isNull first, so a NULL becomes a Java null.
        OrderBean entity = new OrderBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // creatorId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // creatorName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // updaterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updaterName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updateTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // orderId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderTitle
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // orderType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // goodsDeliveryType
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // orderDeliveryType
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // shopId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // orderTime
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // orderBatchId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // standardAmount
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // orderAmount
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // discountAmount
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // actualAmount
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // actualAmountAfterMoling
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // deliveryAmount
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // refundAmount
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // receiptAmount
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // customerCouponsId
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // couponsAmount
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // activityAmount
            cursor.getInt(offset + 27), // orderStatus
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // distDeptId
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // delFlag
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // isValid
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31) // isPackaged
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, at the same offsets as the
        // constructor path, so a refreshed object matches a freshly read one; fields whose column
        // is NULL are set to null, not left as they were.
        entity.setCreatorId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUpdaterId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpdaterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // This replaces the key as well, so the entity takes whatever _id the row holds.
        entity.setOrderId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCustomerId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setOrderTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderType(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setGoodsDeliveryType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrderDeliveryType(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setShopId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setOrderTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setOrderBatchId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setStandardAmount(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setOrderAmount(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setDiscountAmount(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setActualAmount(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setActualAmountAfterMoling(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setDeliveryAmount(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setRefundAmount(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setReceiptAmount(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setCustomerCouponsId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setCouponsAmount(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setActivityAmount(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        // orderStatus is again read with getInt and no isNull test, since the column is declared
        // NOT NULL.
        entity.setOrderStatus(cursor.getInt(offset + 27));
        entity.setDistDeptId(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setDelFlag(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setIsValid(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        // isPackaged is read with getInt to match its Integer type, unlike the Long columns around
        // it.
        entity.setIsPackaged(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderBean entity, long rowId) {
        // rowId is the id SQLite returned for the insert; storing it in orderId ties the object to
        // its row, e.g. an insert with orderId null that lands as row 42 leaves orderId = 42 and
        // returns 42 as the key.
        entity.setOrderId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderBean entity) {
        // Tolerates a null entity, returning a null key for it instead of calling its getter.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OrderBean entity) {
        // Decides key presence from orderId alone; an entity whose orderId is null reports no key,
        // whatever its other fields hold.
        return entity.getOrderId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, reporting to the base class that entities of this type may
        // be updated in place.
        return true;
    }
    
}
