package com.bellemex.eggproject.dao.user.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellemex.eggproject.dao.user.User;

import org.a.a.a_2;
import org.a.a.b.c_2;
import org.a.a.g_2;

/** 
 * DAO for table "USER".
*/
public class UserDao extends a_2<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable and the offsets in readEntity;
         * change all three together.
         */
        public final static g_2 Id = new g_2(0, long.class, "id", true, "_id");
        public final static g_2 Username = new g_2(1, String.class, "username", false, "USERNAME");
        public final static g_2 Password = new g_2(2, String.class, "password", false, "PASSWORD");
    }


    public UserDao(org.a.a.d.a_2 config) {
        super(config);
    }
    
    public UserDao(org.a.a.d.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.b.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"PASSWORD\" TEXT);"); // 2: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.b.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.a(sql);
    }

    @Override
    protected final void bindValues(c_2 stmt, User entity) {
        // Clearing first keeps a null username or password unbound instead of reusing the previous
        // entity's value.
        stmt.d();
 
        stmt.a(1, entity.getId());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.a(2, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.a(3, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // clearBindings sets every parameter to NULL, so a skipped field is stored as NULL.
        // Indexes are 1-based: id 1, username 2, password 3.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; id comes first.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null rather than turning it into a string.
        User entity = new User( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // password
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Writes the new rowId into the entity, since _id is declared INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Always throws, whatever the entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
