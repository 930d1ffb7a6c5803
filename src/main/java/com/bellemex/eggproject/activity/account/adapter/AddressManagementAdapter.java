/*
 * Backs the address management list. getView binds each row and wires its delete, set-default and
 * edit clicks. Delete asks for confirmation, then calls the delete loader, whose callback makes
 * the hosting AddressManagementActivity reload its list. Set-default moves the flags locally and
 * redraws before calling the set-default loader, whose callback only toasts the server's message.
 * The context must be an AddressManagementActivity, because both the delete callback and the edit
 * click cast it to that type.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.AddressEditActivity;
import com.bellemex.eggproject.activity.account.activity.AddressManagementActivity;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.DeleteAddressLoader;
import com.bellemex.eggproject.api.presenter.SetDefaultAddressLoader;
import com.bellemex.eggproject.entity.DeleteAddressResult;
import com.bellemex.eggproject.entity.SetDefaultAddressResult;
import com.bellemex.eggproject.entity.ShippingAddressRep;
import com.bellemex.eggproject.widget.dialog.ConfirmDialog;

import java.util.ArrayList;

/**
 * Adapter for managing addresses
 */
public class AddressManagementAdapter extends BaseAdapter {
    private Context context;
    /**
     * After setAddresses this is the caller's own list held by reference, so clear() and the flag
     * changes also affect that list.
     */
    private ArrayList<ShippingAddressRep> addresses = new ArrayList<>();
    private DeleteAddressLoader deleteService;
    private SetDefaultAddressLoader setDefaultService;

    /**
     * Both loaders and their callbacks are created once here and reused by every row's clicks.
     */
    public AddressManagementAdapter(Context context) {
        this.context = context;
        initServices();
    }

    /**
     * Initialize the loaders and their callbacks
     */
    private void initServices() {
        deleteService = new DeleteAddressLoader();
        setDefaultService = new SetDefaultAddressLoader();
        deleteService.setCallback(new ResultCallback<DeleteAddressResult>() {
            @Override
            public void onResult(DeleteAddressResult result) {
                // A null result is ignored. On success the activity reloads its list before the
                // server message is toasted.
                if (result != null) {
                    ((AddressManagementActivity) context).reloadAddresses();
                    ToastUtils.showToast(context, result.info);
                }
            }
        });

        // A toast appears only for a non-null result with a non-empty message. The list is not
        // reread because setDefaultAddress already changed the flags locally.
        setDefaultService.setCallback(new ResultCallback<SetDefaultAddressResult>() {
            @Override
            public void onResult(SetDefaultAddressResult result) {
                if (result != null) {
                    if( !TextUtils.isEmpty( result.info ) ) {
                        ToastUtils.showToast(context, result.info);
                    }
                }
            }
        });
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
        // The row position doubles as the id, so ids follow list order rather than the addresses
        // themselves.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressManagementViewHolder viewHolder;
        // Rows are recycled. A view is inflated and its children cached in a holder tag only when
        // convertView is null; otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new AddressManagementViewHolder();
            // Inflated with a null parent, so the item root's layout params are not resolved
            // against the list; the lint warning for this is suppressed on the method.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_management, null);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.defaultImage = (ImageView) convertView.findViewById(R.id.iv_default);
            viewHolder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            viewHolder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (AddressManagementViewHolder) convertView.getTag();
        }

        final ShippingAddressRep address = addresses.get(position);
        // is_default must be non-null here. Only the exact string "1" takes the default branch.
        if (address.is_default.equals("1")) {
            // The "[默认地址]" prefix is shown in red
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            String provCity = "[默认地址]收货地址：" + address.prov_str + address.city_str + address.area_str + address.address;
            SpannableStringBuilder style = new SpannableStringBuilder(provCity);
            // The end index is exclusive, so 0 to 6 covers exactly the six characters of the
            // bracketed prefix, and the rest keeps the normal color.
            style.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.addressText.setText(style);

            // The selected state is set in both branches because a recycled row keeps whatever
            // state its previous address left.
            viewHolder.defaultImage.setSelected(true);
        } else {
            viewHolder.defaultImage.setSelected(false);
            String provCity = String.format("%s%s%s%s",
                    address.prov_str,
                    address.city_str,
                    address.area_str,
                    address.address);
            viewHolder.addressText.setText(provCity);
        }
        viewHolder.nameText.setText(address.full_name);
        viewHolder.phoneText.setText(address.tel);

        // Listeners are set again on every bind, so a recycled row acts on the address it now
        // shows, captured as final, not the one it first showed.
        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(address.id);
            }
        });

        viewHolder.defaultImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is passed so the local default flag can move to this row before the
                // server call.
                setDefaultAddress(address.id, position);
            }
        });

        viewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isAdd false and the row position are sent, not the address. The activity is
                // started for result with request code 0, so any result returns to
                // AddressManagementActivity.
                Intent intent = new Intent(context, AddressEditActivity.class);
                intent.putExtra("isAdd", false);
                intent.putExtra("position", position);
                ((AddressManagementActivity) context).startActivityForResult(intent, 0);
            }
        });
        return convertView;
    }

    /**
     * Show a confirmation dialog for deleting addresses
     */
    private void showDeleteDialog(final String addressId) {
        // Builds the delete prompt with confirm and cancel labels. The two boolean flags are
        // passed to ConfirmDialog unchanged.
        final ConfirmDialog dialog = new ConfirmDialog(context,
                "是否删除？",
                "",
                "确认",
                "取消",
                true,
                true);
        dialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The dialog closes before the request starts, and the id captured when the row
                // was bound is sent.
                dialog.cancel();
                deleteService.deleteAddress(context, addressId);
            }

            @Override
            public void onCancel() {
                dialog.cancel();
            }
        });
        // Not cancelable, so the back key does not dismiss it and only the two buttons close it.
        dialog.setCancelable(false);
        dialog.showDialog();
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must trigger
     * the redraw.
     */
    public void setAddresses(ArrayList<ShippingAddressRep> addresses) {
        this.addresses = addresses;
    }

    /**
     * Empties the held list in place, which after setAddresses is the caller's list.
     */
    public void clear() {
        addresses.clear();
        notifyDataSetChanged();
    }

    /**
     * Set default address
     */
    private void setDefaultAddress(String addressId, int position) {
        // The update is optimistic: every flag is cleared, the tapped row is set to "1" and the
        // list is redrawn before the server answers. For example, tapping row 2 of three leaves
        // the flags 0, 0, 1. The callback only shows a message, so the local flags stay as set
        // whatever the server replies.
        int length = CollectionUtils.getSize(addresses);
        for (int i = 0; i < length; i++) {
            addresses.get(i).is_default = "0";
        }
        addresses.get(position).is_default = "1";
        notifyDataSetChanged();

        setDefaultService.setDefaultAddress(context, addressId);
    }

    /**
     * view holder for address management
     */
    static class AddressManagementViewHolder {
        TextView addressText;
        TextView nameText;
        TextView phoneText;
        ImageView defaultImage;
        LinearLayout deleteLayout;
        LinearLayout editLayout;
    }
}
