/*
 * Sets up the SQLite tables for SearchHistoryDao and UserDao and hands out DaoSession objects over
 * one database. The constructor registers both DAO classes, which puts a config for each into
 * daoConfigMap, and every newSession passes that map on to DaoSession. OpenHelper creates the
 * tables when the database is first made. DevOpenHelper handles an upgrade by dropping both tables
 * and recreating them, so all stored rows are lost. newDevSession chains the steps: open a
 * writable database, wrap it in a DaoMaster, then open a session.
 */
package com.bellemex.eggproject.dao.user.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bellemex.eggproject.dao.search.SearchHistoryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and AbstractDaoMaster; raising it makes DevOpenHelper drop
     * and recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE fails on a table that already exists.
        SearchHistoryDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true, as onUpgrade passes, lets the drop succeed even when a table was never
        // created.
        SearchHistoryDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only when the database file is first created, so the strict create with ifNotExists
         * false meets no existing tables.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * The drop must come before onCreate, because onCreate creates strictly and would fail on
         * tables that still exist.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each call opens a writable database through a new DevOpenHelper and returns a session that
     * uses the Session identity scope.
     */
    public static com.bellemex.eggproject.dao.user.user.DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the Android database in StandardDatabase so the Database constructor below can do the
     * registering.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registering stores one DaoConfig per DAO class in daoConfigMap, where DaoSession later looks
     * them up by class.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public com.bellemex.eggproject.dao.user.user.DaoSession newSession() {
        // Same as calling newSession(IdentityScopeType.Session).
        return new com.bellemex.eggproject.dao.user.user.DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the identity scope that every DAO config in the new session uses.
     */
    @Override
    public com.bellemex.eggproject.dao.user.user.DaoSession newSession(IdentityScopeType type) {
        return new com.bellemex.eggproject.dao.user.user.DaoSession(db, type, daoConfigMap);
    }

}
