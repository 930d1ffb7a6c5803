/*
 * Backs a shopping cart list in which each row shows a Cart's image, name, split price and
 * quantity, with a selection toggle and plus/minus buttons. The editing flag decides whether a row
 * shows its info layout or its edit layout. A selection tap writes isSelected into the shared
 * carts list and calls the selection listener, which can then read getTotalPrice and
 * isAllSelected. A quantity change updates the Cart in place, then either just redraws or, unless
 * localOnly is set, sends the new count through ShopService and redraws when it answers. The
 * removal methods delete the matching row from the local CartHelper database as well as from the
 * list.
 */
package com.bellemex.eggproject.activity.energystation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.cart.CartHelper;
import com.bellemex.eggproject.dao.cart.ShoppingCart;
import com.bellemex.eggproject.entity.Cart;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseAdapter {
    private ArrayList<Cart> carts = new ArrayList<>();
    private Context context;
    /**
     * When true, rows show the edit layout; startEditing and stopEditing only flip this flag, so
     * callers must call notifyDataSetChanged before rows change.
     */
    private boolean editing = false;
    /**
     * When true, quantity changes stay in memory and only redraw; when false they are also sent to
     * the server through updateCart.
     */
    private boolean localOnly = false;
    /**
     * Reset to zero on every getTotalPrice call, so it carries nothing between calls.
     */
    private BigDecimal total;

    private OnSelectionChangedListener selectionListener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public CartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(carts);
    }

    @Override
    public Object getItem(int position) {
        return carts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CartViewHolder holder;
        if (convertView == null) {
            holder = new CartViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart1, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.addNumberText = (TextView) convertView.findViewById(R.id.tv_add_number);
            holder.bottomPriceText = (TextView) convertView.findViewById(R.id.tv_bottom_price);
            holder.pointText = (TextView) convertView.findViewById(R.id.tv_point);
            holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_info);
            holder.addNumText = (TextView) convertView.findViewById(R.id.tv_add_num);
            holder.editLayout = (RelativeLayout) convertView.findViewById(R.id.rl_edit);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.addButton = (ImageView) convertView.findViewById(R.id.iv_button_add);
            holder.reduceButton = (ImageView) convertView.findViewById(R.id.iv_button_reduce);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }

        final Cart cart = carts.get(position);
        // Both branches set every toggled property because a recycled convertView may have been
        // bound last in the other mode.
        if (editing) {
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.GONE);
            holder.titleText.setMaxLines(1);

        } else {
            holder.editLayout.setVisibility(View.GONE);
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.titleText.setMaxLines(2);
        }
        holder.selectedIcon.setSelected(cart.isSelected);
        holder.addNumberText.setText(String.format("×%s", cart.num));
        holder.titleText.setText(cart.name);
        holder.addNumText.setText(String.format("×%s", cart.num));
        // Element 0 of splitPrice fills the main price view and element 1 goes after a literal dot
        // in the second view.
        holder.bottomPriceText.setText(PriceFormatter.splitPrice(cart.sell_price)[0]);
        holder.pointText.setText(String.format(".%s", PriceFormatter.splitPrice(cart.sell_price)[1]));
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(cart.image), holder.productImage);

        // The listeners are replaced on every bind and capture this position and holder, so a
        // recycled view always acts on the row it currently shows.
        holder.selectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.selectedIcon.isSelected()) {
                    holder.selectedIcon.setSelected(false);
                    carts.get(position).isSelected = false;
                } else {
                    holder.selectedIcon.setSelected(true);
                    carts.get(position).isSelected = true;
                }
                // This call has no null check, so setSelectionListener must run before the user
                // can tap a select icon.
                selectionListener.onSelectionChanged();
            }
        });
        holder.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // num and minimum are integer strings, and a non-numeric value throws
                // NumberFormatException. For example, num "3" with minimum "3" gives 2 < 3, so a
                // toast names the minimum and nothing changes. With num "4", the count becomes
                // "3".
                if (Integer.valueOf(cart.num) - 1 < Integer.valueOf(cart.minimum)) {
                    ToastUtils.showToast(context, "最小起订量" + cart.minimum);
                } else {
                    // The model count changes before any request, and the row redraws either at
                    // once in local mode or when the server answers.
                    carts.get(position).num = "" + (Integer.valueOf(cart.num) - 1);
                    if (localOnly) {
                        notifyDataSetChanged();
                    } else {
                        updateCartNum(cart, carts.get(position).num);
                    }
                }
            }
        });
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, num "5" becomes "6", followed by the same local or remote split as
                // the reduce button.
                carts.get(position).num = "" + (Integer.valueOf(cart.num) + 1);
                if (localOnly) {
                    notifyDataSetChanged();
                } else {
                    updateCartNum(cart, carts.get(position).num);
                }
            }
        });
        return convertView;
    }

    /**
     * Sends the new count for cart.id through ShopService; the whole list is redrawn from onNext,
     * once the server has answered.
     */
    private void updateCartNum(final Cart cart, String num) {
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object data) {
                notifyDataSetChanged();
            }
        }, context, false);
        ShopService.getInstance().updateCart(subscriber, cart.id, num);
    }

    /**
     * Sums num × sell_price with BigDecimal over selected rows only. For example, a selected row
     * (num "2", price "12.50") plus an unselected row (num "1", price "3") gives 25.00. That total
     * goes through doubleValue to a string for PriceFormatter.formatPrice, and an empty or
     * all-unselected list formats 0.0.
     */
    public String getTotalPrice() {
        total = new BigDecimal("0");
        for (Cart cart : carts) {
            if (cart.isSelected) {
                total = total.add(new BigDecimal(cart.num).multiply(new BigDecimal(cart.sell_price)));
            }
        }
        return PriceFormatter.formatPrice("" + total.doubleValue());
    }

    /**
     * Returns true for an empty list, since no row can fail the check.
     */
    public boolean isAllSelected() {
        boolean isAllSelected = true;
        for (Cart cart : carts) {
            if (cart.isSelected == false) {
                isAllSelected = false;
            }
        }
        return isAllSelected;
    }

    public void startEditing() {
        editing = true;
    }

    public void stopEditing() {
        editing = false;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Overwrites every row's flag and redraws; unlike a tap on a row, this does not call the
     * selection listener.
     */
    public void selectAll() {
        for (Cart cart : carts) {
            cart.isSelected = true;
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (Cart cart : carts) {
            cart.isSelected = false;
        }
        notifyDataSetChanged();
    }

    static class CartViewHolder {
        TextView titleText;
        TextView addNumberText;
        TextView bottomPriceText;
        TextView pointText;
        TextView addNumText;
        ImageView selectedIcon;
        ImageView productImage;
        ImageView addButton;
        ImageView reduceButton;
        RelativeLayout infoLayout;
        RelativeLayout editLayout;
    }

    /**
     * Keeps the caller's list itself, so both sides see the same changes; no redraw happens here.
     */
    public void setCarts(ArrayList<Cart> carts) {
        this.carts = carts;
    }

    /**
     * Returns the live list, so a caller that modifies it must call notifyDataSetChanged.
     */
    public ArrayList<Cart> getCarts() {
        return carts;
    }

    public void removeItem(int position) {
        deleteCart(position);
        notifyDataSetChanged();
    }

    /**
     * Deletes the local database row at the same index as position, so it relies on CartHelper's
     * query returning rows in the same order as carts. It does not redraw; removeItem adds that
     * step.
     */
    public void deleteCart(int position) {
        List<ShoppingCart> cartList = CartHelper.getInstance().openDb(context).query();
        ShoppingCart shoppingCart = cartList.get(position);
        CartHelper.getInstance().openDb(context).delete(shoppingCart);
        carts.remove(position);
    }
    /**
     * Deletes only the first local row whose shop_id and name both match the cart, then removes
     * the cart from the list using Cart's equals; no redraw happens here.
     */
    public void removeCart(Cart cart) {
        List<ShoppingCart> cartList = CartHelper.getInstance().openDb(EggApplication.getAppContext()).query();
        for(ShoppingCart shoppingCart:cartList){
            if(shoppingCart.getShop_id().equals(cart.shop_id) && shoppingCart.getName().equals(cart.name)){
                CartHelper.getInstance().openDb(EggApplication.getAppContext()).delete(shoppingCart);
                break;
            }
        }
        carts.remove(cart);
    }

    public void setLocalOnly(boolean localOnly) {
        this.localOnly = localOnly;
    }

    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

}
