/*
 * Lists shipping addresses so one can be picked. The default entry is shown with a red-prefixed
 * label and a selected check image. Tapping the image changes no flag here; it only reports the
 * address and its position to the listener registered through setOnAddressClickListener, and the
 * caller acts on the choice. Rows are recycled through a view holder stored as the view's tag.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.entity.ShippingAddressRep;

import java.util.ArrayList;

/**
 * Adapter for shipping addresses
 */
public class ShippingAddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * After setAddresses this is the caller's list held by reference, so clear() empties that list
     * too.
     */
    private ArrayList<ShippingAddressRep> addresses = new ArrayList<>();
    private OnAddressClickListener listener;

    public ShippingAddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(addresses);
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShippingViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ShippingViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_selection, null);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.selectedImage = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ShippingViewHolder) convertView.getTag();
        }

        final ShippingAddressRep address = addresses.get(position);
        // is_default must be non-null here. Only the exact string "1" counts as the default.
        if (address.is_default.equals("1")) {
            // The "[默认地址]" prefix is shown in red
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            String provCity = "[默认地址]收货地址：" + address.prov_str + address.city_str + address.area_str + address.address;
            SpannableStringBuilder style = new SpannableStringBuilder(provCity);
            // The end index 6 is exclusive, covering exactly the six characters of the bracketed
            // prefix.
            style.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.addressText.setText(style);

            // The selected state is set on both branches because a recycled view keeps what the
            // previous row set.
            viewHolder.selectedImage.setSelected(true);
        }else{
            viewHolder.selectedImage.setSelected(false);
            String provCity = String.format("%s%s%s%s",
                    address.prov_str,
                    address.city_str,
                    address.area_str,
                    address.address);
            viewHolder.addressText.setText(provCity);
        }
        viewHolder.nameText.setText(address.full_name);
        viewHolder.phoneText.setText(address.tel);

        // Set again on every bind so a recycled row reports its current address. With no listener
        // set, taps are ignored.
        viewHolder.selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAddressSelected(address, position);
            }
        });
        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller triggers the redraw.
     */
    public void setAddresses(ArrayList<ShippingAddressRep> addresses) {
        this.addresses = addresses;
    }

    public void clear() {
        addresses.clear();
        notifyDataSetChanged();
    }

    /**
     * Set a callback for onAddressSelected events
     */
    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    /**
     * A callback for onAddressSelected events
     */
    public interface  OnAddressClickListener {
        /**
         * Receives the tapped address object itself plus its list position.
         */
        void onAddressSelected(ShippingAddressRep address, int position);
    }

    /**
     * View holder for shipping addresses
     */
    static class ShippingViewHolder {
        TextView addressText;
        TextView nameText;
        TextView phoneText;
        ImageView selectedImage;
    }
}
