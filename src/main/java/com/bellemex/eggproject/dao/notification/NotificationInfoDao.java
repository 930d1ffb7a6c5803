/*
 * Converts between NotificationInfo objects and rows of NOTIFICATION_INFO for greenDAO. Writes go
 * through bindValues, which binds fields to statement parameters 1 to 8; reads go through
 * readEntity, which takes cursor columns offset+0 to offset+7. Both follow the column order of
 * createTable and the Properties ordinals, so adding or moving a column means changing all four
 * together. After an insert, updateKeyAfterInsert writes the new row id back into the entity, and
 * later delete and update calls need that id to find the row.
 */
package com.bellemex.eggproject.dao.notification;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFICATION_INFO".
*/
public class NotificationInfoDao extends AbstractDao<NotificationInfo, Long> {

    /**
     * Must match the literal table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "NOTIFICATION_INFO";

    /**
     * Properties of entity NotificationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal: it equals the column's cursor offset in
         * readEntity and is one less than its bind index. The true marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property NotificationId = new Property(2, String.class, "notificationId", false, "NOTIFICATION_ID");
        public final static Property Mid = new Property(3, String.class, "mid", false, "MID");
        public final static Property TypeName = new Property(4, String.class, "typeName", false, "TYPE_NAME");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property ImageUri = new Property(7, String.class, "imageUri", false, "IMAGE_URI");
    }


    public NotificationInfoDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it can run on
        // every open; with false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"NOTIFICATION_ID\" TEXT," + // 2: notificationId
                "\"MID\" TEXT," + // 3: mid
                "\"TYPE_NAME\" TEXT," + // 4: typeName
                "\"TIME\" TEXT," + // 5: time
                "\"CONTENT\" TEXT," + // 6: content
                "\"IMAGE_URI\" TEXT);"); // 7: imageUri
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationInfo entity) {
        // The statement is reused between entities, so old bindings are cleared first. A field
        // skipped below because it is null then stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String notificationId = entity.getNotificationId();
        if (notificationId != null) {
            stmt.bindString(3, notificationId);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(4, mid);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String imageUri = entity.getImageUri();
        if (imageUri != null) {
            stmt.bindString(8, imageUri);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement version above does, but for a raw Android
     * SQLiteStatement; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String notificationId = entity.getNotificationId();
        if (notificationId != null) {
            stmt.bindString(3, notificationId);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(4, mid);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String imageUri = entity.getImageUri();
        if (imageUri != null) {
            stmt.bindString(8, imageUri);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns a NULL key as null instead of a number from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotificationInfo readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the same code
        // also reads rows whose columns start later. Each value's position matches the
        // constructor's argument order.
        NotificationInfo entity = new NotificationInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // notificationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // imageUri
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotificationInfo entity, int offset) {
        // Fills an existing object instead of creating a new one, overwriting every field, the id
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNotificationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUri(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotificationInfo entity, long rowId) {
        // rowId is the key SQLite assigned. Storing it in the entity is what lets a later
        // NotificationHelper.delete(info) on this same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotificationInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationInfo entity) {
        // True once the entity has been inserted or read back; a new object with a null id gives
        // false.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on existing rows.
        return true;
    }
    
}
