/*
 * Loads index data, a goods list and a count, each through its own request object whose callback
 * passes the result to a listener set by the caller. The index result is also kept in indexList.
 * getIndexList returns the latest non-null index response once one has arrived, and an empty list
 * before that. The callbacks call the listeners directly, so the listeners must be set before
 * results come back. cancelAll stops all three requests.
 */
package com.bellemex.eggproject.activity.energystation.presenter;

import android.content.Context;

import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.shop.api2.GoodsListRequest;
import com.bellemex.eggproject.shop.api2.IndexRequest;
import com.bellemex.eggproject.shop.api2.LocalCartCountRequest;
import com.bellemex.eggproject.entity.GoodsListCustomRep;
import com.bellemex.eggproject.entity.IndexCustomRep;

import java.util.ArrayList;

public class IndexPresenter {

    /**
     * Starts empty and is replaced, not merged, by each non-null index result.
     */
    private ArrayList<IndexCustomRep> indexList = new ArrayList<>();

    private LocalCartCountRequest countModel;
    private IndexRequest indexModel;
    private GoodsListRequest goodsListModel;

    private IndexListener indexListener;

    public interface IndexListener {
        void onIndexLoaded(ArrayList<IndexCustomRep> indexRep);
    }

    private GoodsListListener goodsListListener;

    public interface GoodsListListener {
        void onGoodsListLoaded(GoodsListCustomRep goodsListRep);
    }

    private CountListener countListener;

    public interface CountListener {

        void onCount(int count);
    }

    public IndexPresenter() {
        bindCallbacks();
    }

    private void bindCallbacks() {
        countModel = new LocalCartCountRequest();
        indexModel = new IndexRequest();
        goodsListModel = new GoodsListRequest();

        countModel.setCallback(new ResultCallback<Integer>() {

            @Override
            public void onResult(Integer count) {
                // Every count is passed on, with the Integer unboxed to int for onCount.
                countListener.onCount(count);
            }
        });
        indexModel.setCallback(new ResultCallback<ArrayList<IndexCustomRep>>() {
            @Override
            public void onResult(ArrayList<IndexCustomRep> rep) {
                if (rep != null) {
                    // The listener receives the same list object that getIndexList later returns,
                    // so a change made through either side shows up in both.
                    indexList = rep;
                    indexListener.onIndexLoaded(indexList);
                }
            }
        });

        goodsListModel.setCallback(new ResultCallback<GoodsListCustomRep>() {
            @Override
            public void onResult(GoodsListCustomRep goodsListRep) {
                if (goodsListRep != null)
                    goodsListListener.onGoodsListLoaded(goodsListRep);
            }
        });
    }

    public void loadCount(Context context) {
        countModel.loadLocalCartCount(context);
    }

    public void loadIndex(Context context) {
        indexModel.loadIndex(context);
    }

    public ArrayList<IndexCustomRep> getIndexList() {
        // Returns the stored list itself, not a copy.
        return indexList;
    }

    public void loadGoodsList(Context context, String gc_id, String orderby, int pageNum, String mr
    ) {
        // All four values are passed through unchanged. The result reaches GoodsListListener only
        // when it is non-null.
        goodsListModel.loadGoods(context, gc_id, orderby, pageNum, mr);
    }

    public void setGoodsListListener(GoodsListListener goodsListListener) {
        this.goodsListListener = goodsListListener;
    }

    public void setIndexListener(IndexListener indexListener) {
        this.indexListener = indexListener;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Calls cancelRequest on every request this presenter owns.
     */
    public void cancelAll() {
        indexModel.cancelRequest();
        countModel.cancelRequest();
        goodsListModel.cancelRequest();
    }

}
