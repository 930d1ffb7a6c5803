package com.bellemex.eggproject.dao.cart.cart;

import com.bellemex.eggproject.dao.cart.ShoppingCart;

import java.util.Map;

import org.a.a.c.d_2;
import org.a.a.c_2;
import org.a.a.d.a_2;

/**
 * Carries only the shopping cart DAO, matching the single registration in this package's
 * DaoMaster.
 */
public class DaoSession extends c_2 {

    private final a_2 shoppingCartDaoConfig;

    private final ShoppingCartDao shoppingCartDao;

    public DaoSession(org.a.a.b.a_2 db, d_2 type, Map<Class<? extends org.a.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);


        // Throws a NullPointerException if ShoppingCartDao was not registered in daoConfigMap.
        shoppingCartDaoConfig = daoConfigMap.get(ShoppingCartDao.class).a();
        shoppingCartDaoConfig.a(type);

        shoppingCartDao = new ShoppingCartDao(shoppingCartDaoConfig, this);

        registerDao(ShoppingCart.class, shoppingCartDao);
    }
    
    public void clear() {
        shoppingCartDaoConfig.c();
    }

    public ShoppingCartDao getShoppingCartDao() {
        return shoppingCartDao;
    }

}
