/*
 * Maps ItemShopCart to the two-column ITEM_SHOP_CART table through greenDAO's AbstractDao: a TEXT
 * primary key ID that must not be null, and an optional TEXT NAME. bindValues writes the fields in
 * column order, and readKey and readEntity read them back by cursor offset. updateKeyAfterInsert
 * keeps the caller's own id. The property ordinals, binding indexes and cursor offsets must stay
 * aligned: column 0 is bound at index 1, column 1 at index 2.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.model.ItemShopCart;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ITEM_SHOP_CART".
*/
public class ItemShopCartDao extends AbstractDao<ItemShopCart, String> {

    public static final String TABLENAME = "ITEM_SHOP_CART";

    /**
     * Properties of entity ItemShopCart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * id is column ID at ordinal 0 and is the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * name is column NAME at ordinal 1 and is not a key, so it may be null.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public ItemShopCartDao(DaoConfig config) {
        super(config);
    }
    
    public ItemShopCartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the offsets used when reading: ID first, then NAME.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_SHOP_CART\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_SHOP_CART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemShopCart entity) {
        // Clearing first matters. For an entity with id "a" and a null name, index 1 binds "a" and
        // index 2 stays NULL rather than keeping the previous entity's name.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemShopCart entity) {
        // The raw Android statement is bound exactly like the DatabaseStatement overload; change
        // both together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemShopCart readEntity(Cursor cursor, int offset) {
        // The constructor receives the id and then the name, read from offsets 0 and 1, and a NULL
        // column becomes a null field.
        ItemShopCart entity = new ItemShopCart( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemShopCart entity, int offset) {
        // This fills an existing entity in place with the same two columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ItemShopCart entity, long rowId) {
        // The SQLite row id is ignored; the text id the caller set is already the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ItemShopCart entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemShopCart entity) {
        // AbstractDao.save updates when this returns true and inserts when it returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
