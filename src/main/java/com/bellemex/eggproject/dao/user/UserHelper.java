/*
 * Keeps at most one user row in "user.db": insert clears the table before adding the new row, and
 * query returns that row or null. The shared instance needs openDb before query or insert, while
 * deleteAll tolerates a helper that was never opened.
 */
package com.bellemex.eggproject.dao.user;

import android.content.Context;

import com.bellemex.eggproject.dao.user.user.DaoMaster;
import com.bellemex.eggproject.dao.user.user.DaoSession;
import com.bellemex.eggproject.dao.user.user.UserDao;

import java.util.List;

/**
 * Keeps the logged-in user on the device (one row in "user.db"), for the auto-login at start and
 * the re-login on token expiry.
 */
public class UserHelper {
    private DaoMaster.DevOpenHelper mDevOpenHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private UserDao mUserDao;

    /**
     * Created once, on first use, by class initialisation.
     */
    private static class SingletonHolder{
        private static final UserHelper INSTANCE = new UserHelper();
    }
    public static UserHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }
    private UserHelper(){

    }

    public UserHelper openDb(Context context){
        mDevOpenHelper = new DaoMaster.DevOpenHelper(context,"user.db", null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        mUserDao = mDaoSession.getUserDao();
        return this;
    }

    /**
     * @return the stored user, or null when nobody is logged in
     */
    public User query() {
        // loadAll reads the whole table; because insert keeps only one row, the first entry is the
        // user.
        List<User> users = mUserDao.loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * Stores the given user in place of the one stored before.
     */
    public void insert(String password, String username) {
        // Deleting before inserting keeps the table to one row, even when the same user logs in
        // again.
        mUserDao.deleteAll();
        // The order flips here: insert takes the password first, while the User constructor takes
        // the username first.
        mUserDao.insert(new User(0, username, password));
    }

    /**
     * Also called (at logout) without openDb first: the start screen and every login open the
     * database before, so a helper never opened in this process has no stored user to delete.
     */
    public void deleteAll() {
        if (mUserDao != null) {
            mUserDao.deleteAll();
        }
    }

}
