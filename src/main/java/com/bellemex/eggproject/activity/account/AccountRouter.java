/*
 * Opens app screens by building custom-scheme URIs and passing them to the ActivityRouter
 * library's Routers.open, which matches each URI to a registered activity. Any data the target
 * screen needs travels as extra path segments rather than intent extras.
 */
package com.bellemex.eggproject.activity.account;

import android.content.Context;
import android.net.Uri;

import com.github.mzule.activityrouter.router.Routers;

public class AccountRouter {

    public static void openLogin(Context context) {
        Routers.open(context, Uri.parse("powereggNative://login"));
    }

    public static void openRegister(Context context) {
        Routers.open(context, Uri.parse("powereggNative://register"));
    }

    public static void openFriendInvitation(Context context) {
        Routers.open(context, Uri.parse("powereggNative://friend_invitation"));
    }

    /**
     * The flag becomes the first path segment, so isTeam false with order "A1" opens
     * ".../order_detail/false/A1". The order number is appended as raw text.
     */
    public static void openOrderDetail(Context context, boolean isTeam, String orderNo) {
        if (isTeam) {
            Routers.open(context, Uri.parse("powereggNative://order_detail/true/" + orderNo));
        }else{
            Routers.open(context, Uri.parse("powereggNative://order_detail/false/" + orderNo));
        }
    }

    public static void openWithdrawBalance(Context context, String price) {
        Routers.open(context, Uri.parse("powereggNative://withdrawal_balance/" + price));
    }

    /**
     * The path is goods_order/code/targetTab, so code "X" with tab 2 gives ".../goods_order/X/2".
     * The int is appended as its decimal text.
     */
    public static void openGoodsOrder(Context context, String code, int targetTab) {
        Routers.open(context, Uri.parse("powereggNative://goods_order"
                + "/" + code
                + "/" + targetTab));
    }

    public static void openMyCash(Context context) {
        Routers.open(context, Uri.parse("powereggNative://my_cash"));
    }

    public static void openIntegralManagement(Context context) {
        Routers.open(context, Uri.parse("powereggNative://integral_management"));
    }

}
