package com.bellemex.eggproject.dao.user.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bellemex.eggproject.dao.search.history.SearchHistoryDao;

import org.a.a.b.f_2;
import org.a.a.b_2;
import org.a.a.c.d_2;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends b_2 {
    /**
     * Passed to every OpenHelper and to the base class; raising it makes DevOpenHelper drop and
     * recreate all tables, losing stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.a.a.b.a_2 db, boolean ifNotExists) {
        // A new DAO needs a line here and in dropAllTables, with the same flag.
        SearchHistoryDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.a.a.b.a_2 db, boolean ifExists) {
        SearchHistoryDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends org.a.a.b.b_2 {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.a.a.b.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, so creation has no IF NOT EXISTS and an already existing table is an
            // error.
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

        @Override
        public void onUpgrade(org.a.a.b.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the drop pass when a table is missing; onCreate then rebuilds every
            // table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static com.bellemex.eggproject.dao.user.user.DaoSession newDevSession(Context context, String name) {
        org.a.a.b.a_2 db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f_2(db));
    }

    public DaoMaster(org.a.a.b.a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up UserDao.class in daoConfigMap, so this registration must stay.
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public com.bellemex.eggproject.dao.user.user.DaoSession newSession() {
        // Same as calling newSession(d_2.Session).
        return new com.bellemex.eggproject.dao.user.user.DaoSession(db, d_2.Session, daoConfigMap);
    }

    @Override
    public com.bellemex.eggproject.dao.user.user.DaoSession newSession(d_2 type) {
        return new com.bellemex.eggproject.dao.user.user.DaoSession(db, type, daoConfigMap);
    }

}
