/*
 * Maps GvBeans to the GV_BEANS table through greenDAO's AbstractDao; the table holds only an _id
 * column. createTable and dropTable create and remove it. Both bindValues overloads write the id
 * into insert and update statements, the read methods rebuild entities from a cursor, and
 * updateKeyAfterInsert copies the row id SQLite picked back into the entity. _id is an INTEGER
 * PRIMARY KEY, so it aliases the rowid and a null id is filled in on insert.
 */
package com.galranix.maihaocai.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galranix.maihaocai.bean.GvBeans;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GV_BEANS".
*/
public class GvBeansDao extends AbstractDao<GvBeans, Long> {

    public static final String TABLENAME = "GV_BEANS";

    /**
     * Properties of entity GvBeans.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is column 0, the primary key, named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public GvBeansDao(DaoConfig config) {
        super(config);
    }
    
    public GvBeansDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix is added only when asked for, so a repeated call with false
        // fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GV_BEANS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The IF EXISTS prefix is added only when asked for; without it, dropping a missing table
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GV_BEANS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GvBeans entity) {
        // Clearing first makes a null id bind NULL, letting SQLite assign a fresh rowid, instead
        // of reusing the id bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GvBeans entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GvBeans readEntity(Cursor cursor, int offset) {
        GvBeans entity = new GvBeans( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GvBeans entity, int offset) {
        // This refreshes an existing object in place rather than building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GvBeans entity, long rowId) {
        // For example, inserting new GvBeans() with a null id that lands at rowid 12 leaves
        // getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GvBeans entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GvBeans entity) {
        // A non-null id makes AbstractDao.save update the row; a null id makes it insert one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
