/*
 * Records each searched keyword as a new row of SEARCH_HISTORY in "search_history.db", and lists
 * or removes those rows through the shared single instance. openDb must run first, or every other
 * method dereferences a null DAO.
 */
package com.bellemex.eggproject.dao.search;

import android.content.Context;

import com.bellemex.eggproject.dao.cart.DaoMaster;
import com.bellemex.eggproject.dao.cart.DaoSession;

import java.util.List;

/**
 * Keeps the search history (in "search_history.db") for the search screen.
 */
public class SearchHelper {
    private DaoMaster.DevOpenHelper mDevOpenHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SearchHistoryDao mSearchHistoryDao;

    /**
     * Created lazily, once, by Java class initialisation on the first getInstance call.
     */
    private static class SingletonHolder{
        private static final SearchHelper INSTANCE = new SearchHelper();
    }
    public static SearchHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }
    private SearchHelper(){

    }

    public SearchHelper openDb(Context context){
        mDevOpenHelper = new DaoMaster.DevOpenHelper(context,"search_history.db", null);
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        mSearchHistoryDao = mDaoSession.getSearchHistoryDao();
        return this;
    }

    public void insert(String keyword) {
        // The null id lets the database assign the key. Nothing here checks for duplicates, so the
        // same keyword searched twice gives two rows.
        mSearchHistoryDao.insert(new SearchHistory(null, keyword));
    }

    /**
     * @return all stored keywords, in the order searched (an ArrayList)
     */
    public List<SearchHistory> query() {
        return mSearchHistoryDao.queryBuilder().list();
    }

    public void delete(SearchHistory history) {
        mSearchHistoryDao.delete(history);
    }

    public void deleteAll() {
        // Removes every row, unlike delete, which removes one row by its id.
        mSearchHistoryDao.deleteAll();
    }

}
