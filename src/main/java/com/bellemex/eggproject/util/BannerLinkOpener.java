/*
 * Opens the target of a home banner and reports whether anything was opened. A link containing the
 * lottery page path goes to LotteryActivity, and any other "http:" link opens in WebActivity with
 * the banner title. Any remaining non-empty link goes through the router, and a null or empty link
 * returns false.
 */
package com.bellemex.eggproject.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bellemex.eggproject.activity.account.activity.LotteryActivity;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.entity.banner.HomeBannerRep;
import com.github.mzule.activityrouter.router.Routers;

public class BannerLinkOpener {
    public static boolean openBannerLink(Context context, HomeBannerRep banner) {
        if (banner.link != null && banner.link.contains("lottery/Index/index.html")) {
            context.startActivity(new Intent(context, LotteryActivity.class));
        } else if (banner.link != null && banner.link.startsWith("http:")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", banner.title);
            intent.putExtra("url", banner.link);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(banner.link)) {
            Routers.open(context, banner.link);
        }else {
            return false;
        }
        return true;
    }
}
