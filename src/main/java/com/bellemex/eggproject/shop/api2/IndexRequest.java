/*
 * Loads home page data and delivers its list of IndexCustomRep to the callback. loadIndex stores
 * the context, builds a new subscriber through createSubscriber, and passes it to
 * ShopRepository.getCategories. The stored context is what reload reuses. The success test reads
 * ProjectIndex: title must equal "y" for items to be delivered, and otherwise subtitle is passed
 * to handleResult.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.ProjectIndex;
import com.bellemex.eggproject.entity.IndexCustomRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;

import java.util.ArrayList;

/**
 * 首页请求
 */
public class IndexRequest extends TokenRetryTask<ArrayList<IndexCustomRep>, ProjectIndex> {
    private Context context;
    /**
     * Holds the latest subscriber so cancelRequest can cancel its progress.
     */
    private ProgressSubscriber<ProjectIndex> subscriber;

    /**
     * 加载首页数据
     * @param context 上下文
     */
    public void loadIndex(Context context) {
        // Assigned before createSubscriber runs, because the subscriber is built with this field.
        this.context = context;
        ShopRepository.getInstance().getCategories(createSubscriber());
    }

    @Override
    protected ProgressSubscriber<ProjectIndex> createSubscriber() {
        subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ProjectIndex projectIndex = (ProjectIndex) o;
                // A null title counts as failure, because equals is called on the literal.
                if ("y".equals(projectIndex.title)) {
                    callback.onResult(projectIndex.items);
                } else {
                    handleResult(projectIndex.subtitle);
                }
            }
        }, context, cancelled);
        return subscriber;
    }

    /**
     * This is a no-op before the first loadIndex, while subscriber is still null.
     */
    public void cancelRequest() {
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        loadIndex(context);
    }

    public void setCallback(ResultCallback<ArrayList<IndexCustomRep>> callback) {
        this.callback = callback;
    }
}
