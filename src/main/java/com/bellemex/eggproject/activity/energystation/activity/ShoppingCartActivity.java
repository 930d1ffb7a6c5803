/*
 * Shows the shopping cart and lets the user select, delete and check out items. refreshCart picks
 * the source: with a current user the CartPresenter loads the server cart and reports back through
 * onCartLoaded, otherwise loadLocalCart builds the same ShoppingCartRep from the local database.
 * Both paths hand one sku list to cartAdapter and also keep it in cartList, and both set
 * isEditMode, which decides whether deletions go to the server or only rewrite the local cart
 * saved in preferences. The first title icon toggles the adapter's editing state, which switches
 * the bottom button between checkout and delete, and a local broadcast can close or reload the
 * screen.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.DensityUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.energystation.adapter.CartAdapter;
import com.bellemex.eggproject.activity.energystation.presenter.CartPresenter;
import com.bellemex.eggproject.activity.giftbag.activity.GiftBagPaymentActivity;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.cart.CartHelper;
import com.bellemex.eggproject.dao.cart.ShoppingCart;
import com.bellemex.eggproject.entity.Cart;
import com.bellemex.eggproject.entity.CartItem;
import com.bellemex.eggproject.entity.DeleteCartRep;
import com.bellemex.eggproject.entity.ShoppingCartRep;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.util.PrefsHelper;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenu;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuCreator;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuItem;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity implements BaseActionBarActivity.IconClickListener {

    @Bind(R.id.lv_shopping_cart)
    SwipeMenuListView lv_shopping_cart;
    @Bind(R.id.tv_settlement_button)
    TextView tv_settlement_button;
    @Bind(R.id.tv_amount_title)
    TextView tv_amount_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.iv_left_selected)
    ImageView iv_left_selected;

    private CartAdapter cartAdapter;
    /**
     * True only while the cart comes from the local database (set in loadLocalCart, cleared in
     * refreshCart before a server load); deletions then edit the adapter and save to preferences
     * instead of calling the server.
     */
    private boolean isEditMode = false;
    /**
     * Holds the same list instance the adapter receives, so swipe-menu positions index into it
     * directly.
     */
    private ArrayList<Cart> cartList = new ArrayList<Cart>();
    /**
     * Whether the last load had any entries; decides if tv_send and tv_price reappear when editing
     * ends.
     */
    private boolean hasItems = false;

    private CartPresenter cartPresenter;
    /**
     * Last loaded response; send() does nothing while it is null and reads all_sell_price from it.
     */
    private ShoppingCartRep cartRep;


    @Override
    protected void onDestroy() {
        // Matches the registration made by registerRefreshReceiver during onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shopping_cart_layout);

        // Must run before any of the calls below touch the bound views.
        ButterKnife.bind(this);
        inflateIconModel();
        setTitleWithIcons("购物车", R.mipmap.gwcbj_icon_01, R.mipmap.bt_icon_kf);
        setIconListener(this);
        // Order matters: initListView creates cartAdapter before setupMenuItemListener attaches to
        // it. initCartPresenter creates cartPresenter before refreshCart uses it.
        initListView();
        setupMenuItemListener();
        initCartPresenter();
        registerRefreshReceiver();

        refreshCart();
    }

    @Override
    protected void onPreDestroy() {
        // Relies on cartPresenter having been created in onCreate; what gets cancelled is left to
        // the presenter.
        cartPresenter.cancelAll();
    }

    private void initCartPresenter() {
        cartPresenter = new CartPresenter();
        cartPresenter.setCartListener(new CartPresenter.CartListener() {
            @Override
            public void onCartLoaded(ShoppingCartRep cartRep) {
                // Kept for send(), which reads all_sell_price from it.
                ShoppingCartActivity.this.cartRep = cartRep;
                updateTotalPrice(ShoppingCartActivity.this.cartRep);
                if(!CollectionUtils.isEmpty(ShoppingCartActivity.this.cartRep.list)) {
                    lv_shopping_cart.setVisibility(View.VISIBLE);
                    // Only the first entry's sku_list is shown; any further entries in the list
                    // are ignored.
                    cartList = ShoppingCartActivity.this.cartRep.list.get(0).sku_list;
                    if(CollectionUtils.isEmpty(cartList)) {
                        tv_settlement_button.setVisibility(View.GONE);
                        tv_send.setVisibility(View.GONE);
                        hasItems = false;
                        ToastUtils.showToast(ShoppingCartActivity.this, "购物车为空");
                    } else {
                        tv_settlement_button.setVisibility(View.VISIBLE);
                        tv_send.setVisibility(View.VISIBLE);
                        hasItems = true;
                    }
                    // Passes false here, since refreshCart cleared isEditMode before asking for
                    // the server cart.
                    cartAdapter.setLocalOnly(isEditMode);
                    cartAdapter.setCarts(cartRep.list.get(0).sku_list);
                    cartAdapter.notifyDataSetChanged();
                } else {
                    lv_shopping_cart.setVisibility(View.GONE);
                    tv_settlement_button.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                    hasItems = false;
                    ToastUtils.showToast(ShoppingCartActivity.this, "购物车为空");
                }
            }
        });

        cartPresenter.setDeleteListener(new CartPresenter.DeleteListener() {
            @Override
            public void onDeleted(DeleteCartRep deleteCartRep) {
                // Resets the price and select-all icon, then reloads the cart from its current
                // source.
                tv_price.setText("¥0");
                iv_left_selected.setSelected(false);
                refreshCart();
            }
        });
    }

    @Override
    public void onFirstIconClick() {
        if(cartAdapter.isEditing()){//返回完成状态
            // Leaving editing reloads from the source before the bottom bar returns to checkout
            // mode.
            refreshCart();
            cartAdapter.stopEditing();
            iv_left_selected.setSelected(false);
            tv_settlement_button.setText("结算");
            // With no items, the send button and price stay hidden after editing ends.
            if(hasItems) {
                tv_send.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
            }
            tv_amount_title.setText("合计：");
            setTitleWithIcons("购物车", R.mipmap.gwcbj_icon_01, R.mipmap.bt_icon_kf);
            cartAdapter.notifyDataSetChanged();
        } else if(!CollectionUtils.isEmpty(cartList)){//开始编辑
            cartAdapter.startEditing();
            tv_settlement_button.setText("删除");
            tv_amount_title.setText("全选");
            tv_send.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            setTitleWithIcons("购物车", R.mipmap.gwcbj_icon_02, R.mipmap.bt_icon_kf);
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSecondIconClick() {
        KefuChatHelper.startKefuChat(this);
    }

    @OnClick(R.id.tv_settlement_button)
    public void button() {
        // While editing, the same button deletes the selected items; otherwise it checks them out.
        if(cartAdapter.isEditing()){
            deleteSelected();
        } else {
            ArrayList<Cart> carts = cartAdapter.getCarts();
            String skus = "";
            for(Cart cart : carts) {
                if(cart.isSelected) {
                    // Each selected id is followed by a comma; for example, ids 3 and 5 give
                    // "3,5,".
                    skus = skus + cart.id + ",";
                }
            }

            // An empty string means no item was selected.
            if(TextUtils.isEmpty(skus)) {
                ToastUtils.showToast(this, "未勾选商品");
            } else {
                if(EggApplication.isUserLoggedIn()) {
                    // Strips the trailing comma, so "3,5," becomes "3,5".
                    skus = skus.substring(0, skus.length()-1);
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    intent.putExtra("isFromCart", true);
                    intent.putExtra("skuId", skus);
                    startActivity(intent);
                } else {
                    // Logged-out users are sent to login; unlike send(), this path does not save
                    // the local cart first.
                    AccountRouter.openLogin(this);
                }
            }
        }
    }

    @OnClick(R.id.iv_left_selected)
    public void selectedAll() {
        // The icon's own selected state records whether everything is selected, so each click
        // flips between all and none and recomputes the price from the adapter.
        if(iv_left_selected.isSelected()) {//全不选
            cartAdapter.deselectAll();
            iv_left_selected.setSelected(false);
            tv_price.setText(String.format("¥%s", cartAdapter.getTotalPrice()));
        } else {//全选
            cartAdapter.selectAll();
            iv_left_selected.setSelected(true);
            tv_price.setText(String.format("¥%s", cartAdapter.getTotalPrice()));
        }
    }

    @OnClick(R.id.tv_send)
    public void send() {
        // Nothing happens until a cart has been loaded at least once.
        if(cartRep != null) {
            ArrayList<Cart> carts = cartAdapter.getCarts();
            StringBuilder builder = new StringBuilder();
            builder.append("{\"goodsparam\":[");
            boolean hasSelected = false;
            for(Cart cart : carts) {
                if(cart.isSelected) {
                    hasSelected = true;
                    // Example: selected items with num 2, goods 7 and num 1, goods 9 give
                    // {"goodsparam":[{"obtain_number":2,"goods_id":"7"},{"obtain_number":1,"goods_id":"9"}]}
                    // once the trailing comma is cut.
                    builder.append("{\"obtain_number\":").append(cart.num).append(",\"goods_id\":\"").append(cart.goods_id).append("\"},");
                }
            }

            // Cuts the last character before closing; the result is only used when hasSelected is
            // true.
            String cartStr = builder.substring(0, builder.length()-1)+"]}";

            if(hasSelected) {
                if(EggApplication.isUserLoggedIn()) {
                    Intent intent = new Intent(this, GiftBagPaymentActivity.class);
                    intent.putExtra("isCart", true);
                    intent.putExtra("cart_json", cartStr);
                    // The total passed on is the whole cart's all_sell_price, not a sum over the
                    // selected items.
                    intent.putExtra("total", cartRep.all_sell_price);
                    startActivity(intent);
                } else {
                    // Stores the adapter's items in preferences before the login screen opens.
                    saveLocalCart();
                    AccountRouter.openLogin(this);
                }
            } else {
                ToastUtils.showToast(this, "未勾选商品");
            }

        }
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts sent through LocalBroadcastManager with this action reach the receiver.
        filter.addAction("EGG_SHOPPING_CART_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras are read independently, so one intent can finish the screen and also
            // trigger a reload.
            if(intent.getBooleanExtra("isFinish", false)) {
                finish();
            }
            if(intent.getBooleanExtra("refresh", false)) {
                refreshCart();
            }
        }
    };

    private void deleteSelected() {
        // With a local cart, the selected items are removed from the adapter and the rest is
        // saved; with a server cart, their ids go to deleteItem.
        if(isEditMode) {
            ArrayList<Cart> carts = cartAdapter.getCarts();
            ArrayList<Cart> selectedCarts = new ArrayList<Cart>();
            int size = carts.size();
            for(int i = 0; i < size; i++) {
                if(carts.get(i).isSelected) {
                    selectedCarts.add(carts.get(i));
                }
            }

            // Removal happens in a second pass, after the scan over carts has finished.
            for(Cart cart : selectedCarts) {
                cartAdapter.removeCart(cart);
            }
            cartAdapter.notifyDataSetChanged();

            // Saves what is left; deleting everything saves an empty string.
            saveLocalCart();
        } else {
            ArrayList<Cart> carts = cartAdapter.getCarts();
            StringBuilder builder = new StringBuilder();
            for(Cart cart : carts) {
                if(cart.isSelected) {
                    builder.append(cart.id).append(",");
                }
            }

            if(TextUtils.isEmpty(builder.toString())) {
                ToastUtils.showToast(this, "未勾选商品");
            } else {
                // Passes the comma-joined ids with the trailing comma cut, e.g. "3,5".
                deleteItem(builder.toString().substring(0, builder.toString().length()-1));
            }
        }
    }

    private void initListView() {
        // The adapter is created first, because setupMenuItemListener and both load paths use it.
        cartAdapter = new CartAdapter(this);

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        ShoppingCartActivity.this);
                // set item background
                openItem.setBackground(R.color.red);
                //用于定义删除按钮宽度
                openItem.setWidth(DensityUtils.dp2px(ShoppingCartActivity.this, 60.0F));
                // The title puts one character on each line to fit the 60dp width.
                openItem.setTitle("删\n除");
                openItem.setTitleSize(20);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        lv_shopping_cart.setMenuCreator(creator);
        lv_shopping_cart.setAdapter(cartAdapter);
    }

    private void setupMenuItemListener() {
        lv_shopping_cart.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    // Index 0 is the only item created in initListView, the delete button.
                    case 0:
                        if(isEditMode) {
                            // For a local cart, the row is dropped by position and the remaining
                            // items are saved to preferences.
                            cartAdapter.removeItem(position);
                            saveLocalCart();
                        } else {
                            // For a server cart, position indexes cartList, the same list the
                            // adapter shows, and the id goes to the server; onDeleted then
                            // reloads.
                            deleteItem(cartList.get(position).id);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        cartAdapter.setSelectionListener(new CartAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                // Each selection change recomputes the price from the adapter and updates the
                // select-all icon.
                tv_price.setText(String.format("¥%s", cartAdapter.getTotalPrice()));

                syncSelectAllIcon();
            }
        });
    }

    private void refreshCart() {
        // A non-null currentUser means the server cart is loaded; otherwise the local database is
        // used.
        if(EggApplication.currentUser != null) {
            // Cleared before the request so that onCartLoaded puts the adapter in server mode.
            isEditMode = false;
            cartPresenter.loadCart(this);
        } else {
            loadLocalCart();
        }
    }

    private void loadLocalCart() {
        // Set first, so setLocalOnly below and later deletions treat the cart as local.
        isEditMode = true;

        cartRep = new ShoppingCartRep();
        // Reads every stored row; the cast requires query to return an ArrayList.
        ArrayList<ShoppingCart> carts = (ArrayList<ShoppingCart>) CartHelper.getInstance().openDb(EggApplication.getAppContext()).query();
        double total = 0.0;
        // All rows go into this single CartItem, so cartRep.list always has exactly one entry and
        // the visible-list branch below always runs; whether the cart is empty is decided from
        // carts further down.
        CartItem item = new CartItem();
        for(ShoppingCart dbCart : carts) {
            Cart cart = new Cart();
            cart.id = dbCart.getProduct_id();
            cart.goods_id = dbCart.getGoods_id();
            cart.num = dbCart.getNum();
            cart.coins = dbCart.getCoins();
            cart.sell_price = dbCart.getSell_price();
            cart.minimum = dbCart.getMinimum();
            cart.name = dbCart.getName();
            cart.image = dbCart.getImage();
            cart.shop_id = dbCart.getShop_id();
            cart.unit = dbCart.getUnit();

            // Example: sell price "2.5" with num 4 adds 10.0; a price that is not numeric makes
            // Double.valueOf throw NumberFormatException.
            total += Double.valueOf(dbCart.getSell_price())*Double.valueOf(cart.num);

            item.sku_list.add(cart);
        }
        cartRep.list.add(item);
        // Stored as text, so a total of 10.0 becomes "10.0".
        cartRep.all_sell_price = total+"";

        updateTotalPrice(cartRep);
        if(!CollectionUtils.isEmpty(cartRep.list)) {
            lv_shopping_cart.setVisibility(View.VISIBLE);
            cartList = cartRep.list.get(0).sku_list;
            cartAdapter.setLocalOnly(isEditMode);
            cartAdapter.setCarts(cartRep.list.get(0).sku_list);
            cartAdapter.notifyDataSetChanged();
        } else {
            lv_shopping_cart.setVisibility(View.GONE);
        }

        if(CollectionUtils.isEmpty(carts)) {
            tv_settlement_button.setVisibility(View.GONE);
            tv_send.setVisibility(View.GONE);
            hasItems = false;
            ToastUtils.showToast(ShoppingCartActivity.this, "购物车为空");
        } else {
            tv_settlement_button.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.VISIBLE);
            hasItems = true;
        }
    }

    /**
     * Writes entries such as [{"num":2,"sku_id":"12"}]. An empty adapter saves an empty string,
     * as after the cart is uploaded.
     */
    private void saveLocalCart() {
        ArrayList<Cart> carts = cartAdapter.getCarts();
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for(Cart cart : carts) {
            builder.append("{\"num\":").append(cart.num).append(",\"sku_id\":\"").append(cart.id).append("\"},");
        }

        if(!CollectionUtils.isEmpty(carts)) {
            // Trims the trailing comma before closing the array, so "...}," ends as "...}]".
            PrefsHelper.saveString(this, "local_shopping_cart", builder.substring(0, builder.length()-1)+"]");
        } else {
            PrefsHelper.saveString(this, "local_shopping_cart", "");
        }
    }

    private void deleteItem(String skuId) {
        // The presenter reports success through the DeleteListener set in initCartPresenter, which
        // reloads the cart.
        cartPresenter.deleteCartItem(this, skuId);
    }

    public void syncSelectAllIcon() {
        // Makes the select-all icon mirror the adapter; called after each selection change.
        iv_left_selected.setSelected(cartAdapter.isAllSelected());
    }

    private void updateTotalPrice(ShoppingCartRep cartRep) {
        // Shows ¥0 only when the response carries a non-empty all_sell_price, without displaying
        // that value; a null response or an empty value leaves the text unchanged.
        if(cartRep != null && !TextUtils.isEmpty(cartRep.all_sell_price)) {
            tv_price.setText("¥0");
        }
    }

}
