/*
 * Quantity and purchase panel for a ProductCustomRep, using the first entry of its sku_list for
 * the minimum, the SKU id and the cart row. Unlike CartView, binding and showing are separate
 * steps: setBottomMenu fills the views and resets the quantity to 1, and show slides the panel in.
 * Buy-now checks the shared quantity against the minimum and the setStoreNumber string before
 * opening ConfirmOrderActivity. Add-to-cart goes to CartCountRequest for a signed-in user, or
 * otherwise to the local cart database and its JSON copy in preferences.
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
import com.bellemex.eggproject.entity.ProductCustomRep;

import java.util.ArrayList;

public class ProductDetailCartView extends RelativeLayout {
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
     * Chosen quantity. Minus never takes it below 1, plus has no upper bound, and setBottomMenu
     * resets it to 1.
     */
    private int quantity = 1;
    /**
     * Its sku_list must be non-empty before any buy or add tap, since both read element 0.
     */
    private ProductCustomRep product;
    private RelativeLayout groupLayout;
    private Context context;
    private Animation showAnimation;
    private Animation hideAnimation;

    private View rootView;
    private CartCountRequest cartService;
    /**
     * Parsed with Integer.valueOf on each buy tap. While it is "0", a quantity of 1 gives -1 and
     * the stock toast.
     */
    private String storeNumber="0";

    private OnAddListener addListener;
    public ProductDetailCartView(Context context) {
        this(context, null);
    }

    public ProductDetailCartView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProductDetailCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the same panel layout with no parent, looks up its views and wires them. The panel
     * stays hidden until show is called; unlike CartView, it has no rl_other lookup.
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
        bottomGroup = (LinearLayout) rootView.findViewById(R.id.ll_bottom_group);
        addGroup = (LinearLayout) rootView.findViewById(R.id.ll_add_group);
        groupLayout = (RelativeLayout) rootView.findViewById(R.id.rl_group);

        initListeners();

        setVisibility(GONE);
    }

    private void initListeners() {
        // These empty listeners make their areas clickable, so taps there stop at them instead of
        // reaching the rootView listener that hides the panel.
        addGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        groupLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        bottomGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        cartService=new CartCountRequest();
        // Status "y" notifies the listener and shows success, and any other status shows the
        // server's info. The quantity label is redrawn in every case, including a null result.
        cartService.setCallback(new ResultCallback<CartCountResult>() {
            @Override
            public void onResult(CartCountResult carResults) {
                if(carResults!=null){
                    if("y".equals(carResults.status)){
                        addListener.onAdd();
                        ToastUtils.showToast(context,"添加成功");
                    }else{
                        ToastUtils.showToast(context,carResults.info);
                    }
                }
                updateQuantityText();
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProductDetailCartView.this.startAnimation(hideAnimation);
                ProductDetailCartView.this.setVisibility(GONE);
            }
        });

        // A minus tap at 1 leaves it at 1; from 4 it gives 3.
        reduceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
                // The minimum is read from the first SKU and checked before stock. With minimum
                // "1", quantity 2 and storeNumber "1", 1 - 2 = -1, so the stock toast shows and no
                // order screen opens.
                if (quantity < Integer.valueOf(product.sku_list.get(0).minimum)) {
                    ToastUtils.showToast(context,"最小起订量为"+product.sku_list.get(0).minimum);
                } else if(Integer.valueOf(storeNumber)-quantity<0){
                    ToastUtils.showToast(context,"库存不足");
                }else {

                    ProductDetailCartView.this.startAnimation(hideAnimation);
                    ProductDetailCartView.this.setVisibility(GONE);
                    Intent confirmOrderIntent = new Intent(context, ConfirmOrderActivity.class);
                    confirmOrderIntent.putExtra("buyNum", quantity);
                    confirmOrderIntent.putExtra("skuId", product.sku_list.get(0).sku_id);
                    context.startActivity(confirmOrderIntent);
                }
            }
        });

        addToCartLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ProductDetailCartView.this.startAnimation(hideAnimation);
                ProductDetailCartView.this.setVisibility(GONE);
                // Signed out, a local row is written. Signed in, the first SKU id and the quantity
                // go to the server, answered in the callback above.
                if (EggApplication.currentUser==null){
                    addToLocalCart();
                }else{
                    cartService.loadCartCount(context,product.sku_list.get(0).sku_id,quantity);
                }
            }
        });
    }

    /**
     * Binds the product without showing the panel, so show must be called for it to appear. The
     * reset to 1 reaches the label through updateQuantityText.
     */
    public void setBottomMenu(ProductCustomRep product) {
        this.product = product;

        quantity=1;
        ImageLoader.getInstance().loadImage(context,
                UrlBuilder.toAbsoluteUrl(product.image),
                productImage
        );
        productName.setText(product.name);


        priceText.setText(PriceFormatter.splitPrice(product.sell_price)[0]);
        pointText.setText(String.format(".%s", PriceFormatter.splitPrice(product.sell_price)[1]));

        updateQuantityText();

    }

    private void updateQuantityText() {
        quantityText.setText(String.format("× %d", quantity));
    }

    /**
     * Makes the panel visible and plays slide-in. It binds no data, so setBottomMenu should come
     * first.
     */
    public void show() {
        setVisibility(VISIBLE);
        startAnimation(showAnimation);
    }

    private void addToLocalCart() {
        // Each add inserts a fresh row. Unlike CartView, rows for the same item are not merged, so
        // two adds leave two rows with separate counts.
        if (EggApplication.currentUser==null){
        ShoppingCart cart = new ShoppingCart();
        cart.setCoins(product.coins);
        cart.setGoods_id(product.id);
        cart.setProduct_id(product.sku_list.get(0).sku_id);
        cart.setImage(product.image);
        cart.setMinimum(product.sku_list.get(0).minimum);
        cart.setName(product.name);
        cart.setNum(quantity + "");
        cart.setSell_price(product.sell_price);
        cart.setShop_id(product.shop_id);
        cart.setUnit(product.unit);
        // The database is opened with the application context, while the toast and the preferences
        // write use the view's context.
        CartHelper.getInstance().openDb(EggApplication.getAppContext()).insert(cart);
        if (addListener != null) {
            addListener.onAdd();
        }
            ToastUtils.showToast(context, "加入成功");
        }
        // These two calls sit outside the signed-out check. After every call the label is redrawn
        // and preferences are rebuilt from all local rows.
        updateQuantityText();
        saveCartToPrefs();
    }

    // Stores the local cart as a JSON array of num/sku_id entries.
    private void saveCartToPrefs() {
        ArrayList<ShoppingCart> cartList = (ArrayList<ShoppingCart>) CartHelper.getInstance().openDb(EggApplication.getAppContext()).query();
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("[");
        for (ShoppingCart product : cartList) {
            // Each entry ends with a comma, and the last one is cut off below. num is written
            // unquoted, so it must be numeric. The sku_id field carries the row's SKU id.
            stringBuilder.append("{").append("\"num\":").append(product.getNum()).append(",\"sku_id\":\"").append(product.getProduct_id()).append("\"},");
        }
        // For example, one row with num 3 and SKU x becomes [{"num":3,"sku_id":"x"}] once the
        // trailing comma is cut.
        String str=stringBuilder.substring(0,stringBuilder.length()-1)+"]";
        PrefsHelper.saveString(context, "local_shopping_cart",str );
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
