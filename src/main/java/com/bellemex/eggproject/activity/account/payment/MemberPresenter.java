/*
 * Sends a locally saved cart string to the server: checkoutLocalCart reads it from preferences and
 * passes a non-empty value to the loader, whose callback clears the local cart on a non-null
 * result and then tells the view.
 */
package com.bellemex.eggproject.activity.account.payment;

import android.content.Context;
import android.text.TextUtils;

import com.bellemex.eggproject.api.presenter.AddCustomListLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.cart.CartHelper;
import com.bellemex.eggproject.entity.AddListCustomResult;
import com.bellemex.eggproject.util.PrefsHelper;

public class MemberPresenter {

    private AddCustomListLoader cartApi;
    private MemberPresenterCallback view;
    private Context appContext;

    /**
     * The loader callback is set once here, so every upload from this presenter reports to this
     * view.
     */
    public MemberPresenter(MemberPresenterCallback view) {
        this.view = view;
        initApi();
    }

    private void initApi() {
        cartApi = new AddCustomListLoader();
        cartApi.setCallback(new ResultCallback<AddListCustomResult>() {
            @Override
            public void onResult(AddListCustomResult result) {
                // A refused upload (null) keeps the local cart.
                if (result != null) {
                    CartHelper.getInstance().openDb(EggApplication.getAppContext()).deleteAll();
                    // Storing "" rather than removing the key still reads as empty in
                    // checkoutLocalCart, so a repeat checkout sends nothing.
                    PrefsHelper.saveString(EggApplication.getAppContext(), "local_shopping_cart", "");
                }
                // Called after success and refusal alike, so the view cannot tell whether the cart
                // was kept.
                view.onCartUploaded();
            }
        });
    }

    private void uploadCart(Context context, String cartJson) {
        appContext = context;
        cartApi.addCustomList(context, cartJson);
    }

    public void checkoutLocalCart(Context context) {
        String localCart = PrefsHelper.readStringOrNull(context, "local_shopping_cart");
        // TextUtils.isEmpty treats both a missing key (null) and a cleared cart ("") as empty.
        if (TextUtils.isEmpty(localCart)) {
            view.onCartEmpty();
            return;
        }
        uploadCart(context, localCart);
    }

    public interface MemberPresenterCallback {
        void onCartEmpty();

        void onCartUploaded();
    }
}
