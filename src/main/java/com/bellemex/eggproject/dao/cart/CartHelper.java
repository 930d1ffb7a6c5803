/*
 * Keeps the shopping-cart rows in a greenDAO SQLite database behind one process-wide instance.
 * openDb must run first, because it builds the open helper, master, session and DAO that every
 * other method reads through mShoppingCartDao; before that, those methods fail with a null
 * pointer. insert toggles one entry and then rewrites the whole table, query reads all rows, and
 * delete and deleteAll remove rows directly.
 */
package com.bellemex.eggproject.dao.cart;

import android.content.Context;

import com.bellemex.eggproject.dao.cart.cart.DaoMaster;
import com.bellemex.eggproject.dao.cart.cart.DaoSession;
import com.bellemex.eggproject.dao.cart.cart.ShoppingCartDao;

import java.util.List;

/**
 * GreenDao 数据库的处理类
 */
public class CartHelper {
    private DaoMaster.DevOpenHelper mDevOpenHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private ShoppingCartDao mShoppingCartDao;

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily and once, with class initialisation guarding against concurrent creation.
     */
    private static class SingletonHolder{
        private static final CartHelper INSTANCE = new CartHelper();
    }
    public static  CartHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }
    private CartHelper(){

    }
    /**
     * 初始化数据库
     */
    public CartHelper openDb(Context context){
        // This DevOpenHelper drops and recreates every table when the schema version changes, so
        // stored carts do not survive an upgrade.
        mDevOpenHelper = new DaoMaster.DevOpenHelper(context,"sopping_cart.db", null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        mShoppingCartDao = mDaoSession.getShoppingCartDao();
        return this;
    }

    /**
     * 添加或者删除一条记录
     *
     * @param cart 要添加或删除的购物车实体
     */
    public void insert(ShoppingCart cart) {
        List<ShoppingCart> list = query();
        // Membership is decided by ShoppingCart's equals, so whatever that method treats as equal
        // decides whether this call adds or removes.
        if (list.contains(cart)) {
            list.remove(cart);
        } else {
            list.add(cart);
        }
        // The table is emptied and refilled so ids stay dense: with rows 0, 1 and 2 and a cart
        // equal to row 1, the two remaining rows are written back with ids 0 and 1.
        deleteAll();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).setId((long) i);
            mShoppingCartDao.insert(list.get(i));
        }
    }

    /**
     * 查询所有购物车
     *
     * @return 返回所有购物车记录
     */
    public List<ShoppingCart> query() {
        return mShoppingCartDao.queryBuilder().list();
    }

    /**
     * 移除一条购物车记录
     *
     * @param shoppingCart 要移除的购物车实体
     */
    public void delete(ShoppingCart shoppingCart) {
        mShoppingCartDao.delete(shoppingCart);
    }
    /**
     * 移除所有购物车记录
     */
    public void deleteAll() {
        mShoppingCartDao.deleteAll();
    }

}
