/*
 * Fetches a product's detail, its comments and a count through three request objects, and passes
 * each result to a listener the caller registers. The constructor creates the requests and binds
 * their callbacks. The load methods only start requests, and each result arrives later on its
 * listener, so the listeners must be set first. cancelAll stops the product and count requests.
 */
package com.bellemex.eggproject.activity.energystation.presenter;

import android.content.Context;

import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.shop.api2.CommentListRequest;
import com.bellemex.eggproject.shop.api2.LocalCartCountRequest;
import com.bellemex.eggproject.shop.api2.ProductDetailRequest;
import com.bellemex.eggproject.entity.Comment;
import com.bellemex.eggproject.entity.ProductCustomRep;

public class ProductDetailPresenter {

    private LocalCartCountRequest countModel;
    private ProductDetailRequest productModel;
    private CommentListRequest commentModel;

    private CommentListener commentListener;

    public interface CommentListener {
        void onCommentLoaded(Comment comment);
    }

    private ProductListener productListener;

    public interface ProductListener {
        void onProductLoaded(ProductCustomRep productCustomRep);
    }

    private CountListener countListener;

    public interface CountListener {

        void onCount(int count);
    }

    public ProductDetailPresenter() {
        bindCallbacks();
    }

    private void bindCallbacks() {
        countModel = new LocalCartCountRequest();
        productModel = new ProductDetailRequest();
        commentModel = new CommentListRequest();

        countModel.setCallback(new ResultCallback<Integer>() {

            @Override
            public void onResult(Integer count) {
                // Every count result is passed on, unboxed from Integer into onCount's int
                // parameter.
                countListener.onCount(count);
            }
        });
        productModel.setCallback(new ResultCallback<ProductCustomRep>() {
            @Override
            public void onResult(ProductCustomRep rep) {
                // Null product and comment results are dropped, so those listeners are only called
                // with data.
                if (rep != null)
                    productListener.onProductLoaded(rep);
            }
        });

        commentModel.setCallback(new ResultCallback<Comment>() {
            @Override
            public void onResult(Comment comment) {
                if (comment != null)
                    commentListener.onCommentLoaded(comment);
            }
        });
    }

    public void loadCount(Context context) {
        countModel.loadLocalCartCount(context);
    }

    public void loadProduct(Context context, String goods_id) {
        // The detail result is delivered to ProductListener rather than returned.
        productModel.loadProductDetail(context, goods_id);
    }

    public void loadComments(Context context, String goods_id) {
        // goods_id is the only argument that varies; "0" and "1" are fixed values sent with every
        // comment request.
        commentModel.loadComments(context, goods_id, "0", "1");
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setProductListener(ProductListener productListener) {
        this.productListener = productListener;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * commentModel gets no cancelRequest call here.
     */
    public void cancelAll() {
        productModel.cancelRequest();
        countModel.cancelRequest();
    }
}
