/*
 * Defines the database schema at version 35 and builds sessions that give access to ten entity
 * DAOs. The constructor registers each DAO class, which gives the inherited daoConfigMap one
 * DaoConfig per table, and newSession hands that map to a DaoSession. createAllTables and
 * dropAllTables touch the same ten tables, listed in the same order as the registrations.
 * OpenHelper creates the tables when a database file is first opened. DevOpenHelper handles any
 * version change by dropping every table and creating it again.
 */
package com.galranix.maihaocai.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 35): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version is passed both to AbstractDaoMaster and to the open helpers; raising it to 36
     * makes an existing version-35 file go through onUpgrade with oldVersion 35 and newVersion 36.
     */
    public static final int SCHEMA_VERSION = 35;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new entity must be added here, in dropAllTables and in the constructor's
        // registrations; missing any one of them leaves a table without a DAO or a DAO without a
        // table.
        GoodsBeanDao.createTable(db, ifNotExists);
        GoodsMeasuringUnitsBeanDao.createTable(db, ifNotExists);
        InventoryBeanDao.createTable(db, ifNotExists);
        InventoryFHOrderGoodsBeanDao.createTable(db, ifNotExists);
        ItemShopCartDao.createTable(db, ifNotExists);
        OrderBeanDao.createTable(db, ifNotExists);
        ShopPricesDao.createTable(db, ifNotExists);
        GvBeansDao.createTable(db, ifNotExists);
        BraceletUserBeanDao.createTable(db, ifNotExists);
        FilterMacBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing ifExists true lets the drop succeed even when some tables were never created.
        GoodsBeanDao.dropTable(db, ifExists);
        GoodsMeasuringUnitsBeanDao.dropTable(db, ifExists);
        InventoryBeanDao.dropTable(db, ifExists);
        InventoryFHOrderGoodsBeanDao.dropTable(db, ifExists);
        ItemShopCartDao.dropTable(db, ifExists);
        OrderBeanDao.dropTable(db, ifExists);
        ShopPricesDao.dropTable(db, ifExists);
        GvBeansDao.dropTable(db, ifExists);
        BraceletUserBeanDao.dropTable(db, ifExists);
        FilterMacBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before it
        // returns, so the tables exist by the time the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's Database interface so both constructors
     * share the same registration path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration stores a DaoConfig keyed by DAO class in daoConfigMap; DaoSession
        // later looks up exactly these keys.
        registerDaoClass(GoodsBeanDao.class);
        registerDaoClass(GoodsMeasuringUnitsBeanDao.class);
        registerDaoClass(InventoryBeanDao.class);
        registerDaoClass(InventoryFHOrderGoodsBeanDao.class);
        registerDaoClass(ItemShopCartDao.class);
        registerDaoClass(OrderBeanDao.class);
        registerDaoClass(ShopPricesDao.class);
        registerDaoClass(GvBeansDao.class);
        registerDaoClass(BraceletUserBeanDao.class);
        registerDaoClass(FilterMacBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps a cache per session, so loading the same key twice returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The helper compares this version with the one stored in the file to decide between
            // onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate only runs on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping comes before onCreate so that the tables are recreated empty; every stored
            // row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
