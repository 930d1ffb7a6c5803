/*
 * Builds the greenDAO schema, at version 1, for four entities in one database: shopping carts,
 * notifications, search history and users. The constructor registers each DAO class so the base
 * class builds a config for it, and newSession passes those configs to DaoSession, which expects
 * all four to be present. OpenHelper creates the tables when a database file is first opened, and
 * DevOpenHelper answers a version change by dropping everything and creating it again.
 * newDevSession chains these steps: it opens a writable database, wraps it in a master and starts
 * a session.
 */
package com.bellemex.eggproject.dao.cart;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bellemex.eggproject.dao.cart.cart.ShoppingCartDao;
import com.bellemex.eggproject.dao.notification.NotificationInfoDao;
import com.bellemex.eggproject.dao.search.SearchHistoryDao;
import com.bellemex.eggproject.dao.user.user.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // One table per entity. Adding an entity means adding it here, in dropAllTables and in the
        // constructor's registrations, or its table or its config will be missing.
        ShoppingCartDao.createTable(db, ifNotExists);
        NotificationInfoDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ShoppingCartDao.dropTable(db, ifExists);
        NotificationInfoDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase and delegates to the
     * Database constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here gets a DaoConfig in daoConfigMap. DaoSession looks up every
        // one by class and clones it, so a missing registration makes that lookup return null and
        // the session constructor fail.
        registerDaoClass(ShoppingCartDao.class);
        registerDaoClass(NotificationInfoDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(UserDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // With Session scope, a session returns the same entity object for the same key while that
        // object is cached, until the session's clear empties the cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means a plain CREATE TABLE. That works because onCreate runs on a new database
            // file, or after onUpgrade below has dropped the tables, so no table exists yet.
            createAllTables(db, false);
        }
    }
    
    /** Can be used for development. Will call {@link #dropAllTables(Database, boolean)} on upgrade.
     * Always use onUpgrade by a real deployment, else existing data gets lost. */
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
            // Every row in every table is lost here. ifExists true keeps the drop from failing on
            // a table that was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
