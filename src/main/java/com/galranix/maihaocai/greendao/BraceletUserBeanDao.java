/*
 * Maps BraceletUserBean to the one-column BRACELET_USER_BEAN table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues fills insert and update statements,
 * readKey and readEntity turn cursor rows back into entities, and updateKeyAfterInsert stores the
 * row id that SQLite assigned. Because _id is an INTEGER PRIMARY KEY, it is the SQLite rowid, so
 * an entity inserted with a null id receives a fresh number.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.bean.blescan.BraceletUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BRACELET_USER_BEAN".
*/
public class BraceletUserBeanDao extends AbstractDao<BraceletUserBean, Long> {

    public static final String TABLENAME = "BRACELET_USER_BEAN";

    /**
     * Properties of entity BraceletUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 must match cursor offset + 0 and binding index 1. true marks the property as
         * the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public BraceletUserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BraceletUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BRACELET_USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRACELET_USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BraceletUserBean entity) {
        // Statements are reused, so clearing comes first; otherwise a null id would keep the
        // previous entity's bound id instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Performs the same binding for the raw Android statement type, so the two overloads must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BraceletUserBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start later in a joined cursor. A NULL column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BraceletUserBean readEntity(Cursor cursor, int offset) {
        BraceletUserBean entity = new BraceletUserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BraceletUserBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BraceletUserBean entity, long rowId) {
        // For example, an entity inserted with a null id whose row receives id 7 reports 7 from
        // then on, so later update or delete calls find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BraceletUserBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BraceletUserBean entity) {
        // AbstractDao.save relies on this: a non-null id leads to update and a null id to insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write the new key back into entities after insert.
        return true;
    }
    
}
