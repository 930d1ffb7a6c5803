/*
 * Bottom panel for choosing a quantity of one GoodList item, then either buying it at once or
 * adding it to a cart. setBottomMenu fills the views, resets the quantity to 1 and slides the
 * panel in. The plus and minus buttons change the shared quantity, which the buy and add handlers
 * then read. Buy-now checks the minimum order and the stock string from setStoreNumber before
 * opening ConfirmOrderActivity. Adding goes to the server through CartCountRequest when a user is
 * signed in; otherwise it goes to the local cart database, whose rows are then copied into
 * preferences as a JSON string.
 */
package com.bellemex.eggproject.widget.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.activity.ConfirmOrderActivity;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.shop.api2.CartCountRequest;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.util.PrefsHelper;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.dao.cart.CartHelper;
import com.bellemex.eggproject.dao.cart.ShoppingCart;
import com.bellemex.eggproject.entity.CartCountResult;
import com.bellemex.eggproject.entity.GoodList;

import java.util.ArrayList;

public class CartView extends RelativeLayout {
    private ImageView productImage;
    private TextView productName;
    private TextView priceText;
    private TextView pointText;
    private TextView quantityText;
    private TextView buyNowButton;
    private LinearLayout addToCartLayout;
    private LinearLayout addGroup;
    private LinearLayout bottomGroup;
    private ImageView reduceButton;
    private ImageView addButton;
    /**
     * Chosen quantity. The minus button never takes it below 1, setBottomMenu resets it to 1, and
     * the plus button has no upper bound.
     */
    private int quantity = 1;
    private RelativeLayout otherLayout;
    private GoodList goods;
    private RelativeLayout groupLayout;
    private Context context;
    private Animation showAnimation;
    private Animation hideAnimation;
    private View rootView;
    private CartCountRequest cartService;
    /**
     * Stock count as a decimal string, parsed with Integer.valueOf on each buy-now tap. While it
     * is "0", a quantity of 1 gives 0 - 1 = -1 and the stock toast. A non-numeric value makes the
     * tap throw NumberFormatException.
     */
    private String storeNumber = "0";
    /**
     * Notified after a local add, or when the server answers an add with status "y".
     */
    private OnAddListener addListener;
    /**
     * Loads both slide animations and inflates the panel with no parent before adding it here. It
     * then looks up the child views and wires them, so initListeners can rely on rootView and
     * every looked-up view being set. The panel starts hidden.
     */
    @SuppressLint("InflateParams")
    private void initViews() {

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out);

