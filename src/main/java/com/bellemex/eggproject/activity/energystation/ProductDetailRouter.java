/*
 * Opens the product detail screen through the activity router by appending the goods id to a fixed
 * route URI.
 */
package com.bellemex.eggproject.activity.energystation;

import android.content.Context;
import android.net.Uri;

import com.github.mzule.activityrouter.router.Routers;

public class ProductDetailRouter {
  public static void openProductDetail(Context context, String id) {
    Routers.open(context, Uri.parse("powereggNative://product_detail/" + id));
  }
}
