/*
 * Maps ShoppingCart objects to the SHOPPING_CART table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues writes an entity into an insert or update statement, and
 * readKey and readEntity turn a cursor row back into a key or an object. Every part relies on the
 * same column positions: Properties ordinals 0 to 10, the CREATE TABLE order, bind indexes 1 to 11
 * and cursor offsets 0 to 10. Adding or moving a field therefore means changing all of them
 * together.
 */
package com.bellemex.eggproject.dao.cart.cart;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellemex.eggproject.dao.cart.ShoppingCart;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHOPPING_CART".
*/
public class ShoppingCartDao extends AbstractDao<ShoppingCart, Long> {

    public static final String TABLENAME = "SHOPPING_CART";

    /**
     * Properties of entity ShoppingCart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this property as the primary key. Its column is named _id, unlike
         * the uppercase names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Num = new Property(1, String.class, "num", false, "NUM");
        public final static Property Coins = new Property(2, String.class, "coins", false, "COINS");
        public final static Property Goods_id = new Property(3, String.class, "goods_id", false, "GOODS_ID");
        public final static Property Product_id = new Property(4, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
        public final static Property Minimum = new Property(6, String.class, "minimum", false, "MINIMUM");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Sell_price = new Property(8, String.class, "sell_price", false, "SELL_PRICE");
        public final static Property Shop_id = new Property(9, String.class, "shop_id", false, "SHOP_ID");
        public final static Property Unit = new Property(10, String.class, "unit", false, "UNIT");
    }


    public ShoppingCartDao(DaoConfig config) {
        super(config);
    }
    
    public ShoppingCartDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true gives CREATE TABLE IF NOT EXISTS "SHOPPING_CART" (...), so calling
        // this again on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert that binds no
        // id gets a new one from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NUM\" TEXT," + // 1: num
                "\"COINS\" TEXT," + // 2: coins
                "\"GOODS_ID\" TEXT," + // 3: goods_id
                "\"PRODUCT_ID\" TEXT," + // 4: product_id
                "\"IMAGE\" TEXT," + // 5: image
                "\"MINIMUM\" TEXT," + // 6: minimum
                "\"NAME\" TEXT," + // 7: name
                "\"SELL_PRICE\" TEXT," + // 8: sell_price
                "\"SHOP_ID\" TEXT," + // 9: shop_id
                "\"UNIT\" TEXT);"); // 10: unit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingCart entity) {
        // The statement is reused for many entities, and a null field is skipped rather than
        // bound. Clearing first makes every skipped index bind as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQL parameters count from 1, so the property with ordinal n binds at index n+1. For
            // example, num has ordinal 1 and binds at index 2.
            stmt.bindLong(1, id);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(2, num);
        }
 
        String coins = entity.getCoins();
        if (coins != null) {
            stmt.bindString(3, coins);
        }
 
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(4, goods_id);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(5, product_id);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        String minimum = entity.getMinimum();
        if (minimum != null) {
            stmt.bindString(7, minimum);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String sell_price = entity.getSell_price();
        if (sell_price != null) {
            stmt.bindString(9, sell_price);
        }
 
        String shop_id = entity.getShop_id();
        if (shop_id != null) {
            stmt.bindString(10, shop_id);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(11, unit);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingCart entity) {
        // Uses the same binding as the DatabaseStatement version, but for the platform
        // SQLiteStatement. The two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(2, num);
        }
 
        String coins = entity.getCoins();
        if (coins != null) {
            stmt.bindString(3, coins);
        }
 
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(4, goods_id);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(5, product_id);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        String minimum = entity.getMinimum();
        if (minimum != null) {
            stmt.bindString(7, minimum);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String sell_price = entity.getSell_price();
        if (sell_price != null) {
            stmt.bindString(9, sell_price);
        }
 
        String shop_id = entity.getShop_id();
        if (shop_id != null) {
            stmt.bindString(10, shop_id);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(11, unit);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShoppingCart readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row in constructor order. Each column is tested for NULL
        // first, so a missing value stays null.
        ShoppingCart entity = new ShoppingCart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coins
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goods_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // product_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // minimum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sell_price
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shop_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // unit
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShoppingCart entity, int offset) {
        // Overwrites every field of an existing object from the row, and a NULL column sets that
        // field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoins(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProduct_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMinimum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSell_price(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShop_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShoppingCart entity, long rowId) {
        // After an insert, the row id that SQLite assigned becomes the entity's id, so the same
        // object can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShoppingCart entity) {
        // A null entity gives a null key and does not throw.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShoppingCart entity) {
        // Unlike getKey, this needs a non-null entity. A null id means the entity has not been
        // stored yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes back with an update keyed by _id.
        return true;
    }
    
}