        rootView = LayoutInflater.from(context).inflate(R.layout.item_home_list2, null);
        addView(rootView);
        productImage = (ImageView) rootView.findViewById(R.id.iv_product);
        reduceButton = (ImageView) rootView.findViewById(R.id.iv_button_reduce);
        addButton = (ImageView) rootView.findViewById(R.id.iv_button_add);
        productName = (TextView) rootView.findViewById(R.id.tv_bottom_product_name);
        priceText = (TextView) rootView.findViewById(R.id.tv_bottom_price);
        pointText = (TextView) rootView.findViewById(R.id.tv_point);
        quantityText = (TextView) rootView.findViewById(R.id.tv_add_product);
        buyNowButton = (TextView) rootView.findViewById(R.id.tv_direct_purchase);
        addToCartLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_to_cart);
        addGroup = (LinearLayout) rootView.findViewById(R.id.ll_add_group);
        bottomGroup = (LinearLayout) rootView.findViewById(R.id.ll_bottom_group);
        otherLayout = (RelativeLayout) rootView.findViewById(R.id.rl_other);
        groupLayout = (RelativeLayout) rootView.findViewById(R.id.rl_group);

        initListeners();

        setVisibility(GONE);
    }

    public CartView(Context context) {
        this(context, null);
    }

    public CartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
    private void initListeners() {
        // This listener and the other empty ones make their areas clickable. Taps inside those
        // areas stop there and do not reach the rootView listener that dismisses the panel.
        bottomGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        groupLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        cartService = new CartCountRequest();
        // Handles the server reply to an add. Status "y" notifies the listener and shows the
        // success toast, any other status shows the server's info text, and a null result is
        // ignored.
        cartService.setCallback(new ResultCallback<CartCountResult>() {
            @Override
            public void onResult(CartCountResult carResults) {
                if (carResults != null) {
                    if ("y".equals(carResults.status)) {
                        addListener.onAdd();
                        ToastUtils.showToast(context, "添加成功");
                    } else {
                        ToastUtils.showToast(context, carResults.info);
                    }
                }
            }
        });
        // A tap anywhere on the panel outside the click-consuming areas hides it.
        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CartView.this.startAnimation(hideAnimation);
                CartView.this.setVisibility(GONE);
            }
        });
        reduceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clamps at 1: starting from 3, taps give 2, then 1, then stay at 1.
                if (quantity == 1) {
                    quantity = 1;
                } else {
                    quantity--;
                }
                quantityText.setText(String.format("× %d", quantity));
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                quantity++;
                quantityText.setText(String.format("× %d", quantity));
            }
        });
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Minimum is checked before stock. With minimum "2" and quantity 1, the minimum
                // toast shows. With minimum "2", quantity 3 and storeNumber "5", 5 - 3 = 2 is not
                // negative, so the panel hides and ConfirmOrderActivity gets buyNum 3 and the
                // item's sku_id.
                if (quantity < Integer.valueOf(goods.minimum)) {
                    ToastUtils.showToast(context, "最小起订量为" + goods.minimum);
                } else if (Integer.valueOf(storeNumber) - quantity < 0) {
                    ToastUtils.showToast(context, "库存不足");
                } else {
                    CartView.this.startAnimation(hideAnimation);
                    CartView.this.setVisibility(GONE);
                    Intent confirmOrderIntent = new Intent(context, ConfirmOrderActivity.class);
                    confirmOrderIntent.putExtra("buyNum", quantity);
                    confirmOrderIntent.putExtra("skuId", goods.sku_id);
                    context.startActivity(confirmOrderIntent);
                }
            }
        });
        addToCartLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CartView.this.startAnimation(hideAnimation);
                CartView.this.setVisibility(GONE);
                // With no signed-in user the item goes to the local database. Otherwise the
                // request runs, and its result arrives in the callback set above.
                if (EggApplication.currentUser == null) {
                    addToLocalCart();
                } else {
                    cartService.loadCartCount(context, goods.sku_id, quantity);
                }
            }
        });
        otherLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        addGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    /**
     * Binds an item and shows the panel at once. It resets quantity to 1 so a count from a
     * previous item does not carry over; it must run before any buy or add tap, since those read
     * goods.
     */
    public void setBottomMenu(GoodList goods) {
        this.goods = goods;
        quantity = 1;
        setVisibility(VISIBLE);
        startAnimation(showAnimation);

        ImageLoader.getInstance().loadImage(context,
                UrlBuilder.toAbsoluteUrl(goods.image),
                productImage
        );

        productName.setText(goods.name);

        // Element 0 of the split price fills the main price text, and element 1 is shown after a
        // dot in the smaller text.
        priceText.setText(PriceFormatter.splitPrice(goods.sell_price)[0]);
        pointText.setText(String.format(".%s", PriceFormatter.splitPrice(goods.sell_price)[1]));
        quantityText.setText(String.format("× %d", quantity));
    }

    /**
     * 未登录
     */
    private void addToLocalCart() {
        // Finds the first stored row with the same shop_id and goods id, deletes it and folds its
        // count into the new row. For example, a stored num "3" plus quantity 2 leaves one row
        // with num "5". All other fields of the new row come from the current goods.
        if (EggApplication.currentUser == null) {
            ShoppingCart shoppingCart = null;
            for (ShoppingCart tempCart : CartHelper.getInstance().openDb(context).query()) {
                if (tempCart.getShop_id().equals(goods.shop_id) && tempCart.getGoods_id().equals(goods.id)) {
                    CartHelper.getInstance().openDb(context).delete(tempCart);
                    shoppingCart = tempCart;
                    break;
                }
            }
            ShoppingCart cart = new ShoppingCart();
            if (shoppingCart != null) {
                cart.setNum(quantity + Integer.valueOf(shoppingCart.getNum()) + "");
            } else {
                cart.setNum(quantity + "");
            }
            cart.setCoins(goods.coins);
            cart.setGoods_id(goods.id);
            cart.setProduct_id(goods.sku_id);
            cart.setImage(goods.image);
            cart.setMinimum(goods.minimum);
            cart.setName(goods.name);
            cart.setSell_price(goods.sell_price);
            cart.setShop_id(goods.shop_id);
            cart.setUnit(goods.unit);
            CartHelper.getInstance().openDb(context).insert(cart);
            if (addListener != null) {
                addListener.onAdd();
            }
            ToastUtils.showToast(context, "加入成功");
            // Rebuilds the preferences copy from all rows after the insert, so it matches the
            // database.
            saveCartToPrefs();
            return;
        }
    }

    // Stores the local cart as a JSON array of num/sku_id entries.
    private void saveCartToPrefs() {
        ArrayList<ShoppingCart> cartList = (ArrayList<ShoppingCart>) CartHelper.getInstance().openDb(context).query();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (ShoppingCart product : cartList) {
            // Each entry ends with a comma, and the last one is cut off below. num is written
            // unquoted, so it must be numeric. The sku_id field carries the row's SKU id.
            stringBuilder.append("{").append("\"num\":").append(product.getNum()).append(",\"sku_id\":\"").append(product.getProduct_id()).append("\"},");
        }
        // For example, rows (num 2, SKU a) and (num 1, SKU b) become
        // [{"num":2,"sku_id":"a"},{"num":1,"sku_id":"b"}] once the trailing comma is dropped.
        String str = stringBuilder.substring(0, stringBuilder.length() - 1) + "]";
        PrefsHelper.saveString(context, "local_shopping_cart", str);
    }

    /**
     * Sets the stock string for buy-now checks; setBottomMenu does not reset it.
     */
    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public void setIAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    public interface OnAddListener {
        void onAdd();
    }
}
