/*
 * Loads a page of goods categories under a parent id and delivers the list of GoodsCateListRep to
 * the callback. The arguments are saved before calling ShopRepository.getGoodsCates, so reload can
 * repeat the request. loadGoodsCategories takes pageNo, pageSize and parentId after the context,
 * and forwards them to the repository in that same order. A "y" status delivers the list, and
 * other statuses go to handleResult.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.GoodsCateListRep;
import com.bellemex.eggproject.entity.GoodsCateResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;

import java.util.ArrayList;

/**
 * 商品分类请求
 */
public class GoodsCategoryRequest extends TokenRetryAction<ArrayList<GoodsCateListRep>> {
    private Context context;
    private String parentId;
    private int pageNo;
    private int pageSize;

    /**
     * 加载商品分类
     * @param context 上下文
     * @param pageNo 页码
     * @param pageSize 页大小
     * @param parentId 父分类ID
     */
    public void loadGoodsCategories(Context context, int pageNo, int pageSize, String parentId) {
        this.context = context;
        this.parentId = parentId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;

        ShopRepository.getInstance().getGoodsCates(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // A null response is dropped without calling either the callback or
                        // handleResult, so in that case the caller hears nothing at all.
                        if (o != null) {
                            GoodsCateResult goodsCateResult = (GoodsCateResult) o;
                            if ("y".equals(goodsCateResult.status)) {
                                callback.onResult(goodsCateResult.result);
                            } else {
                                handleResult(goodsCateResult.info);
                            }
                        }
                    }
                }, context, cancelled),
                pageNo, pageSize, parentId
        );
    }

    @Override
    public void reload() {
        // Repeats the last category load with the stored page values and parentId.
        loadGoodsCategories(context, pageNo, pageSize, parentId);
    }

    public void setCallback(ResultCallback<ArrayList<GoodsCateListRep>> callback) {
        this.callback = callback;
    }
}
