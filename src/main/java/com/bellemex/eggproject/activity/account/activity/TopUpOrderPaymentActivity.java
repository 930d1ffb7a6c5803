/*
 * Shows a recharge order's formatted total and a PaymentAdapter list built from that total and the
 * order number. A result returned under Pingpp.REQUEST_CODE_PAYMENT reaches onActivityResult,
 * where failure, a missing app or cancellation shows a toast and any other outcome closes the
 * screen.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.PaymentAdapter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.widget.MyListView;
import com.pingplusplus.android.Pingpp;

/**
 * Payment screen for a recharge. It expects the "order_no" and "all_price" extras sent by
 * TopUpActivity.onSuccess.
 */
public class TopUpOrderPaymentActivity extends BaseActivity {
    private String orderNo;

    @Bind(R.id.lv_order)
    MyListView lv_order;

    @Bind(R.id.tv_all_price)
    TextView tv_all_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_payment);
        ButterKnife.bind(this);
        inflateTitleModel();
        // Must follow ButterKnife.bind, because it writes into tv_all_price and lv_order.
        setUpPaymentList();
        setTitleText("订单支付");
    }

    private void setUpPaymentList() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("order_no");
        String allPrice = intent.getStringExtra("all_price");
        // The formatted price is prefixed with the yen sign, so a formatted "50.00" is shown as
        // "¥50.00".
        tv_all_price.setText(String.format("¥%s", PriceFormatter.formatPrice(allPrice)));
        // The adapter gets the raw price string and the order number, not the formatted text.
        PaymentAdapter paymentAdapter = new PaymentAdapter(this, allPrice, orderNo);
        lv_order.setAdapter(paymentAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Results with any other resultCode, including RESULT_CANCELED, are ignored without a
            // toast.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                // 处理返回值
                assert result != null;
                if (result.equals("fail")) {
                    ToastUtils.showToast(this, "支付失败");
                } else if (result.equals("invalid")) {
                    ToastUtils.showToast(this, "未安装该应用");
                } else if (result.equals("cancel")) {
                    ToastUtils.showToast(this, "取消支付");
                } else {
                    // Any pay_result other than the three values above ends this activity.
                    finish();
                }
            }
        }
    }
}
