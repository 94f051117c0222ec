/*
 * Maps FilterMacBean to FILTER_MAC_BEAN through greenDAO's AbstractDao; the table's single TEXT
 * column MAC is its primary key. createTable and dropTable manage the schema, bindValues fills
 * write statements, and readKey and readEntity rebuild entities from cursor rows. Unlike a numeric
 * id, this key never comes from SQLite, so the caller must set mac before inserting.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.bean.blescan.FilterMacBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILTER_MAC_BEAN".
*/
public class FilterMacBeanDao extends AbstractDao<FilterMacBean, String> {

    public static final String TABLENAME = "FILTER_MAC_BEAN";

    /**
     * Properties of entity FilterMacBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 ties this property to binding index 1 and cursor offset + 0. The column name
         * is the uppercase MAC.
         */
        public final static Property Mac = new Property(0, String.class, "mac", true, "MAC");
    }


    public FilterMacBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FilterMacBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of NOT NULL, inserting an entity whose mac is null fails. Because of PRIMARY
        // KEY, a second plain insert of an address already stored is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_MAC_BEAN\" (" + //
                "\"MAC\" TEXT PRIMARY KEY NOT NULL );"); // 0: mac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_MAC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterMacBean entity) {
        // Clearing drops the previous entity's binding, so a null mac really binds NULL and hits
        // the NOT NULL constraint instead of reusing an old address.
        stmt.clearBindings();
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(1, mac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterMacBean entity) {
        stmt.clearBindings();
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(1, mac);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets these columns start later in a joined cursor. A NULL column reads as a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FilterMacBean readEntity(Cursor cursor, int offset) {
        FilterMacBean entity = new FilterMacBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // mac
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FilterMacBean entity, int offset) {
        entity.setMac(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FilterMacBean entity, long rowId) {
        // The SQLite row id is ignored because the text mac is already the key, so it is returned
        // unchanged.
        return entity.getMac();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FilterMacBean entity) {
        if(entity != null) {
            return entity.getMac();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilterMacBean entity) {
        // This decides between update and insert in AbstractDao.save; with a text key it is true
        // whenever mac is set.
        return entity.getMac() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
