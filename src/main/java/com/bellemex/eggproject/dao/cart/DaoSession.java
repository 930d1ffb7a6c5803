/*
 * Gives one session of the four-entity database its own DAOs. The constructor takes the master's
 * per-class configs and clones each one, so this session's identity cache is kept apart from other
 * sessions. It then sets the cache type, builds the DAO on the config and registers it under its
 * entity class for the base session's generic entity calls. The getters return those DAOs, and
 * clear empties every cache the session holds.
 */
package com.bellemex.eggproject.dao.cart;

import com.bellemex.eggproject.dao.cart.cart.ShoppingCartDao;
import com.bellemex.eggproject.dao.notification.NotificationInfo;
import com.bellemex.eggproject.dao.notification.NotificationInfoDao;
import com.bellemex.eggproject.dao.search.SearchHistory;
import com.bellemex.eggproject.dao.search.SearchHistoryDao;
import com.bellemex.eggproject.dao.user.User;
import com.bellemex.eggproject.dao.user.user.UserDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Configs cloned for and owned by this session; their identity scopes are what clear empties.
     */
    private final DaoConfig shoppingCartDaoConfig;
    private final DaoConfig notificationInfoDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig userDaoConfig;

    private final ShoppingCartDao shoppingCartDao;
    private final NotificationInfoDao notificationInfoDao;
    private final SearchHistoryDao searchHistoryDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null, and clone then throws, if the master did not register this DAO class.
        // Cloning keeps the identity cache from being shared with other sessions built from the
        // same map.
        shoppingCartDaoConfig = daoConfigMap.get(ShoppingCartDao.class).clone();
        shoppingCartDaoConfig.initIdentityScope(type);

        notificationInfoDaoConfig = daoConfigMap.get(NotificationInfoDao.class).clone();
        notificationInfoDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        shoppingCartDao = new ShoppingCartDao(shoppingCartDaoConfig, this);
        notificationInfoDao = new NotificationInfoDao(notificationInfoDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registering by entity class lets the base session route an insert, load or delete of an
        // entity object to the matching DAO.
        registerDao(ShoppingCart.class, shoppingCartDao);
        registerDao(NotificationInfo.class, notificationInfoDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Must call clearIdentityScope() on every config this session holds. A config added above also
     * needs a line here.
     */
    public void clear() {
        shoppingCartDaoConfig.clearIdentityScope();
        notificationInfoDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public ShoppingCartDao getShoppingCartDao() {
        return shoppingCartDao;
    }

    public NotificationInfoDao getNotificationInfoDao() {
        return notificationInfoDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
