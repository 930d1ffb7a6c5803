package com.bellemex.eggproject.dao.user.user;

import com.bellemex.eggproject.dao.user.User;

import java.util.Map;

import org.a.a.c.d_2;
import org.a.a.c_2;
import org.a.a.d.a_2;

public class DaoSession extends c_2 {

    private final a_2 userDaoConfig;

    private final UserDao userDao;


    public DaoSession(org.a.a.b.a_2 db, d_2 type,
            Map<Class<? extends org.a.a.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // Each session takes its config from the map and applies its own type; only UserDao is
        // wired into this session.
        userDaoConfig = daoConfigMap.get(UserDao.class).a();
        userDaoConfig.a(type);

        userDao = new UserDao(userDaoConfig, this);

        registerDao(User.class, userDao);
    }
    
    public void clear() {
        userDaoConfig.c();
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
