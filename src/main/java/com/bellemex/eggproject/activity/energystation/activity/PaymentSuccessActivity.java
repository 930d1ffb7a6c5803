/*
 * Shows the result of a paid order. The order id from the intent is sent through
 * PaymentSuccessRequest, and its callback fills in the recipient's name and phone, the address,
 * and a total summed over the order's SKUs. The isFrom extra picks which total is shown, coins or
 * real sell price, and is also passed on when opening the order detail. The check button works
 * only after the details arrive, and home opens the main screen.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.MainRouter;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.PaymentOrderSku;
import com.bellemex.eggproject.entity.PaymentSuccessRep;
import com.bellemex.eggproject.shop.api2.PaymentSuccessRequest;

public class PaymentSuccessActivity extends BaseActivity {

  @Bind(R.id.tv_info_first) TextView tv_info_first;
  @Bind(R.id.tv_info_second) TextView tv_info_second;
  @Bind(R.id.tv_price) TextView tv_price;
  @Bind(R.id.tv_check) TextView tv_check;
  @Bind(R.id.tv_home) TextView tv_home;

  private PaymentSuccessRequest paymentPresenter;

  private String orderId;
  private PaymentSuccessRep paymentData;
  /**
   * Both start at 0 and are only ever added to, once per SKU in each callback.
   */
  private double totalCoins, totalPrice;

  private boolean isFromOrder = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_payment_success);
    ButterKnife.bind(this);
    inflateTitleModel();
    setTitleText("");

    // Extras are read before the request because the request is sent with orderId.
    readIntentExtras();
    initPaymentPresenter();
    paymentPresenter.loadPaymentSuccess(this, orderId);
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    orderId = intent.getStringExtra("order_id");
    isFromOrder = intent.getBooleanExtra("isFrom", false);
  }

  private void initPaymentPresenter() {
    paymentPresenter = new PaymentSuccessRequest();
    paymentPresenter.setCallback(new ResultCallback<PaymentSuccessRep>() {
      @Override public void onResult(PaymentSuccessRep data) {
        if (data != null) {
          paymentData = data;
          tv_info_first.setText(String.format("", data.order_data.full_name,
              data.order_data.tel));
          tv_info_second.setText(String.format("", data.order_data.address));
          for (PaymentOrderSku sku : data.order_sku) {
            // Sums the strings as doubles: SKUs with coins "5" and "3" give totalCoins 8.0.
            totalCoins += Double.valueOf(sku.coins);
            totalPrice += Double.valueOf(sku.sku_sell_price_real);
          }
          if (isFromOrder) {
            tv_price.setText(String.format("", totalCoins));
          } else {
            tv_price.setText(String.format("", totalPrice));
          }
        }
      }
    });
  }

  @OnClick(R.id.tv_check) public void check() {
    // Before the callback stores paymentData, a tap does nothing.
    if (paymentData != null) {
      AccountRouter.openOrderDetail(this, isFromOrder, paymentData.order_data.id);
    }
  }

  @OnClick(R.id.tv_home) public void home() {
    MainRouter.openMain(this, "");
  }
}
