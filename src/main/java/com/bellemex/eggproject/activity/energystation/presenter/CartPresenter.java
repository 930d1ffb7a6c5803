/*
 * Wraps two request objects, one that loads the shopping cart and one that deletes a cart entry,
 * and passes each non-null result to a listener the caller registers. The constructor creates both
 * requests and attaches their callbacks. The callbacks call the listeners directly, so
 * setCartListener and setDeleteListener must be called before loadCart or deleteCartItem can
 * deliver a result.
 */
package com.bellemex.eggproject.activity.energystation.presenter;

import android.content.Context;

import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.shop.api2.DeleteCartRequest;
import com.bellemex.eggproject.shop.api2.ShoppingCartRequest;
import com.bellemex.eggproject.entity.DeleteCartRep;
import com.bellemex.eggproject.entity.ShoppingCartRep;

public class CartPresenter {

    private ShoppingCartRequest cartModel;
    private DeleteCartRequest deleteModel;

    private CartListener cartListener;

    public interface CartListener {
        void onCartLoaded(ShoppingCartRep shoppingCartRep);
    }

    private DeleteListener deleteListener;

    public interface DeleteListener {

        void onDeleted(DeleteCartRep deleteCartRep);
    }

    public CartPresenter() {
        bindCallbacks();
    }

    private void bindCallbacks() {
        cartModel = new ShoppingCartRequest();
        deleteModel = new DeleteCartRequest();

        // A null result produces no listener call, so CartListener only ever receives a loaded
        // cart.
        cartModel.setCallback(new ResultCallback<ShoppingCartRep>() {
            @Override
            public void onResult(ShoppingCartRep shoppingCartRep) {
                if (shoppingCartRep != null)
                    cartListener.onCartLoaded(shoppingCartRep);
            }
        });
        deleteModel.setCallback(new ResultCallback<DeleteCartRep>() {
            @Override
            public void onResult(DeleteCartRep rep) {
                if (rep != null) {
                    deleteListener.onDeleted(rep);
                }
            }
        });
    }

    public void loadCart(Context context) {
        cartModel.loadShoppingCart(context);

    }

    /**
     * cartId is passed unchanged to the delete request, and the outcome arrives through
     * DeleteListener rather than as a return value.
     */
    public void deleteCartItem(Context context, String cartId) {
        deleteModel.deleteCart(context, cartId);
    }

    public void setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Calls cancelRequest on cartModel; deleteModel gets no cancel call here.
     */
    public void cancelAll() {
        cartModel.cancelRequest();
    }

}
