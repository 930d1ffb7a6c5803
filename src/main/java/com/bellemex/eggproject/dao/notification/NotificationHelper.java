/*
 * Stores, lists and deletes received notifications through a greenDAO session on
 * "notification.db", forwarding each call to NotificationInfoDao. The app shares a single
 * instance, and openDb must run before insert, delete or query; until then the DAO field is null
 * and those calls throw NullPointerException.
 */
package com.bellemex.eggproject.dao.notification;

import android.content.Context;

import com.bellemex.eggproject.dao.cart.DaoMaster;
import com.bellemex.eggproject.dao.cart.DaoSession;

import java.util.List;

/**
 * Keeps the received push notifications (in "notification.db") for the notification screen.
 */
public class NotificationHelper {
    private DaoMaster.DevOpenHelper mDevOpenHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private NotificationInfoDao mNotificationInfoDao;

    /**
     * The holder class is initialised on the first getInstance call, and Java class initialisation
     * creates INSTANCE exactly once, even across threads.
     */
    private static class SingletonHolder{
        private static final NotificationHelper INSTANCE = new NotificationHelper();
    }
    public static NotificationHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }
    private NotificationHelper(){

    }

    /**
     * Each call builds a new open helper and session and replaces all four fields. It returns this
     * so calls can chain, as in openDb(context).query().
     */
    public NotificationHelper openDb(Context context){
        mDevOpenHelper = new DaoMaster.DevOpenHelper(context,"notification.db", null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        mNotificationInfoDao = mDaoSession.getNotificationInfoDao();
        return this;
    }

    public void insert(NotificationInfo info) {
        mNotificationInfoDao.insert(info);
    }

    public void delete(NotificationInfo info) {
        mNotificationInfoDao.delete(info);
    }

    /**
     * @return all stored notifications, in the order received (an ArrayList)
     */
    public List<NotificationInfo> query() {
        return mNotificationInfoDao.queryBuilder().list();
    }

}
