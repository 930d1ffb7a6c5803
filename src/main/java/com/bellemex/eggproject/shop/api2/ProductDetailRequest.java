/*
 * Loads one product's detail by productId and delivers a ProductCustomRep to the callback.
 * loadProductDetail saves the context and id, gets a fresh subscriber from createSubscriber, and
 * hands it to ShopRepository.getProductDetail. createSubscriber reads the stored context, so the
 * fields have to be set before it runs. cancelRequest acts on the subscriber field, and reload
 * repeats the last load.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.ProductCustomRep;
import com.bellemex.eggproject.entity.ProductDetailResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;

/**
 * 产品详情请求
 */
public class ProductDetailRequest extends TokenRetryTask<ProductCustomRep, ProductDetailResult> {
    private Context context;
    private String productId;
    private ProgressSubscriber<ProductDetailResult> subscriber;

    /**
     * 加载产品详情
     * @param context 上下文
     * @param productId 产品ID
     */
    public void loadProductDetail(Context context, String productId) {
        // Assigned first, because createSubscriber builds the subscriber from this.context.
        this.context = context;
        this.productId = productId;

        ShopRepository.getInstance().getProductDetail(createSubscriber(), productId);
    }

    @Override
    protected ProgressSubscriber<ProductDetailResult> createSubscriber() {
        // Each call builds a new subscriber and overwrites the field, so only the newest request
        // can be cancelled through cancelRequest.
        subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ProductDetailResult productDetail = (ProductDetailResult) o;
                // A null status counts as failure, because equals is called on the literal.
                if ("y".equals(productDetail.status)) {
                    callback.onResult(productDetail.result);
                } else {
                    handleResult(productDetail.info);
                }
            }
        }, context, cancelled);
        return subscriber;
    }

    /**
     * This is a no-op until the first loadProductDetail has set subscriber.
     */
    public void cancelRequest() {
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        loadProductDetail(context, productId);
    }

    public void setCallback(ResultCallback<ProductCustomRep> callback) {
        this.callback = callback;
    }
}
