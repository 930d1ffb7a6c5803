/*
 * Offers a single payment row that checks for a bound bank card before a top-up when tapped. The
 * constructor creates a BankCardChecker and registers a callback on it. Each tap calls the
 * checker's load method, and the callback then opens either BankPaymentActivity with the amount
 * and recharge number or AuthenticationActivity. The checker has to exist before any tap, so the
 * constructor sets it up.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.AuthenticationActivity;
import com.bellemex.eggproject.activity.account.activity.BankPaymentActivity;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.BankCardChecker;
import com.bellemex.eggproject.entity.CheckCardData;

public class PaymentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The top-up amount and recharge number are fixed at construction and passed on to
     * BankPaymentActivity.
     */
    private String price;
    private String rechargeNo;
    private BankCardChecker manager;
    public PaymentAdapter(Context context, String price, String rechargeNo) {
        this.context = context;
        this.price = price;
        this.rechargeNo = rechargeNo;
        checkBankCard();
    }
    private void checkBankCard() {
        manager = new BankCardChecker();
        // A bound bank card is required before recharging
        manager.setCallback(new ResultCallback<CheckCardData>() {
            @Override
            public void onResult(CheckCardData data) {
                // Non-null card data counts as a bound card and starts the payment with the amount
                // given at construction; null shows a prompt and opens authentication instead.
                if (data != null) {
                    startRecharge(price);
                } else {
                    ToastUtils.showToast(context, "请绑定银行卡");
                    context.startActivity(new Intent(context, AuthenticationActivity.class));
                }
            }
        });
    }

    @Override
    public int getCount() {
        // Only one payment method is offered, so there is always exactly one row.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, since the single row has no backing data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PaymentViewHolder holder;
        if (view == null) {
            holder = new PaymentViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_order_payment2, null);
            holder.icon = (ImageView) view.findViewById(R.id.iv_payment_icon);
            holder.title = (TextView) view.findViewById(R.id.tv_payment_title);
            view.setTag(holder);
        } else {
            holder = (PaymentViewHolder) view.getTag();
        }
        // Title and icon are fixed, so every call shows the same row.
        holder.title.setText("先锋支付");
        holder.icon.setImageResource(R.mipmap.xianfeng);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new check, and the outcome arrives through the callback
                // registered in checkBankCard.
                manager.load(context);
            }
        });
        return view;
    }

    private void startRecharge(String amount) {
        Intent intent = new Intent(this.context, BankPaymentActivity.class);
        // Extras for BankPaymentActivity: a fixed product label, the amount, to_up set to true and
        // the recharge number given at construction.
        intent.putExtra("product", "小巨蛋充值");
        intent.putExtra("price", amount);
        intent.putExtra("to_up", true);
        intent.putExtra("recharge_no", rechargeNo);
        this.context.startActivity(intent);
    }

    static class PaymentViewHolder {
        ImageView icon;
        TextView title;
    }
}
