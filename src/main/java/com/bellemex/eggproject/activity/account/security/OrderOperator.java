/*
 * Runs four order actions, confirm delivery, delete, cancel and load detail, each through its own
 * loader or task, and turns each result into a call on a listener the caller sets. The constructor
 * wires every result handler, and these handlers read the listener fields when a result comes in.
 * Each listener must therefore be set before its action's result arrives. Confirm and delete treat
 * any non-null response as done, while cancel and detail check for status "y".
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;

import com.bellemex.eggproject.entity.ConfirmDeliveryResult;
import com.bellemex.eggproject.entity.OrderCancelResult;
import com.bellemex.eggproject.entity.OrderDeleteResult;
import com.bellemex.eggproject.entity.OrderDetailResult;
import com.bellemex.eggproject.api.presenter.ConfirmDeliveryLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.order.CancelOrderTask;
import com.bellemex.eggproject.order.DeleteOrderTask;
import com.bellemex.eggproject.order.OrderDetailTask;

public class OrderOperator {

    /**
     * Used for confirm delivery; onResult gets the server's info text, or a fixed message when the
     * response is null.
     */
    public interface SimpleOrderCallback {
        void onResult(String result);
    }

    /**
     * Used for delete; onSuccess gets the response's info text, and onFailure gets a fixed message
     * when the response is null.
     */
    public interface CommentOrderCallback {
        void onSuccess(String result);
        void onFailure(String result);
    }

    /**
     * Used for cancel; both methods get the server's info text, chosen by whether the status is
     * "y".
     */
    public interface OrderActionListener {
        void onSuccess(String result);
        void onFailure(String result);
    }

    /**
     * Called only for a detail response with status "y"; other statuses produce no call.
     */
    public interface OrderDetailListener {
        void onDetailLoaded(OrderDetailResult result);
    }

    private ConfirmDeliveryLoader confirmLoader;
    private SimpleOrderCallback deliveryCallback;

    private DeleteOrderTask deleteTask;
    private CommentOrderCallback deleteCallback;

    private CancelOrderTask cancelTask;
    private OrderActionListener cancelListener;

    private OrderDetailTask detailTask;
    private OrderDetailListener detailListener;

    /**
     * The tasks are created and given listeners here, so the public calls below can be
     * used right after construction.
     */
    public OrderOperator() {
        initDeleteCancelDetail();
        initConfirmDelivery();
    }

    private void initDeleteCancelDetail() {
        deleteTask = new DeleteOrderTask();
        cancelTask = new CancelOrderTask();
        detailTask = new OrderDetailTask();

        deleteTask.setListener(new ResultCallback<OrderDeleteResult>() {
            @Override
            public void onResult(OrderDeleteResult rep) {
                // Only null counts as failure here, so a non-null response goes to onSuccess with
                // its info text whatever its status.
                if (rep != null) {
                    deleteCallback.onSuccess(rep.info);
                } else {
                    deleteCallback.onFailure("操作有误");
                }
            }
        });

        cancelTask.setListener(new ResultCallback<OrderCancelResult>() {
            @Override
            public void onResult(OrderCancelResult rep) {
                // The status field is read directly, so this handler expects a non-null response,
                // and it splits only on "y".
                if (rep.status.equals("y")) {
                    cancelListener.onSuccess(rep.info);
                } else {
                    cancelListener.onFailure(rep.info);
                }
            }
        });

        detailTask.setListener(new ResultCallback<OrderDetailResult>() {
            @Override
            public void onResult(OrderDetailResult rep) {
                // A status other than "y" is dropped, so the listener hears nothing when a detail
                // load does not succeed.
                if (rep.status.equals("y")) {
                    detailListener.onDetailLoaded(rep);
                }
            }
        });
    }

    private void initConfirmDelivery() {
        confirmLoader = new ConfirmDeliveryLoader();
        confirmLoader.setCallback(new ResultCallback<ConfirmDeliveryResult>() {
            @Override
            public void onResult(ConfirmDeliveryResult rep) {
                // Both branches report through the single onResult method, so the caller receives
                // either the server text or the fixed message and cannot tell them apart by which
                // method ran.
                if (rep != null) {
                    deliveryCallback.onResult(rep.info);
                } else {
                    deliveryCallback.onResult("无法操作");
                }
            }
        });
    }

    public void setDeliveryCallback(SimpleOrderCallback deliveryCallback) {
        this.deliveryCallback = deliveryCallback;
    }

    public void setDeleteCallback(CommentOrderCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setCancelListener(OrderActionListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setDetailListener(OrderDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Outside APIs
     */
    public void confirmDelivery(Context context, String orderId) {
        // Each call only starts a request; its outcome comes back asynchronously through the
        // listener set for that action, not as a return value.
        confirmLoader.confirmDelivery(context, orderId);
    }

    public void deleteOrder(Context context, String orderId) {
        deleteTask.deleteOrder(context, orderId);
    }

    public void cancelOrder(Context context, String orderId) {
        cancelTask.cancelOrder(context, orderId);
    }

    public void loadOrderDetail(Context context, String orderId) {
        detailTask.loadOrderDetail(context, orderId);
    }

}
