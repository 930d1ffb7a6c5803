package com.bellemex.eggproject.dao.cart;

import com.bellemex.eggproject.dao.notification.NotificationInfo;
import com.bellemex.eggproject.dao.notification.NotificationInfoDao;
import com.bellemex.eggproject.dao.search.SearchHistory;
import com.bellemex.eggproject.dao.search.SearchHistoryDao;
import com.bellemex.eggproject.dao.user.User;
import com.bellemex.eggproject.dao.user.UserDao;

import java.util.Map;

import org.a.a.c.d_2;
import org.a.a.c_2;
import org.a.a.d.a_2;

/**
 * Holds one DAO per entity. Each DAO is built from the config this session prepares with the given
 * type.
 */
public class DaoSession extends c_2 {

    private final a_2 shoppingCartDaoConfig;
    private final a_2 notificationInfoDaoConfig;
    private final a_2 searchHistoryDaoConfig;
    private final a_2 userDaoConfig;

    private final ShoppingCartDao shoppingCartDao;
    private final NotificationInfoDao notificationInfoDao;
    private final SearchHistoryDao searchHistoryDao;
    private final UserDao userDao;

    public DaoSession(org.a.a.b.a_2 db, d_2 type, Map<Class<? extends org.a.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // get returns null for an unregistered DAO class, and the chained call then throws a
        // NullPointerException. All four classes must be registered in DaoMaster.
        shoppingCartDaoConfig = daoConfigMap.get(ShoppingCartDao.class).a();
        shoppingCartDaoConfig.a(type);

        notificationInfoDaoConfig = daoConfigMap.get(NotificationInfoDao.class).a();
        notificationInfoDaoConfig.a(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).a();
        searchHistoryDaoConfig.a(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).a();
        userDaoConfig.a(type);

        // The DAOs are built only after their configs are prepared, because each constructor takes
        // its config.
        shoppingCartDao = new ShoppingCartDao(shoppingCartDaoConfig, this);
        notificationInfoDao = new NotificationInfoDao(notificationInfoDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps each entity class to its DAO for this session.
        registerDao(ShoppingCart.class, shoppingCartDao);
        registerDao(NotificationInfo.class, notificationInfoDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Must call c() on every config this session holds. A config added above also needs a line
     * here.
     */
    public void clear() {
        shoppingCartDaoConfig.c();
        notificationInfoDaoConfig.c();
        searchHistoryDaoConfig.c();
        userDaoConfig.c();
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
