/*
 * Session for the cart-only schema. It clones the shopping-cart config from the master's map,
 * gives it the requested identity scope, builds the one DAO on it and registers that DAO under
 * ShoppingCart. CartHelper reaches the DAO through getShoppingCartDao, and clear empties that
 * DAO's identity cache.
 */
package com.bellemex.eggproject.dao.cart.cart;

import com.bellemex.eggproject.dao.cart.ShoppingCart;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig shoppingCartDaoConfig;

    private final ShoppingCartDao shoppingCartDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);


        shoppingCartDaoConfig = daoConfigMap.get(ShoppingCartDao.class).clone();
        shoppingCartDaoConfig.initIdentityScope(type);

        shoppingCartDao = new ShoppingCartDao(shoppingCartDaoConfig, this);

        registerDao(ShoppingCart.class, shoppingCartDao);
    }
    
    public void clear() {
        shoppingCartDaoConfig.clearIdentityScope();
    }

    public ShoppingCartDao getShoppingCartDao() {
        return shoppingCartDao;
    }

}
