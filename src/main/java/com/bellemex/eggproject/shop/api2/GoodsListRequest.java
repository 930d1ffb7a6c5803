/*
 * Searches goods by keyword with a sort field and order, one page at a time, and delivers a
 * GoodsListCustomRep to the callback. loadGoods stores its arguments, then asks createSubscriber
 * for a fresh ProgressSubscriber and hands it to ShopRepository.getGoodsList. The subscriber is
 * kept in a field so cancelRequest can stop the progress of a request. reload repeats loadGoods
 * with the stored values.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.GoodListResult;
import com.bellemex.eggproject.entity.GoodsListCustomRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;

/**
 * 商品列表请求
 */
public class GoodsListRequest extends TokenRetryTask<GoodsListCustomRep, GoodListResult> {
    private Context context;
    private String keyword;
    private String sortField;
    private String sortOrder;
    private int pageNo;
    /**
     * Set by createSubscriber and read by cancelRequest. It stays null until the first load.
     */
    private ProgressSubscriber<GoodListResult> subscriber;

    /**
     * 加载商品列表
     * @param context 上下文
     * @param keyword 搜索关键词
     * @param sortField 排序字段
     * @param pageNo 页码
     * @param sortOrder 排序顺序
     */
    public void loadGoods(Context context, String keyword, String sortField, int pageNo, String sortOrder) {
        this.context = context;
        this.keyword = keyword;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.pageNo = pageNo;

        // The page size is hard-coded to 10 here, not taken from the caller, so only pageNo
        // selects which block of results comes back.
        ShopRepository.getInstance().getGoodsList(
                createSubscriber(),
                keyword, sortField, 10, pageNo, sortOrder
        );
    }

    @Override
    protected ProgressSubscriber<GoodListResult> createSubscriber() {
        // Each load builds a new subscriber and overwrites this field, so cancelRequest only
        // reaches the most recent request.
        subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                GoodListResult goodsListResult = (GoodListResult) o;
                // A null status counts as failure, because equals is called on the literal.
                if ("y".equals(goodsListResult.status)) {
                    callback.onResult(goodsListResult.result);
                } else {
                    handleResult(goodsListResult.info);
                }
            }
        }, context, cancelled);
        return subscriber;
    }

    /**
     * Does nothing when no load has happened yet, since subscriber is still null.
     */
    public void cancelRequest() {
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        // Replays the last search with the same keyword, sort and pageNo, and builds a new
        // subscriber in the process.
        loadGoods(context, keyword, sortField, pageNo, sortOrder);
    }

    public void setCallback(ResultCallback<GoodsListCustomRep> callback) {
        this.callback = callback;
    }
}
