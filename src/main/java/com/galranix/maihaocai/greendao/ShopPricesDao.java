/*
 * Maps ShopPrices objects to and from rows of the SQLite table SHOP_PRICES, keyed by the text
 * goods SKU id rather than a numeric row id. The Properties ordinals fix one column order that
 * createTable, both bindValues overloads and both readEntity methods all rely on: bindValues
 * writes field ordinal n to statement parameter n+1, and readEntity reads it from cursor column
 * offset+n. The AbstractDao base class calls these hooks when it inserts, updates, loads and
 * deletes. The key is taken from the entity itself, so nothing is copied back from SQLite after an
 * insert.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.model.ShopPrices;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOP_PRICES".
*/
public class ShopPricesDao extends AbstractDao<ShopPrices, String> {

    /**
     * Must match the quoted table name written into the CREATE and DROP statements below; renaming
     * one without the others would point them at different tables.
     */
    public static final String TABLENAME = "SHOP_PRICES";

    /**
     * Properties of entity ShopPrices.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Constructor arguments are ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the position used by every bind and read in this class.
         */
        public final static Property GoodsSkuName = new Property(0, String.class, "goodsSkuName", false, "GOODS_SKU_NAME");
        public final static Property GoodsSkuCoverPic = new Property(1, String.class, "goodsSkuCoverPic", false, "GOODS_SKU_COVER_PIC");
        public final static Property GoodsSkuCoverPicBig = new Property(2, String.class, "goodsSkuCoverPicBig", false, "GOODS_SKU_COVER_PIC_BIG");
        public final static Property BarCode = new Property(3, String.class, "barCode", false, "BAR_CODE");
        /**
         * The only floating-point column: it is declared REAL, bound with bindDouble and read with
         * getDouble, while the other numeric columns use INTEGER and long.
         */
        public final static Property GoodsSpecification = new Property(4, Double.class, "goodsSpecification", false, "GOODS_SPECIFICATION");
        public final static Property IsBulk = new Property(5, Long.class, "isBulk", false, "IS_BULK");
        public final static Property ShopGoodsPriceId = new Property(6, Long.class, "shopGoodsPriceId", false, "SHOP_GOODS_PRICE_ID");
        /**
         * The only property with the primary-key flag set, matching the TEXT PRIMARY KEY NOT NULL
         * column, so keys here are Strings.
         */
        public final static Property GoodsSkuId = new Property(7, String.class, "goodsSkuId", true, "GOODS_SKU_ID");
        public final static Property ShopId = new Property(8, Long.class, "shopId", false, "SHOP_ID");
        public final static Property CurrentPrice = new Property(9, Long.class, "currentPrice", false, "CURRENT_PRICE");
        public final static Property StandardPrice = new Property(10, Long.class, "standardPrice", false, "STANDARD_PRICE");
        public final static Property MemberPrice = new Property(11, Long.class, "memberPrice", false, "MEMBER_PRICE");
        public final static Property CurrentActivtyPrice = new Property(12, Long.class, "currentActivtyPrice", false, "CURRENT_ACTIVTY_PRICE");
        public final static Property CurrentShopActivtyPrice = new Property(13, Long.class, "currentShopActivtyPrice", false, "CURRENT_SHOP_ACTIVTY_PRICE");
    }


    /**
     * Builds the DAO without a session; the base class gets only the table configuration.
     */
    public ShopPricesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to the base class.
     */
    public ShopPricesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SHOP_PRICES" and
        // does nothing on an existing table; with false, SQLite raises an error when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 13, so adding or moving a column means changing
        // Properties and every index in the bind and read methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_PRICES\" (" + //
                "\"GOODS_SKU_NAME\" TEXT," + // 0: goodsSkuName
                "\"GOODS_SKU_COVER_PIC\" TEXT," + // 1: goodsSkuCoverPic
                "\"GOODS_SKU_COVER_PIC_BIG\" TEXT," + // 2: goodsSkuCoverPicBig
                "\"BAR_CODE\" TEXT," + // 3: barCode
                "\"GOODS_SPECIFICATION\" REAL," + // 4: goodsSpecification
                "\"IS_BULK\" INTEGER," + // 5: isBulk
                "\"SHOP_GOODS_PRICE_ID\" INTEGER," + // 6: shopGoodsPriceId
                "\"GOODS_SKU_ID\" TEXT PRIMARY KEY NOT NULL ," + // 7: goodsSkuId
                "\"SHOP_ID\" INTEGER," + // 8: shopId
                "\"CURRENT_PRICE\" INTEGER," + // 9: currentPrice
                "\"STANDARD_PRICE\" INTEGER," + // 10: standardPrice
                "\"MEMBER_PRICE\" INTEGER," + // 11: memberPrice
                "\"CURRENT_ACTIVTY_PRICE\" INTEGER," + // 12: currentActivtyPrice
                "\"CURRENT_SHOP_ACTIVTY_PRICE\" INTEGER);"); // 13: currentShopActivtyPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists false this yields DROP TABLE "SHOP_PRICES", which fails if the table is
        // absent; true makes a missing table a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_PRICES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopPrices entity) {
        // Clearing first makes every parameter skipped below for a null field bind as SQL NULL.
        // Without it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        String goodsSkuName = entity.getGoodsSkuName();
        if (goodsSkuName != null) {
            // Statement parameters are 1-based, so ordinal 0 (goodsSkuName) goes to parameter 1,
            // and every later field is likewise one above its ordinal.
            stmt.bindString(1, goodsSkuName);
        }
 
        String goodsSkuCoverPic = entity.getGoodsSkuCoverPic();
        if (goodsSkuCoverPic != null) {
            stmt.bindString(2, goodsSkuCoverPic);
        }
 
        String goodsSkuCoverPicBig = entity.getGoodsSkuCoverPicBig();
        if (goodsSkuCoverPicBig != null) {
            stmt.bindString(3, goodsSkuCoverPicBig);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(4, barCode);
        }
 
        Double goodsSpecification = entity.getGoodsSpecification();
        if (goodsSpecification != null) {
            stmt.bindDouble(5, goodsSpecification);
        }
 
        Long isBulk = entity.getIsBulk();
        if (isBulk != null) {
            stmt.bindLong(6, isBulk);
        }
 
        Long shopGoodsPriceId = entity.getShopGoodsPriceId();
        if (shopGoodsPriceId != null) {
            stmt.bindLong(7, shopGoodsPriceId);
        }
 
        // A null SKU id leaves parameter 8 as NULL, which the NOT NULL primary-key column rejects
        // when the statement runs.
        String goodsSkuId = entity.getGoodsSkuId();
        if (goodsSkuId != null) {
            stmt.bindString(8, goodsSkuId);
        }
 
        Long shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindLong(9, shopId);
        }
 
        Long currentPrice = entity.getCurrentPrice();
        if (currentPrice != null) {
            stmt.bindLong(10, currentPrice);
        }
 
        Long standardPrice = entity.getStandardPrice();
        if (standardPrice != null) {
            stmt.bindLong(11, standardPrice);
        }
 
        Long memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindLong(12, memberPrice);
        }
 
        Long currentActivtyPrice = entity.getCurrentActivtyPrice();
        if (currentActivtyPrice != null) {
            stmt.bindLong(13, currentActivtyPrice);
        }
 
        Long currentShopActivtyPrice = entity.getCurrentShopActivtyPrice();
        if (currentShopActivtyPrice != null) {
            stmt.bindLong(14, currentShopActivtyPrice);
        }
    }

    /**
     * Same field-to-parameter mapping as the DatabaseStatement overload, for a raw Android
     * SQLiteStatement; an index changed in one overload must be changed in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopPrices entity) {
        stmt.clearBindings();
 
        String goodsSkuName = entity.getGoodsSkuName();
        if (goodsSkuName != null) {
            stmt.bindString(1, goodsSkuName);
        }
 
        String goodsSkuCoverPic = entity.getGoodsSkuCoverPic();
        if (goodsSkuCoverPic != null) {
            stmt.bindString(2, goodsSkuCoverPic);
        }
 
        String goodsSkuCoverPicBig = entity.getGoodsSkuCoverPicBig();
        if (goodsSkuCoverPicBig != null) {
            stmt.bindString(3, goodsSkuCoverPicBig);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(4, barCode);
        }
 
        Double goodsSpecification = entity.getGoodsSpecification();
        if (goodsSpecification != null) {
            stmt.bindDouble(5, goodsSpecification);
        }
 
        Long isBulk = entity.getIsBulk();
        if (isBulk != null) {
            stmt.bindLong(6, isBulk);
        }
 
        Long shopGoodsPriceId = entity.getShopGoodsPriceId();
        if (shopGoodsPriceId != null) {
            stmt.bindLong(7, shopGoodsPriceId);
        }
 
        String goodsSkuId = entity.getGoodsSkuId();
        if (goodsSkuId != null) {
            stmt.bindString(8, goodsSkuId);
        }
 
        Long shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindLong(9, shopId);
        }
 
        Long currentPrice = entity.getCurrentPrice();
        if (currentPrice != null) {
            stmt.bindLong(10, currentPrice);
        }
 
        Long standardPrice = entity.getStandardPrice();
        if (standardPrice != null) {
            stmt.bindLong(11, standardPrice);
        }
 
        Long memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindLong(12, memberPrice);
        }
 
        Long currentActivtyPrice = entity.getCurrentActivtyPrice();
        if (currentActivtyPrice != null) {
            stmt.bindLong(13, currentActivtyPrice);
        }
 
        Long currentShopActivtyPrice = entity.getCurrentShopActivtyPrice();
        if (currentShopActivtyPrice != null) {
            stmt.bindLong(14, currentShopActivtyPrice);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is ordinal 7:
        // with offset 0 it is column 7, and with offset 14, as when another 14-column entity comes
        // first, it is column 21.
        return cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }    

    /** @inheritdoc */
    @Override
    public ShopPrices readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order. Each isNull check turns a SQL NULL into a Java
        // null instead of letting getLong or getDouble produce a number for it.
        ShopPrices entity = new ShopPrices( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goodsSkuName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsSkuCoverPic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsSkuCoverPicBig
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // barCode
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // goodsSpecification
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // isBulk
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // shopGoodsPriceId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goodsSkuId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // shopId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // currentPrice
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // standardPrice
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // memberPrice
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // currentActivtyPrice
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // currentShopActivtyPrice
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShopPrices entity, int offset) {
        // Overwrites every field of the given instance, including setting fields to null where the
        // row holds NULL, so nothing from the old state survives.
        entity.setGoodsSkuName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoodsSkuCoverPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsSkuCoverPicBig(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsSpecification(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setIsBulk(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setShopGoodsPriceId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setGoodsSkuId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShopId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCurrentPrice(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setStandardPrice(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setMemberPrice(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCurrentActivtyPrice(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCurrentShopActivtyPrice(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ShopPrices entity, long rowId) {
        // rowId is ignored: the key is the SKU id the entity already carries, so there is no
        // generated id to write back after an insert.
        return entity.getGoodsSkuId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ShopPrices entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getGoodsSkuId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShopPrices entity) {
        // True whenever the SKU id is set, whether or not a row with that key exists yet. Unlike
        // getKey, it calls the getter without checking entity for null.
        return entity.getGoodsSkuId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as updatable, so the base class permits update
        // operations on them.
        return true;
    }
    
}
