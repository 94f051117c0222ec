/*
 * Stores GoodsBean objects as rows of the SQLite table GOODS_BEAN through greenDAO's AbstractDao,
 * with the String goodsSkuId as primary key. Properties fixes each field's ordinal and column
 * name, and createTable lays out its 80 columns in that same order. Both bindValues overloads
 * write an entity into a prepared statement at ordinal plus one, while readKey and the two
 * readEntity methods read a cursor row at a caller-given offset plus ordinal. Only the ShopPrices
 * field is transformed: a shared ShopPriceBeanConverter turns it into text on the way in and back
 * into an object on the way out. Every one of these places addresses columns by position, so
 * adding, removing or reordering a field means changing the ordinals, the CREATE TABLE text, both
 * bindValues bodies and both readEntity bodies together.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.ShopPriceBeanConverter;
import com.galranix.maihaocai.model.ShopPrices;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOODS_BEAN".
*/
public class GoodsBeanDao extends AbstractDao<GoodsBean, String> {

    /**
     * The table name as the CREATE and DROP statements below spell it. Those statements repeat the
     * name as literal text and do not build it from this constant, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "GOODS_BEAN";

    /**
     * Properties of entity GoodsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, the zero-based ordinal, the Java type, the entity field
         * name, the primary-key flag and the column name. The ordinal is both the column's
         * position in the table and its position in any cursor this DAO reads. For example,
         * searchValue has ordinal 0, so it is read at cursor index offset + 0 and bound at
         * statement index 1.
         */
        public final static Property SearchValue = new Property(0, String.class, "searchValue", false, "SEARCH_VALUE");
        public final static Property CreatorId = new Property(1, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property CreatorName = new Property(2, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdaterId = new Property(4, String.class, "updaterId", false, "UPDATER_ID");
        public final static Property UpdaterName = new Property(5, String.class, "updaterName", false, "UPDATER_NAME");
        public final static Property UpdateTime = new Property(6, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        /**
         * The only property whose primary-key flag is true. Its ordinal of 8 is why readKey reads
         * offset + 8 and why both bindValues overloads bind the key at index 9. The key is a
         * String, so the rowid SQLite hands back after an insert is not the key (see
         * updateKeyAfterInsert).
         */
        public final static Property GoodsSkuId = new Property(8, String.class, "goodsSkuId", true, "GOODS_SKU_ID");
        public final static Property GoodsId = new Property(9, String.class, "goodsId", false, "GOODS_ID");
        public final static Property GoodsSkuName = new Property(10, String.class, "goodsSkuName", false, "GOODS_SKU_NAME");
        public final static Property GoodsSkuCoverPic = new Property(11, String.class, "goodsSkuCoverPic", false, "GOODS_SKU_COVER_PIC");
        public final static Property GoodsSkuCoverPicBig = new Property(12, String.class, "goodsSkuCoverPicBig", false, "GOODS_SKU_COVER_PIC_BIG");
        public final static Property BarCode = new Property(13, String.class, "barCode", false, "BAR_CODE");
        public final static Property GoodsSpecification = new Property(14, String.class, "goodsSpecification", false, "GOODS_SPECIFICATION");
        public final static Property Specification = new Property(15, String.class, "specification", false, "SPECIFICATION");
        public final static Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
        public final static Property PackageType = new Property(17, String.class, "packageType", false, "PACKAGE_TYPE");
        public final static Property BestBeforeDate = new Property(18, String.class, "bestBeforeDate", false, "BEST_BEFORE_DATE");
        public final static Property StockType = new Property(19, String.class, "stockType", false, "STOCK_TYPE");
        /**
         * The Long-typed properties start here at ordinal 20. Each maps to an INTEGER column, is
         * bound with bindLong and is read with getLong. String properties map to TEXT columns and
         * use bindString and getString instead.
         */
        public final static Property GoodsLength = new Property(20, Long.class, "goodsLength", false, "GOODS_LENGTH");
        public final static Property GoodsWidth = new Property(21, Long.class, "goodsWidth", false, "GOODS_WIDTH");
        public final static Property GoodsHight = new Property(22, Long.class, "goodsHight", false, "GOODS_HIGHT");
        public final static Property GoodsVolume = new Property(23, Long.class, "goodsVolume", false, "GOODS_VOLUME");
        public final static Property GoodsWeight = new Property(24, Long.class, "goodsWeight", false, "GOODS_WEIGHT");
        public final static Property GoodsGrossWeight = new Property(25, Long.class, "goodsGrossWeight", false, "GOODS_GROSS_WEIGHT");
        public final static Property GoodsTransportWeight = new Property(26, Long.class, "goodsTransportWeight", false, "GOODS_TRANSPORT_WEIGHT");
        public final static Property IsBulk = new Property(27, Long.class, "isBulk", false, "IS_BULK");
        public final static Property FileIds = new Property(28, String.class, "fileIds", false, "FILE_IDS");
        public final static Property IsValid = new Property(29, Long.class, "isValid", false, "IS_VALID");
        /**
         * Declared with String.class because that is the type of the stored column. The entity
         * field itself is a ShopPrices object, which shopPriceConverter turns into this text in
         * bindValues and back into an object in readEntity.
         */
        public final static Property ShopPrice = new Property(30, String.class, "shopPrice", false, "SHOP_PRICE");
        public final static Property ServiceId = new Property(31, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property GoodsName = new Property(32, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property GoodsSubTitle = new Property(33, String.class, "goodsSubTitle", false, "GOODS_SUB_TITLE");
        public final static Property GoodsCode = new Property(34, String.class, "goodsCode", false, "GOODS_CODE");
        public final static Property GoodsCoverPic = new Property(35, String.class, "goodsCoverPic", false, "GOODS_COVER_PIC");
        public final static Property ShorthandsCode = new Property(36, String.class, "shorthandsCode", false, "SHORTHANDS_CODE");
        public final static Property GoodsType = new Property(37, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property GoodsCategoryCode = new Property(38, String.class, "goodsCategoryCode", false, "GOODS_CATEGORY_CODE");
        public final static Property GoodsBrandId = new Property(39, String.class, "goodsBrandId", false, "GOODS_BRAND_ID");
        public final static Property OriginPlace = new Property(40, String.class, "originPlace", false, "ORIGIN_PLACE");
        public final static Property GoodsProductionBaseId = new Property(41, String.class, "goodsProductionBaseId", false, "GOODS_PRODUCTION_BASE_ID");
        /**
         * A Long that sits among String neighbours. Ordinal 42 is an INTEGER column, so changing
         * this field's type also means changing the bindLong call at index 43 in both bindValues
         * overloads and the getLong call at offset + 42 in both readEntity methods.
         */
        public final static Property GoodsMeasuringUnitId = new Property(42, Long.class, "goodsMeasuringUnitId", false, "GOODS_MEASURING_UNIT_ID");
        public final static Property GoodsMeasuringName = new Property(43, String.class, "goodsMeasuringName", false, "GOODS_MEASURING_NAME");
        public final static Property IncomeTaxRates = new Property(44, Long.class, "incomeTaxRates", false, "INCOME_TAX_RATES");
        public final static Property OutputTaxRates = new Property(45, Long.class, "outputTaxRates", false, "OUTPUT_TAX_RATES");
        public final static Property TaxCode = new Property(46, String.class, "taxCode", false, "TAX_CODE");
        public final static Property SalerDefinePrice = new Property(47, Long.class, "salerDefinePrice", false, "SALER_DEFINE_PRICE");
        public final static Property PurchasingStatus = new Property(48, Long.class, "purchasingStatus", false, "PURCHASING_STATUS");
        public final static Property ShopSaleStatus = new Property(49, Long.class, "shopSaleStatus", false, "SHOP_SALE_STATUS");
        public final static Property AppmallSaleStatus = new Property(50, Long.class, "appmallSaleStatus", false, "APPMALL_SALE_STATUS");
        public final static Property IsDormancy = new Property(51, Long.class, "isDormancy", false, "IS_DORMANCY");
        public final static Property NeedProductDateWhenPurchasing = new Property(52, Long.class, "needProductDateWhenPurchasing", false, "NEED_PRODUCT_DATE_WHEN_PURCHASING");
        public final static Property CanChangePrice = new Property(53, Long.class, "canChangePrice", false, "CAN_CHANGE_PRICE");
        public final static Property CanPromotionPrice = new Property(54, Long.class, "canPromotionPrice", false, "CAN_PROMOTION_PRICE");
        public final static Property AppmallDeliveryType = new Property(55, String.class, "appmallDeliveryType", false, "APPMALL_DELIVERY_TYPE");
        public final static Property CanGenPoLongs = new Property(56, Long.class, "canGenPoLongs", false, "CAN_GEN_PO_LONGS");
        public final static Property CanUseCoupon = new Property(57, Long.class, "canUseCoupon", false, "CAN_USE_COUPON");
        public final static Property GoodsLabelIds = new Property(58, String.class, "goodsLabelIds", false, "GOODS_LABEL_IDS");
        public final static Property GoodsLabelNames = new Property(59, String.class, "goodsLabelNames", false, "GOODS_LABEL_NAMES");
        public final static Property GoodsLabelColors = new Property(60, String.class, "goodsLabelColors", false, "GOODS_LABEL_COLORS");
        public final static Property IsBackEveryday = new Property(61, Long.class, "isBackEveryday", false, "IS_BACK_EVERYDAY");
        public final static Property IsRecommended = new Property(62, Long.class, "isRecommended", false, "IS_RECOMMENDED");
        public final static Property StandardPrice = new Property(63, Long.class, "standardPrice", false, "STANDARD_PRICE");
        public final static Property MemberPrice = new Property(64, Long.class, "memberPrice", false, "MEMBER_PRICE");
        public final static Property WholesalePrice = new Property(65, Long.class, "wholesalePrice", false, "WHOLESALE_PRICE");
        public final static Property DeliveryPrice = new Property(66, Long.class, "deliveryPrice", false, "DELIVERY_PRICE");
        public final static Property PurchasingPrice = new Property(67, Long.class, "purchasingPrice", false, "PURCHASING_PRICE");
        public final static Property LockDeliveryGrossProfit = new Property(68, Long.class, "lockDeliveryGrossProfit", false, "LOCK_DELIVERY_GROSS_PROFIT");
        public final static Property DeliveryGrossProfitPercent = new Property(69, Long.class, "deliveryGrossProfitPercent", false, "DELIVERY_GROSS_PROFIT_PERCENT");
        public final static Property DeliveryGrossProfitType = new Property(70, Long.class, "deliveryGrossProfitType", false, "DELIVERY_GROSS_PROFIT_TYPE");
        public final static Property LockWholesaleGrossProfit = new Property(71, Long.class, "lockWholesaleGrossProfit", false, "LOCK_WHOLESALE_GROSS_PROFIT");
        public final static Property WholesaleGrossProfitPercent = new Property(72, Long.class, "wholesaleGrossProfitPercent", false, "WHOLESALE_GROSS_PROFIT_PERCENT");
        public final static Property WholesaleGrossProfitType = new Property(73, Long.class, "wholesaleGrossProfitType", false, "WHOLESALE_GROSS_PROFIT_TYPE");
        public final static Property BrandName = new Property(74, String.class, "brandName", false, "BRAND_NAME");
        public final static Property ProductionBaseName = new Property(75, String.class, "productionBaseName", false, "PRODUCTION_BASE_NAME");
        public final static Property GoodsCategoryName = new Property(76, String.class, "goodsCategoryName", false, "GOODS_CATEGORY_NAME");
        /**
         * The only property with primitive int type. Its column is declared NOT NULL, and both the
         * bind code and the read code handle it without the null checks that every other field
         * gets.
         */
        public final static Property IsWeighing = new Property(77, int.class, "isWeighing", false, "IS_WEIGHING");
        /**
         * Ordinals 78 and 79 come after isWeighing and are the last two columns. They are bound at
         * indices 79 and 80 and read at offset + 78 and offset + 79.
         */
        public final static Property SourceGoodsSkuId = new Property(78, String.class, "sourceGoodsSkuId", false, "SOURCE_GOODS_SKU_ID");
        public final static Property SourceGoodsSkuName = new Property(79, String.class, "sourceGoodsSkuName", false, "SOURCE_GOODS_SKU_NAME");
    }

    /**
     * A single converter per DAO instance, shared by both bindValues overloads and both readEntity
     * methods. It is called only for non-null values: a null ShopPrices leaves SHOP_PRICE as NULL,
     * and a NULL column comes back as null without ever reaching the converter.
     */
    private final ShopPriceBeanConverter shopPriceConverter = new ShopPriceBeanConverter();

    /**
     * Builds the DAO from a DaoConfig, which gives AbstractDao the database and the column
     * metadata. This form passes no DaoSession.
     */
    public GoodsBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also passes AbstractDao the DaoSession this DAO belongs
     * to.
     */
    public GoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "GOODS_BEAN"
        // (...), and running it on a database that already has the table does nothing. With false,
        // an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order: TEXT for String fields, INTEGER for Long and int
        // fields. GOODS_SKU_ID is TEXT PRIMARY KEY NOT NULL, so every row needs a unique, non-null
        // SKU id. IS_WEIGHING is INTEGER NOT NULL, matching its primitive field. If the table
        // already exists with fewer columns, this statement leaves it unchanged and adds none.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_BEAN\" (" +
                "\"SEARCH_VALUE\" TEXT," + // 0: searchValue
                "\"CREATOR_ID\" TEXT," + // 1: creatorId
                "\"CREATOR_NAME\" TEXT," + // 2: creatorName
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"UPDATER_ID\" TEXT," + // 4: updaterId
                "\"UPDATER_NAME\" TEXT," + // 5: updaterName
                "\"UPDATE_TIME\" TEXT," + // 6: updateTime
                "\"REMARK\" TEXT," + // 7: remark
                "\"GOODS_SKU_ID\" TEXT PRIMARY KEY NOT NULL ," + // 8: goodsSkuId
                "\"GOODS_ID\" TEXT," + // 9: goodsId
                "\"GOODS_SKU_NAME\" TEXT," + // 10: goodsSkuName
                "\"GOODS_SKU_COVER_PIC\" TEXT," + // 11: goodsSkuCoverPic
                "\"GOODS_SKU_COVER_PIC_BIG\" TEXT," + // 12: goodsSkuCoverPicBig
                "\"BAR_CODE\" TEXT," + // 13: barCode
                "\"GOODS_SPECIFICATION\" TEXT," + // 14: goodsSpecification
                "\"SPECIFICATION\" TEXT," + // 15: specification
                "\"WEIGHT\" TEXT," + // 16: weight
                "\"PACKAGE_TYPE\" TEXT," + // 17: packageType
                "\"BEST_BEFORE_DATE\" TEXT," + // 18: bestBeforeDate
                "\"STOCK_TYPE\" TEXT," + // 19: stockType
                "\"GOODS_LENGTH\" INTEGER," + // 20: goodsLength
                "\"GOODS_WIDTH\" INTEGER," + // 21: goodsWidth
                "\"GOODS_HIGHT\" INTEGER," + // 22: goodsHight
                "\"GOODS_VOLUME\" INTEGER," + // 23: goodsVolume
                "\"GOODS_WEIGHT\" INTEGER," + // 24: goodsWeight
                "\"GOODS_GROSS_WEIGHT\" INTEGER," + // 25: goodsGrossWeight
                "\"GOODS_TRANSPORT_WEIGHT\" INTEGER," + // 26: goodsTransportWeight
                "\"IS_BULK\" INTEGER," + // 27: isBulk
                "\"FILE_IDS\" TEXT," + // 28: fileIds
                "\"IS_VALID\" INTEGER," + // 29: isValid
                "\"SHOP_PRICE\" TEXT," + // 30: shopPrice
                "\"SERVICE_ID\" TEXT," + // 31: serviceId
                "\"GOODS_NAME\" TEXT," + // 32: goodsName
                "\"GOODS_SUB_TITLE\" TEXT," + // 33: goodsSubTitle
                "\"GOODS_CODE\" TEXT," + // 34: goodsCode
                "\"GOODS_COVER_PIC\" TEXT," + // 35: goodsCoverPic
                "\"SHORTHANDS_CODE\" TEXT," + // 36: shorthandsCode
                "\"GOODS_TYPE\" TEXT," + // 37: goodsType
                "\"GOODS_CATEGORY_CODE\" TEXT," + // 38: goodsCategoryCode
                "\"GOODS_BRAND_ID\" TEXT," + // 39: goodsBrandId
                "\"ORIGIN_PLACE\" TEXT," + // 40: originPlace
                "\"GOODS_PRODUCTION_BASE_ID\" TEXT," + // 41: goodsProductionBaseId
                "\"GOODS_MEASURING_UNIT_ID\" INTEGER," + // 42: goodsMeasuringUnitId
                "\"GOODS_MEASURING_NAME\" TEXT," + // 43: goodsMeasuringName
                "\"INCOME_TAX_RATES\" INTEGER," + // 44: incomeTaxRates
                "\"OUTPUT_TAX_RATES\" INTEGER," + // 45: outputTaxRates
                "\"TAX_CODE\" TEXT," + // 46: taxCode
                "\"SALER_DEFINE_PRICE\" INTEGER," + // 47: salerDefinePrice
                "\"PURCHASING_STATUS\" INTEGER," + // 48: purchasingStatus
                "\"SHOP_SALE_STATUS\" INTEGER," + // 49: shopSaleStatus
                "\"APPMALL_SALE_STATUS\" INTEGER," + // 50: appmallSaleStatus
                "\"IS_DORMANCY\" INTEGER," + // 51: isDormancy
                "\"NEED_PRODUCT_DATE_WHEN_PURCHASING\" INTEGER," + // 52: needProductDateWhenPurchasing
                "\"CAN_CHANGE_PRICE\" INTEGER," + // 53: canChangePrice
                "\"CAN_PROMOTION_PRICE\" INTEGER," + // 54: canPromotionPrice
                "\"APPMALL_DELIVERY_TYPE\" TEXT," + // 55: appmallDeliveryType
                "\"CAN_GEN_PO_LONGS\" INTEGER," + // 56: canGenPoLongs
                "\"CAN_USE_COUPON\" INTEGER," + // 57: canUseCoupon
                "\"GOODS_LABEL_IDS\" TEXT," + // 58: goodsLabelIds
                "\"GOODS_LABEL_NAMES\" TEXT," + // 59: goodsLabelNames
                "\"GOODS_LABEL_COLORS\" TEXT," + // 60: goodsLabelColors
                "\"IS_BACK_EVERYDAY\" INTEGER," + // 61: isBackEveryday
                "\"IS_RECOMMENDED\" INTEGER," + // 62: isRecommended
                "\"STANDARD_PRICE\" INTEGER," + // 63: standardPrice
                "\"MEMBER_PRICE\" INTEGER," + // 64: memberPrice
                "\"WHOLESALE_PRICE\" INTEGER," + // 65: wholesalePrice
                "\"DELIVERY_PRICE\" INTEGER," + // 66: deliveryPrice
                "\"PURCHASING_PRICE\" INTEGER," + // 67: purchasingPrice
                "\"LOCK_DELIVERY_GROSS_PROFIT\" INTEGER," + // 68: lockDeliveryGrossProfit
                "\"DELIVERY_GROSS_PROFIT_PERCENT\" INTEGER," + // 69: deliveryGrossProfitPercent
                "\"DELIVERY_GROSS_PROFIT_TYPE\" INTEGER," + // 70: deliveryGrossProfitType
                "\"LOCK_WHOLESALE_GROSS_PROFIT\" INTEGER," + // 71: lockWholesaleGrossProfit
                "\"WHOLESALE_GROSS_PROFIT_PERCENT\" INTEGER," + // 72: wholesaleGrossProfitPercent
                "\"WHOLESALE_GROSS_PROFIT_TYPE\" INTEGER," + // 73: wholesaleGrossProfitType
                "\"BRAND_NAME\" TEXT," + // 74: brandName
                "\"PRODUCTION_BASE_NAME\" TEXT," + // 75: productionBaseName
                "\"GOODS_CATEGORY_NAME\" TEXT," + // 76: goodsCategoryName
                "\"IS_WEIGHING\" INTEGER NOT NULL ," + // 77: isWeighing
                "\"SOURCE_GOODS_SKU_ID\" TEXT," + // 78: sourceGoodsSkuId
                "\"SOURCE_GOODS_SKU_NAME\" TEXT);"); // 79: sourceGoodsSkuName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement fail; with
        // true, it does nothing. Dropping the table removes every stored GoodsBean row along with
        // it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an INSERT or UPDATE statement for greenDAO's Database wrapper. Statement parameters
     * are one-based, so each value goes to its ordinal plus one: searchValue (ordinal 0) to index
     * 1, goodsSkuId (ordinal 8) to index 9, sourceGoodsSkuName (ordinal 79) to index 80. The
     * SQLiteStatement overload below must bind the same values at the same indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsBean entity) {
        // Null fields below are skipped, not bound to NULL explicitly. Clearing first is therefore
        // what makes a skipped parameter read as NULL. Without it, a statement used again would
        // keep the previous entity's value for any field that is null in this one.
        stmt.clearBindings();
 
        String searchValue = entity.getSearchValue();
        // A null String is simply not bound, and after clearBindings that parameter becomes SQL
        // NULL. Every column accepts NULL except GOODS_SKU_ID and IS_WEIGHING.
        if (searchValue != null) {
            stmt.bindString(1, searchValue);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(2, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(3, creatorName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String updaterId = entity.getUpdaterId();
        if (updaterId != null) {
            stmt.bindString(5, updaterId);
        }
 
        String updaterName = entity.getUpdaterName();
        if (updaterName != null) {
            stmt.bindString(6, updaterName);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
 
        // The primary key. If goodsSkuId is null, parameter 9 stays NULL, and the NOT NULL key
        // column rejects it, so the insert fails in the database. A non-null id that is already in
        // the table also fails a plain INSERT, because the key is unique.
        String goodsSkuId = entity.getGoodsSkuId();
        if (goodsSkuId != null) {
            stmt.bindString(9, goodsSkuId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(10, goodsId);
        }
 
        String goodsSkuName = entity.getGoodsSkuName();
        if (goodsSkuName != null) {
            stmt.bindString(11, goodsSkuName);
        }
 
        String goodsSkuCoverPic = entity.getGoodsSkuCoverPic();
        if (goodsSkuCoverPic != null) {
            stmt.bindString(12, goodsSkuCoverPic);
        }
 
        String goodsSkuCoverPicBig = entity.getGoodsSkuCoverPicBig();
        if (goodsSkuCoverPicBig != null) {
            stmt.bindString(13, goodsSkuCoverPicBig);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(14, barCode);
        }
 
        String goodsSpecification = entity.getGoodsSpecification();
        if (goodsSpecification != null) {
            stmt.bindString(15, goodsSpecification);
        }
 
        String specification = entity.getSpecification();
        if (specification != null) {
            stmt.bindString(16, specification);
        }
 
        // This weight is text, while goodsWeight at index 25 is a Long. They are two separate
        // columns, and nothing here keeps them consistent with each other.
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(17, weight);
        }
 
        String packageType = entity.getPackageType();
        if (packageType != null) {
            stmt.bindString(18, packageType);
        }
 
        String bestBeforeDate = entity.getBestBeforeDate();
        if (bestBeforeDate != null) {
            stmt.bindString(19, bestBeforeDate);
        }
 
        String stockType = entity.getStockType();
        if (stockType != null) {
            stmt.bindString(20, stockType);
        }
 
        // bindLong takes a primitive long, so the Long is unboxed on the call. The null check in
        // front is what stops a null field from throwing on unboxing and leaves the column NULL
        // instead.
        Long goodsLength = entity.getGoodsLength();
        if (goodsLength != null) {
            stmt.bindLong(21, goodsLength);
        }
 
        Long goodsWidth = entity.getGoodsWidth();
        if (goodsWidth != null) {
            stmt.bindLong(22, goodsWidth);
        }
 
        Long goodsHight = entity.getGoodsHight();
        if (goodsHight != null) {
            stmt.bindLong(23, goodsHight);
        }
 
        Long goodsVolume = entity.getGoodsVolume();
        if (goodsVolume != null) {
            stmt.bindLong(24, goodsVolume);
        }
 
        Long goodsWeight = entity.getGoodsWeight();
        if (goodsWeight != null) {
            stmt.bindLong(25, goodsWeight);
        }
 
        Long goodsGrossWeight = entity.getGoodsGrossWeight();
        if (goodsGrossWeight != null) {
            stmt.bindLong(26, goodsGrossWeight);
        }
 
        Long goodsTransportWeight = entity.getGoodsTransportWeight();
        if (goodsTransportWeight != null) {
            stmt.bindLong(27, goodsTransportWeight);
        }
 
        // Flags such as isBulk and isValid are stored as plain integers with no range check here.
        // Any long value is written and read back unchanged.
        Long isBulk = entity.getIsBulk();
        if (isBulk != null) {
            stmt.bindLong(28, isBulk);
        }
 
        String fileIds = entity.getFileIds();
        if (fileIds != null) {
            stmt.bindString(29, fileIds);
        }
 
        Long isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(30, isValid);
        }
 
        // The only field converted before binding. The converter's String result goes to parameter
        // 31 (ordinal 30), so the SHOP_PRICE column holds the converter's text, never the object
        // itself.
        ShopPrices shopPrice = entity.getShopPrice();
        if (shopPrice != null) {
            stmt.bindString(31, shopPriceConverter.convertToDatabaseValue(shopPrice));
        }
 
        // Indices keep following ordinal plus one from here on; the converted shopPrice does not
        // shift any position.
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(32, serviceId);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(33, goodsName);
        }
 
        String goodsSubTitle = entity.getGoodsSubTitle();
        if (goodsSubTitle != null) {
            stmt.bindString(34, goodsSubTitle);
        }
 
        String goodsCode = entity.getGoodsCode();
        if (goodsCode != null) {
            stmt.bindString(35, goodsCode);
        }
 
        String goodsCoverPic = entity.getGoodsCoverPic();
        if (goodsCoverPic != null) {
            stmt.bindString(36, goodsCoverPic);
        }
 
        String shorthandsCode = entity.getShorthandsCode();
        if (shorthandsCode != null) {
            stmt.bindString(37, shorthandsCode);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(38, goodsType);
        }
 
        String goodsCategoryCode = entity.getGoodsCategoryCode();
        if (goodsCategoryCode != null) {
            stmt.bindString(39, goodsCategoryCode);
        }
 
        String goodsBrandId = entity.getGoodsBrandId();
        if (goodsBrandId != null) {
            stmt.bindString(40, goodsBrandId);
        }
 
        String originPlace = entity.getOriginPlace();
        if (originPlace != null) {
            stmt.bindString(41, originPlace);
        }
 
        String goodsProductionBaseId = entity.getGoodsProductionBaseId();
        if (goodsProductionBaseId != null) {
            stmt.bindString(42, goodsProductionBaseId);
        }
 
        // An INTEGER column sits between TEXT ones here, so each call has to follow its property's
        // type: bindLong at 43, then bindString at 44.
        Long goodsMeasuringUnitId = entity.getGoodsMeasuringUnitId();
        if (goodsMeasuringUnitId != null) {
            stmt.bindLong(43, goodsMeasuringUnitId);
        }
 
        String goodsMeasuringName = entity.getGoodsMeasuringName();
        if (goodsMeasuringName != null) {
            stmt.bindString(44, goodsMeasuringName);
        }
 
        Long incomeTaxRates = entity.getIncomeTaxRates();
        if (incomeTaxRates != null) {
            stmt.bindLong(45, incomeTaxRates);
        }
 
        Long outputTaxRates = entity.getOutputTaxRates();
        if (outputTaxRates != null) {
            stmt.bindLong(46, outputTaxRates);
        }
 
        String taxCode = entity.getTaxCode();
        if (taxCode != null) {
            stmt.bindString(47, taxCode);
        }
 
        Long salerDefinePrice = entity.getSalerDefinePrice();
        if (salerDefinePrice != null) {
            stmt.bindLong(48, salerDefinePrice);
        }
 
        Long purchasingStatus = entity.getPurchasingStatus();
        if (purchasingStatus != null) {
            stmt.bindLong(49, purchasingStatus);
        }
 
        Long shopSaleStatus = entity.getShopSaleStatus();
        if (shopSaleStatus != null) {
            stmt.bindLong(50, shopSaleStatus);
        }
 
        Long appmallSaleStatus = entity.getAppmallSaleStatus();
        if (appmallSaleStatus != null) {
            stmt.bindLong(51, appmallSaleStatus);
        }
 
        Long isDormancy = entity.getIsDormancy();
        if (isDormancy != null) {
            stmt.bindLong(52, isDormancy);
        }
 
        Long needProductDateWhenPurchasing = entity.getNeedProductDateWhenPurchasing();
        if (needProductDateWhenPurchasing != null) {
            stmt.bindLong(53, needProductDateWhenPurchasing);
        }
 
        Long canChangePrice = entity.getCanChangePrice();
        if (canChangePrice != null) {
            stmt.bindLong(54, canChangePrice);
        }
 
        Long canPromotionPrice = entity.getCanPromotionPrice();
        if (canPromotionPrice != null) {
            stmt.bindLong(55, canPromotionPrice);
        }
 
        String appmallDeliveryType = entity.getAppmallDeliveryType();
        if (appmallDeliveryType != null) {
            stmt.bindString(56, appmallDeliveryType);
        }
 
        Long canGenPoLongs = entity.getCanGenPoLongs();
        if (canGenPoLongs != null) {
            stmt.bindLong(57, canGenPoLongs);
        }
 
        Long canUseCoupon = entity.getCanUseCoupon();
        if (canUseCoupon != null) {
            stmt.bindLong(58, canUseCoupon);
        }
 
        String goodsLabelIds = entity.getGoodsLabelIds();
        if (goodsLabelIds != null) {
            stmt.bindString(59, goodsLabelIds);
        }
 
        String goodsLabelNames = entity.getGoodsLabelNames();
        if (goodsLabelNames != null) {
            stmt.bindString(60, goodsLabelNames);
        }
 
        String goodsLabelColors = entity.getGoodsLabelColors();
        if (goodsLabelColors != null) {
            stmt.bindString(61, goodsLabelColors);
        }
 
        Long isBackEveryday = entity.getIsBackEveryday();
        if (isBackEveryday != null) {
            stmt.bindLong(62, isBackEveryday);
        }
 
        Long isRecommended = entity.getIsRecommended();
        if (isRecommended != null) {
            stmt.bindLong(63, isRecommended);
        }
 
        // Prices, tax rates and gross-profit values are Long and stored as whole numbers. Nothing
        // here scales or rounds them, so whatever unit the entity holds is exactly what the column
        // holds.
        Long standardPrice = entity.getStandardPrice();
        if (standardPrice != null) {
            stmt.bindLong(64, standardPrice);
        }
 
        Long memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindLong(65, memberPrice);
        }
 
        Long wholesalePrice = entity.getWholesalePrice();
        if (wholesalePrice != null) {
            stmt.bindLong(66, wholesalePrice);
        }
 
        Long deliveryPrice = entity.getDeliveryPrice();
        if (deliveryPrice != null) {
            stmt.bindLong(67, deliveryPrice);
        }
 
        Long purchasingPrice = entity.getPurchasingPrice();
        if (purchasingPrice != null) {
            stmt.bindLong(68, purchasingPrice);
        }
 
        Long lockDeliveryGrossProfit = entity.getLockDeliveryGrossProfit();
        if (lockDeliveryGrossProfit != null) {
            stmt.bindLong(69, lockDeliveryGrossProfit);
        }
 
        Long deliveryGrossProfitPercent = entity.getDeliveryGrossProfitPercent();
        if (deliveryGrossProfitPercent != null) {
            stmt.bindLong(70, deliveryGrossProfitPercent);
        }
 
        Long deliveryGrossProfitType = entity.getDeliveryGrossProfitType();
        if (deliveryGrossProfitType != null) {
            stmt.bindLong(71, deliveryGrossProfitType);
        }
 
        Long lockWholesaleGrossProfit = entity.getLockWholesaleGrossProfit();
        if (lockWholesaleGrossProfit != null) {
            stmt.bindLong(72, lockWholesaleGrossProfit);
        }
 
        Long wholesaleGrossProfitPercent = entity.getWholesaleGrossProfitPercent();
        if (wholesaleGrossProfitPercent != null) {
            stmt.bindLong(73, wholesaleGrossProfitPercent);
        }
 
        Long wholesaleGrossProfitType = entity.getWholesaleGrossProfitType();
        if (wholesaleGrossProfitType != null) {
            stmt.bindLong(74, wholesaleGrossProfitType);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(75, brandName);
        }
 
        String productionBaseName = entity.getProductionBaseName();
        if (productionBaseName != null) {
            stmt.bindString(76, productionBaseName);
        }
 
        // Index 77 is the last String before the primitive isWeighing at 78.
        String goodsCategoryName = entity.getGoodsCategoryName();
        if (goodsCategoryName != null) {
            stmt.bindString(77, goodsCategoryName);
        }
        // isWeighing is a primitive int, so it has no null case. It is always bound, widened to
        // long, which keeps the NOT NULL constraint on IS_WEIGHING satisfied for every entity.
        stmt.bindLong(78, entity.getIsWeighing());
 
        String sourceGoodsSkuId = entity.getSourceGoodsSkuId();
        if (sourceGoodsSkuId != null) {
            stmt.bindString(79, sourceGoodsSkuId);
        }
 
        // The last parameter, index 80. The statement has exactly 80 placeholders, one per column.
        String sourceGoodsSkuName = entity.getSourceGoodsSkuName();
        if (sourceGoodsSkuName != null) {
            stmt.bindString(80, sourceGoodsSkuName);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for a raw Android
     * SQLiteStatement. The two bodies are line-for-line copies. Changing an index, a null check or
     * the converter call in only one of them would make rows written through the two paths differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsBean entity) {
        // Cleared for the same reason as in the other overload: every null field below leaves its
        // parameter unbound.
        stmt.clearBindings();
 
        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(1, searchValue);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(2, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(3, creatorName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String updaterId = entity.getUpdaterId();
        if (updaterId != null) {
            stmt.bindString(5, updaterId);
        }
 
        String updaterName = entity.getUpdaterName();
        if (updaterName != null) {
            stmt.bindString(6, updaterName);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
 
        // The key is bound at index 9, exactly as in the other overload. A null id here leaves the
        // NOT NULL key column NULL and makes the insert fail.
        String goodsSkuId = entity.getGoodsSkuId();
        if (goodsSkuId != null) {
            stmt.bindString(9, goodsSkuId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(10, goodsId);
        }
 
        String goodsSkuName = entity.getGoodsSkuName();
        if (goodsSkuName != null) {
            stmt.bindString(11, goodsSkuName);
        }
 
        String goodsSkuCoverPic = entity.getGoodsSkuCoverPic();
        if (goodsSkuCoverPic != null) {
            stmt.bindString(12, goodsSkuCoverPic);
        }
 
        String goodsSkuCoverPicBig = entity.getGoodsSkuCoverPicBig();
        if (goodsSkuCoverPicBig != null) {
            stmt.bindString(13, goodsSkuCoverPicBig);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(14, barCode);
        }
 
        String goodsSpecification = entity.getGoodsSpecification();
        if (goodsSpecification != null) {
            stmt.bindString(15, goodsSpecification);
        }
 
        String specification = entity.getSpecification();
        if (specification != null) {
            stmt.bindString(16, specification);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(17, weight);
        }
 
        String packageType = entity.getPackageType();
        if (packageType != null) {
            stmt.bindString(18, packageType);
        }
 
        String bestBeforeDate = entity.getBestBeforeDate();
        if (bestBeforeDate != null) {
            stmt.bindString(19, bestBeforeDate);
        }
 
        String stockType = entity.getStockType();
        if (stockType != null) {
            stmt.bindString(20, stockType);
        }
 
        // From index 21 through 30, the columns are INTEGER except fileIds at 29, matching the
        // Long properties at ordinals 20 to 29.
        Long goodsLength = entity.getGoodsLength();
        if (goodsLength != null) {
            stmt.bindLong(21, goodsLength);
        }
 
        Long goodsWidth = entity.getGoodsWidth();
        if (goodsWidth != null) {
            stmt.bindLong(22, goodsWidth);
        }
 
        Long goodsHight = entity.getGoodsHight();
        if (goodsHight != null) {
            stmt.bindLong(23, goodsHight);
        }
 
        Long goodsVolume = entity.getGoodsVolume();
        if (goodsVolume != null) {
            stmt.bindLong(24, goodsVolume);
        }
 
        Long goodsWeight = entity.getGoodsWeight();
        if (goodsWeight != null) {
            stmt.bindLong(25, goodsWeight);
        }
 
        Long goodsGrossWeight = entity.getGoodsGrossWeight();
        if (goodsGrossWeight != null) {
            stmt.bindLong(26, goodsGrossWeight);
        }
 
        Long goodsTransportWeight = entity.getGoodsTransportWeight();
        if (goodsTransportWeight != null) {
            stmt.bindLong(27, goodsTransportWeight);
        }
 
        Long isBulk = entity.getIsBulk();
        if (isBulk != null) {
            stmt.bindLong(28, isBulk);
        }
 
        String fileIds = entity.getFileIds();
        if (fileIds != null) {
            stmt.bindString(29, fileIds);
        }
 
        Long isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(30, isValid);
        }
 
        // The converter call must match the other overload, or SHOP_PRICE would hold different
        // text depending on which statement type wrote the row.
        ShopPrices shopPrice = entity.getShopPrice();
        if (shopPrice != null) {
            stmt.bindString(31, shopPriceConverter.convertToDatabaseValue(shopPrice));
        }
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(32, serviceId);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(33, goodsName);
        }
 
        String goodsSubTitle = entity.getGoodsSubTitle();
        if (goodsSubTitle != null) {
            stmt.bindString(34, goodsSubTitle);
        }
 
        String goodsCode = entity.getGoodsCode();
        if (goodsCode != null) {
            stmt.bindString(35, goodsCode);
        }
 
        String goodsCoverPic = entity.getGoodsCoverPic();
        if (goodsCoverPic != null) {
            stmt.bindString(36, goodsCoverPic);
        }
 
        String shorthandsCode = entity.getShorthandsCode();
        if (shorthandsCode != null) {
            stmt.bindString(37, shorthandsCode);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(38, goodsType);
        }
 
        String goodsCategoryCode = entity.getGoodsCategoryCode();
        if (goodsCategoryCode != null) {
            stmt.bindString(39, goodsCategoryCode);
        }
 
        String goodsBrandId = entity.getGoodsBrandId();
        if (goodsBrandId != null) {
            stmt.bindString(40, goodsBrandId);
        }
 
        String originPlace = entity.getOriginPlace();
        if (originPlace != null) {
            stmt.bindString(41, originPlace);
        }
 
        String goodsProductionBaseId = entity.getGoodsProductionBaseId();
        if (goodsProductionBaseId != null) {
            stmt.bindString(42, goodsProductionBaseId);
        }
 
        Long goodsMeasuringUnitId = entity.getGoodsMeasuringUnitId();
        if (goodsMeasuringUnitId != null) {
            stmt.bindLong(43, goodsMeasuringUnitId);
        }
 
        String goodsMeasuringName = entity.getGoodsMeasuringName();
        if (goodsMeasuringName != null) {
            stmt.bindString(44, goodsMeasuringName);
        }
 
        Long incomeTaxRates = entity.getIncomeTaxRates();
        if (incomeTaxRates != null) {
            stmt.bindLong(45, incomeTaxRates);
        }
 
        Long outputTaxRates = entity.getOutputTaxRates();
        if (outputTaxRates != null) {
            stmt.bindLong(46, outputTaxRates);
        }
 
        String taxCode = entity.getTaxCode();
        if (taxCode != null) {
            stmt.bindString(47, taxCode);
        }
 
        Long salerDefinePrice = entity.getSalerDefinePrice();
        if (salerDefinePrice != null) {
            stmt.bindLong(48, salerDefinePrice);
        }
 
        Long purchasingStatus = entity.getPurchasingStatus();
        if (purchasingStatus != null) {
            stmt.bindLong(49, purchasingStatus);
        }
 
        Long shopSaleStatus = entity.getShopSaleStatus();
        if (shopSaleStatus != null) {
            stmt.bindLong(50, shopSaleStatus);
        }
 
        Long appmallSaleStatus = entity.getAppmallSaleStatus();
        if (appmallSaleStatus != null) {
            stmt.bindLong(51, appmallSaleStatus);
        }
 
        Long isDormancy = entity.getIsDormancy();
        if (isDormancy != null) {
            stmt.bindLong(52, isDormancy);
        }
 
        Long needProductDateWhenPurchasing = entity.getNeedProductDateWhenPurchasing();
        if (needProductDateWhenPurchasing != null) {
            stmt.bindLong(53, needProductDateWhenPurchasing);
        }
 
        Long canChangePrice = entity.getCanChangePrice();
        if (canChangePrice != null) {
            stmt.bindLong(54, canChangePrice);
        }
 
        Long canPromotionPrice = entity.getCanPromotionPrice();
        if (canPromotionPrice != null) {
            stmt.bindLong(55, canPromotionPrice);
        }
 
        String appmallDeliveryType = entity.getAppmallDeliveryType();
        if (appmallDeliveryType != null) {
            stmt.bindString(56, appmallDeliveryType);
        }
 
        Long canGenPoLongs = entity.getCanGenPoLongs();
        if (canGenPoLongs != null) {
            stmt.bindLong(57, canGenPoLongs);
        }
 
        Long canUseCoupon = entity.getCanUseCoupon();
        if (canUseCoupon != null) {
            stmt.bindLong(58, canUseCoupon);
        }
 
        String goodsLabelIds = entity.getGoodsLabelIds();
        if (goodsLabelIds != null) {
            stmt.bindString(59, goodsLabelIds);
        }
 
        String goodsLabelNames = entity.getGoodsLabelNames();
        if (goodsLabelNames != null) {
            stmt.bindString(60, goodsLabelNames);
        }
 
        String goodsLabelColors = entity.getGoodsLabelColors();
        if (goodsLabelColors != null) {
            stmt.bindString(61, goodsLabelColors);
        }
 
        Long isBackEveryday = entity.getIsBackEveryday();
        if (isBackEveryday != null) {
            stmt.bindLong(62, isBackEveryday);
        }
 
        Long isRecommended = entity.getIsRecommended();
        if (isRecommended != null) {
            stmt.bindLong(63, isRecommended);
        }
 
        Long standardPrice = entity.getStandardPrice();
        if (standardPrice != null) {
            stmt.bindLong(64, standardPrice);
        }
 
        Long memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindLong(65, memberPrice);
        }
 
        Long wholesalePrice = entity.getWholesalePrice();
        if (wholesalePrice != null) {
            stmt.bindLong(66, wholesalePrice);
        }
 
        Long deliveryPrice = entity.getDeliveryPrice();
        if (deliveryPrice != null) {
            stmt.bindLong(67, deliveryPrice);
        }
 
        Long purchasingPrice = entity.getPurchasingPrice();
        if (purchasingPrice != null) {
            stmt.bindLong(68, purchasingPrice);
        }
 
        Long lockDeliveryGrossProfit = entity.getLockDeliveryGrossProfit();
        if (lockDeliveryGrossProfit != null) {
            stmt.bindLong(69, lockDeliveryGrossProfit);
        }
 
        Long deliveryGrossProfitPercent = entity.getDeliveryGrossProfitPercent();
        if (deliveryGrossProfitPercent != null) {
            stmt.bindLong(70, deliveryGrossProfitPercent);
        }
 
        Long deliveryGrossProfitType = entity.getDeliveryGrossProfitType();
        if (deliveryGrossProfitType != null) {
            stmt.bindLong(71, deliveryGrossProfitType);
        }
 
        Long lockWholesaleGrossProfit = entity.getLockWholesaleGrossProfit();
        if (lockWholesaleGrossProfit != null) {
            stmt.bindLong(72, lockWholesaleGrossProfit);
        }
 
        Long wholesaleGrossProfitPercent = entity.getWholesaleGrossProfitPercent();
        if (wholesaleGrossProfitPercent != null) {
            stmt.bindLong(73, wholesaleGrossProfitPercent);
        }
 
        Long wholesaleGrossProfitType = entity.getWholesaleGrossProfitType();
        if (wholesaleGrossProfitType != null) {
            stmt.bindLong(74, wholesaleGrossProfitType);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(75, brandName);
        }
 
        String productionBaseName = entity.getProductionBaseName();
        if (productionBaseName != null) {
            stmt.bindString(76, productionBaseName);
        }
 
        String goodsCategoryName = entity.getGoodsCategoryName();
        if (goodsCategoryName != null) {
            stmt.bindString(77, goodsCategoryName);
        }
        // Bound unconditionally, as in the other overload, because the field is a primitive int.
        stmt.bindLong(78, entity.getIsWeighing());
 
        String sourceGoodsSkuId = entity.getSourceGoodsSkuId();
        if (sourceGoodsSkuId != null) {
            stmt.bindString(79, sourceGoodsSkuId);
        }
 
        String sourceGoodsSkuName = entity.getSourceGoodsSkuName();
        if (sourceGoodsSkuName != null) {
            // Index 80 closes the row, matching ordinal 79 in Properties.
            stmt.bindString(80, sourceGoodsSkuName);
        }
    }

    /**
     * Reads only the primary key, without building an entity. This lets AbstractDao check its
     * identity scope for an already loaded instance before reading the rest of the row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor. For a plain load it is 0, so
        // the key is column 8. If a query puts another table's 10 columns first, offset is 10 and
        // the key is column 18. A NULL key column returns null instead of an empty string.
        return cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public GoodsBean readEntity(Cursor cursor, int offset) {
        // Creates a new GoodsBean through its all-fields constructor, whose 80 parameters must
        // come in ordinal order. Each argument is read from column offset + ordinal. Nullable
        // columns are tested with isNull first, because getLong and getString cannot tell the
        // caller a column was NULL in a form that maps to a null field. SHOP_PRICE text reaches
        // the converter only when it is not NULL, and isWeighing uses getInt with no check because
        // its column is NOT NULL.
        GoodsBean entity = new GoodsBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // searchValue
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // creatorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // creatorName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updaterId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updaterName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goodsSkuId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // goodsId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // goodsSkuName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // goodsSkuCoverPic
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // goodsSkuCoverPicBig
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // barCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goodsSpecification
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // specification
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // weight
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // packageType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bestBeforeDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // stockType
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // goodsLength
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // goodsWidth
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // goodsHight
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // goodsVolume
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // goodsWeight
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // goodsGrossWeight
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // goodsTransportWeight
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // isBulk
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // fileIds
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // isValid
            cursor.isNull(offset + 30) ? null : shopPriceConverter.convertToEntityProperty(cursor.getString(offset + 30)), // shopPrice
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // serviceId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // goodsName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // goodsSubTitle
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // goodsCode
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // goodsCoverPic
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // shorthandsCode
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // goodsType
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // goodsCategoryCode
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // goodsBrandId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // originPlace
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // goodsProductionBaseId
            cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42), // goodsMeasuringUnitId
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // goodsMeasuringName
            cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44), // incomeTaxRates
            cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45), // outputTaxRates
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // taxCode
            cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47), // salerDefinePrice
            cursor.isNull(offset + 48) ? null : cursor.getLong(offset + 48), // purchasingStatus
            cursor.isNull(offset + 49) ? null : cursor.getLong(offset + 49), // shopSaleStatus
            cursor.isNull(offset + 50) ? null : cursor.getLong(offset + 50), // appmallSaleStatus
            cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51), // isDormancy
            cursor.isNull(offset + 52) ? null : cursor.getLong(offset + 52), // needProductDateWhenPurchasing
            cursor.isNull(offset + 53) ? null : cursor.getLong(offset + 53), // canChangePrice
            cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54), // canPromotionPrice
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // appmallDeliveryType
            cursor.isNull(offset + 56) ? null : cursor.getLong(offset + 56), // canGenPoLongs
            cursor.isNull(offset + 57) ? null : cursor.getLong(offset + 57), // canUseCoupon
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // goodsLabelIds
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // goodsLabelNames
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // goodsLabelColors
            cursor.isNull(offset + 61) ? null : cursor.getLong(offset + 61), // isBackEveryday
            cursor.isNull(offset + 62) ? null : cursor.getLong(offset + 62), // isRecommended
            cursor.isNull(offset + 63) ? null : cursor.getLong(offset + 63), // standardPrice
            cursor.isNull(offset + 64) ? null : cursor.getLong(offset + 64), // memberPrice
            cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65), // wholesalePrice
            cursor.isNull(offset + 66) ? null : cursor.getLong(offset + 66), // deliveryPrice
            cursor.isNull(offset + 67) ? null : cursor.getLong(offset + 67), // purchasingPrice
            cursor.isNull(offset + 68) ? null : cursor.getLong(offset + 68), // lockDeliveryGrossProfit
            cursor.isNull(offset + 69) ? null : cursor.getLong(offset + 69), // deliveryGrossProfitPercent
            cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70), // deliveryGrossProfitType
            cursor.isNull(offset + 71) ? null : cursor.getLong(offset + 71), // lockWholesaleGrossProfit
            cursor.isNull(offset + 72) ? null : cursor.getLong(offset + 72), // wholesaleGrossProfitPercent
            cursor.isNull(offset + 73) ? null : cursor.getLong(offset + 73), // wholesaleGrossProfitType
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // brandName
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // productionBaseName
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // goodsCategoryName
            cursor.getInt(offset + 77), // isWeighing
            cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // sourceGoodsSkuId
            cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79) // sourceGoodsSkuName
        );
        // The object is not registered or cached by this method; any caching or attaching is done
        // by the caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsBean entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, using the same
        // ordinal layout as the constructor path. AbstractDao uses this when it refreshes an
        // instance instead of creating one. A NULL column sets its field to null, so after the
        // call the entity holds exactly what the row holds and none of its old state.
        entity.setSearchValue(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreatorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdaterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdaterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The key is overwritten as well, from offset + 8, the same column readKey uses.
        entity.setGoodsSkuId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoodsId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGoodsSkuName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGoodsSkuCoverPic(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGoodsSkuCoverPicBig(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBarCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsSpecification(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSpecification(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPackageType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBestBeforeDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStockType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // From here the Long setters receive a boxed value or null, never a default of 0 for a
        // NULL column, because the isNull test comes first.
        entity.setGoodsLength(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setGoodsWidth(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setGoodsHight(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setGoodsVolume(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setGoodsWeight(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setGoodsGrossWeight(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setGoodsTransportWeight(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setIsBulk(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setFileIds(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsValid(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        // As in the constructor path, only non-NULL SHOP_PRICE text reaches the converter, and a
        // NULL column sets shopPrice to null.
        entity.setShopPrice(cursor.isNull(offset + 30) ? null : shopPriceConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setServiceId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setGoodsName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setGoodsSubTitle(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setGoodsCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setGoodsCoverPic(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setShorthandsCode(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setGoodsType(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setGoodsCategoryCode(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setGoodsBrandId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOriginPlace(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setGoodsProductionBaseId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setGoodsMeasuringUnitId(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
        entity.setGoodsMeasuringName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setIncomeTaxRates(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        entity.setOutputTaxRates(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
        entity.setTaxCode(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSalerDefinePrice(cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47));
        entity.setPurchasingStatus(cursor.isNull(offset + 48) ? null : cursor.getLong(offset + 48));
        entity.setShopSaleStatus(cursor.isNull(offset + 49) ? null : cursor.getLong(offset + 49));
        entity.setAppmallSaleStatus(cursor.isNull(offset + 50) ? null : cursor.getLong(offset + 50));
        entity.setIsDormancy(cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51));
        entity.setNeedProductDateWhenPurchasing(cursor.isNull(offset + 52) ? null : cursor.getLong(offset + 52));
        entity.setCanChangePrice(cursor.isNull(offset + 53) ? null : cursor.getLong(offset + 53));
        entity.setCanPromotionPrice(cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54));
        entity.setAppmallDeliveryType(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setCanGenPoLongs(cursor.isNull(offset + 56) ? null : cursor.getLong(offset + 56));
        entity.setCanUseCoupon(cursor.isNull(offset + 57) ? null : cursor.getLong(offset + 57));
        entity.setGoodsLabelIds(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setGoodsLabelNames(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setGoodsLabelColors(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setIsBackEveryday(cursor.isNull(offset + 61) ? null : cursor.getLong(offset + 61));
        entity.setIsRecommended(cursor.isNull(offset + 62) ? null : cursor.getLong(offset + 62));
        entity.setStandardPrice(cursor.isNull(offset + 63) ? null : cursor.getLong(offset + 63));
        entity.setMemberPrice(cursor.isNull(offset + 64) ? null : cursor.getLong(offset + 64));
        entity.setWholesalePrice(cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65));
        entity.setDeliveryPrice(cursor.isNull(offset + 66) ? null : cursor.getLong(offset + 66));
        entity.setPurchasingPrice(cursor.isNull(offset + 67) ? null : cursor.getLong(offset + 67));
        entity.setLockDeliveryGrossProfit(cursor.isNull(offset + 68) ? null : cursor.getLong(offset + 68));
        entity.setDeliveryGrossProfitPercent(cursor.isNull(offset + 69) ? null : cursor.getLong(offset + 69));
        entity.setDeliveryGrossProfitType(cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70));
        entity.setLockWholesaleGrossProfit(cursor.isNull(offset + 71) ? null : cursor.getLong(offset + 71));
        entity.setWholesaleGrossProfitPercent(cursor.isNull(offset + 72) ? null : cursor.getLong(offset + 72));
        entity.setWholesaleGrossProfitType(cursor.isNull(offset + 73) ? null : cursor.getLong(offset + 73));
        entity.setBrandName(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setProductionBaseName(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setGoodsCategoryName(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        // Read with getInt and no isNull test, which relies on IS_WEIGHING being NOT NULL; the int
        // goes to setIsWeighing.
        entity.setIsWeighing(cursor.getInt(offset + 77));
        entity.setSourceGoodsSkuId(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        // Ordinal 79, the last column. This path has the same 80 reads as the constructor path and
        // must stay in step with it.
        entity.setSourceGoodsSkuName(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GoodsBean entity, long rowId) {
        // Called after an insert with the rowId SQLite assigned. The key here is the String
        // goodsSkuId the entity already carried, so rowId is not used and that same id is
        // returned. For example, an entity with SKU id A1 inserted at rowId 57 still has key A1.
        return entity.getGoodsSkuId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GoodsBean entity) {
        // Null-safe: a null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getGoodsSkuId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GoodsBean entity) {
        // True when the entity carries a SKU id. The entity itself must not be null, because the
        // getter is called without a check. An entity for which this returns false cannot be
        // inserted, because the key column is NOT NULL.
        return entity.getGoodsSkuId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always answers true for GoodsBean. The value is fixed and does not depend on the entity
        // passed to the base class.
        return true;
    }

}
