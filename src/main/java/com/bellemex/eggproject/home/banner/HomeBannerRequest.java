/*
 * Loads the home banner list through ShopService. On success only the inner result list goes to
 * the callback. Any other status is passed, with the server's info text, to the inherited
 * handleResult. The context and cache key are kept so that reload repeats the same call.
 */
package com.bellemex.eggproject.home.banner;

import android.content.Context;

import com.bellemex.eggproject.entity.banner.HomeBannerRep;
import com.bellemex.eggproject.entity.banner.HomeBannerResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;

import java.util.ArrayList;

public class HomeBannerRequest extends TokenRetryAction<ArrayList<HomeBannerRep>> {
    private Context context;
    private String cacheKey;

    public void load(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
        // A new ProgressSubscriber is built for each call and is not stored, unlike the one in
        // ColorRequest.
        ShopService.getInstance().loadBanners(new ProgressSubscriber<HomeBannerResult>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                HomeBannerResult homeBannerResult = (HomeBannerResult) o;
                if ("y".equals(homeBannerResult.status)) {
                    callback.onResult(homeBannerResult.result);
                } else {
                    // The callback is not called on this path, so a failed status reaches the
                    // caller only through handleResult.
                    handleResult(homeBannerResult.info);
                }
            }
        }, context, cancelled), cacheKey);
    }

    @Override
    public void reload() {
        load(context, cacheKey);
    }

    public void setCallback(ResultCallback<ArrayList<HomeBannerRep>> callback) {
        this.callback = callback;
    }
}
