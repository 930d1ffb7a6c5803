/*
 * Shows the payment methods for an order and starts the chosen one through PaymentManager, whose
 * payment params hold the order data read from the intent. onCreate registers a local receiver,
 * builds the presenters, reads the extras, prepares the animated password panel and signals the
 * cart and confirm-order screens. It then loads user centre data, and the list adapter is attached
 * only when that data arrives, because its rows read the user's balance. Choosing balance checks
 * for a bound card and then either asks for a payment password to be set or slides in the password
 * panel, whose finished input is sent as the "cash" way; Ping++ results return in
 * onActivityResult.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.AuthenticationActivity;
import com.bellemex.eggproject.activity.account.activity.ForgetPayPasswordActivity;
import com.bellemex.eggproject.activity.account.activity.PaymentPasswordSetActivity;
import com.bellemex.eggproject.activity.account.security.CashPresenter;
import com.bellemex.eggproject.activity.energystation.presenter.payment.PaymentManager;
import com.bellemex.eggproject.api.presenter.BankCardChecker;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.dao.user.User;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.entity.CheckCardData;
import com.bellemex.eggproject.entity.user.UserCentreRep;
import com.bellemex.eggproject.widget.MyListView;
import com.bellemex.eggproject.widget.pay.PasswordCancelListener;
import com.bellemex.eggproject.widget.pay.PasswordFinishListener;
import com.bellemex.eggproject.widget.pay.PasswordView;
import com.pingplusplus.android.Pingpp;

import java.util.Calendar;

public class OrderPaymentActivity extends BaseActivity {

  @Bind(R.id.lv_order) MyListView lv_order;
  @Bind(R.id.tv_all_price) TextView tv_all_price;
  @Bind(R.id.pwd_view) PasswordView pwd_view;
  @Bind(R.id.rl_pay) RelativeLayout rl_pay;

  private BankCardChecker bankCardChecker;
  private CashPresenter userController;
  private PaymentManager paymentPresenter;
  private UserCentreRep userCentreData;

  private OrderPaymentAdapter orderAdapter;
  /**
   * True when the intent's gift_bag extra is set. It is mirrored into the payment params' giftBag
   * and, together with isOneBuy, decides the adapter's row count and which method sits in row 0.
   */
  private boolean isBalancePayment;

  private Animation enterAnimation, exitAnimation;

  /**
   * Time in milliseconds of the last accepted WeChat or Alipay tap. Both rows share it, so a tap
   * on one blocks the other for two seconds.
   */
  private long lastClickTime2 = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_order_payment);
    ButterKnife.bind(this);
    inflateTitleModel();
    setTitleText("");

    // The receiver is registered first and stays registered until onDestroy, so a bankCardPayment
    // broadcast can close this screen at any point in its life.
    registerPayResultReceiver();
    initPresenters();
    // Must follow initPresenters, since the price it shows is read from the params filled by
    // readPaymentExtras at the end of initPresenters.
    initAnimationsAndPrice();
    initPasswordView();
    // Both broadcasts carry isFinish=true, one on the shopping-cart action and one on the
    // confirm-order action, for whatever screens listen on them.
    LocalBroadcastManager.getInstance(OrderPaymentActivity.this)
        .sendBroadcast(new Intent("EGG_SHOPPING_CART_ACTIVITY").putExtra("isFinish",
            true));
    LocalBroadcastManager.getInstance(OrderPaymentActivity.this)
        .sendBroadcast(new Intent("EGG_CONFIRM_ORDER_ACTIVITY").putExtra(
            "isFinish", true));
    // Starts the user centre load; its callback stores the data and only then attaches
    // orderAdapter.
    userController.loadUserCentre(OrderPaymentActivity.this);
  }

  /**
   * Builds the adapter without attaching it and copies the intent extras into the payment params.
   * orderId is read only for normal orders, so for a gift bag it keeps whatever value the params
   * already held. The price is normalised with PriceFormatter before the later Double comparisons
   * use it.
   */
  private void readPaymentExtras() {
    orderAdapter = new OrderPaymentAdapter();
    Intent intent = getIntent();
    isBalancePayment = intent.getBooleanExtra("gift_bag", false);
    paymentPresenter.getPaymentParams().giftBag = isBalancePayment;
    if (!paymentPresenter.getPaymentParams().giftBag) {
      paymentPresenter.getPaymentParams().orderId = intent.getStringExtra("order_id");
    }
    paymentPresenter.getPaymentParams().orderNo = intent.getStringExtra("order_no");
    paymentPresenter.getPaymentParams().price =
        PriceFormatter.formatPrice(intent.getStringExtra("all_price"));
    paymentPresenter.getPaymentParams().product = intent.getStringExtra("product_name");
    isOneBuy = intent.getBooleanExtra("oneBuy", false);
  }

  private void initPresenters() {
    paymentPresenter = new PaymentManager(this);
    paymentPresenter.setPaymentParams(paymentPresenter.getPaymentParams());
    userController = new CashPresenter();
    // Attaching the adapter here rather than in readPaymentExtras keeps getView from reading
    // userCentreData before it is set.
    userController.setUserCentreCallback(new CashPresenter.UserCentreCallback() {
      @Override public void onUserCentreLoaded(UserCentreRep data) {
        userCentreData = data;
        lv_order.setAdapter(orderAdapter);
      }
    });
    bankCardChecker = new BankCardChecker();
    bankCardChecker.setCallback(new ResultCallback<CheckCardData>() {
      // Non-null data counts as a bound card. With pass_status "0" the user is sent to set a
      // payment password; otherwise the password panel slides in only when the balance covers the
      // price. Null data sends the user to bind a card in AuthenticationActivity.
      @Override public void onResult(CheckCardData data) {
        if (data != null) {
          if (userCentreData.userData.pass_status.equals("0")) {
            ToastUtils.showToast(OrderPaymentActivity.this, "");
            Intent intent = new Intent(OrderPaymentActivity.this, PaymentPasswordSetActivity.class);
            startActivity(intent);
          } else {
            // Compares as doubles: price "12.50" against balance "20.00" gives 12.5 <= 20.0, so
            // the panel is shown. A non-numeric string makes Double.valueOf throw
            // NumberFormatException.
            if (Double.valueOf(paymentPresenter.getPaymentParams().price) <= Double.valueOf(
                userCentreData.userData.balance)) {
              rl_pay.setVisibility(View.VISIBLE);
              rl_pay.startAnimation(enterAnimation);
            }
          }
        } else {
          ToastUtils.showToast(OrderPaymentActivity.this, "请绑定银行卡");
          Intent intent =
              new Intent(OrderPaymentActivity.this, AuthenticationActivity.class);
          startActivity(intent);
        }
      }
    });
    // Runs last because it writes into paymentPresenter's params, which exist only after
    // PaymentManager is built above.
    readPaymentExtras();
  }

  private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
    // Any broadcast on ORDER_PAYMENT_ACTIVITY without bankCardPayment set to true is ignored.
    @Override public void onReceive(Context context, Intent intent) {
      boolean isRefresh = intent.getBooleanExtra("bankCardPayment", false);
      if (isRefresh) {
        finish();
      }
    }
  };

  private void initAnimationsAndPrice() {
    enterAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
    exitAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);

    tv_all_price.setText(String.format("", paymentPresenter.getPaymentParams().price));
  }

  private void registerPayResultReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("ORDER_PAYMENT_ACTIVITY");
    LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, filter);
  }

  private void initPasswordView() {
    // The password is copied into signData before selectPayWay("cash") runs, so the cash request
    // sees the entered password.
    pwd_view.setOnFinishInput(new PasswordFinishListener() {
      @Override public void onFinishInput() {
        rl_pay.startAnimation(exitAnimation);
        rl_pay.setVisibility(View.GONE);
        paymentPresenter.getPaymentParams().signData = pwd_view.getStrPassword();
        paymentPresenter.selectPayWay("cash");
      }
    });
    pwd_view.setOnCancelListener(new PasswordCancelListener() {
      @Override public void onCancel() {
        rl_pay.startAnimation(exitAnimation);
        rl_pay.setVisibility(View.GONE);
      }

      // Needs a user row in the local database; with none, the tap does nothing. The stored
      // username goes to the reset screen as its phone extra.
      @Override public void onForgetPassword() {
        User user =
            UserHelper.getInstance().openDb(EggApplication.getAppContext()).query();
        if (user != null) {
          Intent intent = new Intent(OrderPaymentActivity.this, ForgetPayPasswordActivity.class);
          intent.putExtra("phone", user.getUsername());
          startActivity(intent);
        }
      }
    });
  }

  /**
   * Set from the oneBuy extra. In the three-row layout it puts the bank row at position 0 ahead of
   * the balance row.
   */
  private boolean isOneBuy = false;

  @OnClick(R.id.view_background) public void clickBackground() {
    rl_pay.startAnimation(exitAnimation);
    rl_pay.setVisibility(View.GONE);
  }

  /**
   * Unregisters before super.onDestroy so the local receiver registered in onCreate is not left
   * behind.
   */
  @Override protected void onDestroy() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    super.onDestroy();
  }

  /**
   * Acts only on the Ping++ request code with RESULT_OK. fail, invalid and cancel each show a
   * toast, and any other pay_result is checked for success. On success a gift-bag order broadcasts
   * isRefresh and closes, while a normal order opens PaymentSuccessActivity with its orderId;
   * other strings do nothing.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
      if (resultCode == Activity.RESULT_OK) {
        String result = data.getExtras().getString("pay_result");
        assert result != null;
        if (result.equals("fail")) {
          ToastUtils.showToast(this, "");
        } else if (result.equals("invalid")) {
          ToastUtils.showToast(this, "未安装该应用");
        } else if (result.equals("cancel")) {
          ToastUtils.showToast(this, "");
        } else {
          if (paymentPresenter.getPaymentParams().giftBag) {
            if (result.equals("success")) {
              // sendBroadcastSync runs the matching receivers before returning, so they get
              // isRefresh before finish is called.
              LocalBroadcastManager.getInstance(OrderPaymentActivity.this).sendBroadcastSync(
                  new Intent("EGG_GIFT_BAG_PAYMENT_ACTIVITY").putExtra(
                      "isRefresh", true));
              finish();
            }
          } else {
            if (result.equals("success")) {
              Intent intent = new Intent(OrderPaymentActivity.this, PaymentSuccessActivity.class);
              intent.putExtra("order_id", paymentPresenter.getPaymentParams().orderId);
              startActivity(intent);
            }
          }
        }
      }
    }
  }

  /**
   * Rows are fixed payment methods rather than data items, so getItem and getItemId just return
   * the position.
   */
  class OrderPaymentAdapter extends BaseAdapter {

    @Override public int getCount() {
      // A plain order gets four rows (balance, WeChat, Alipay, bank); one-buy or gift-bag orders
      // get three. Example: isOneBuy false and isBalancePayment true gives 3.
      return !isOneBuy && !isBalancePayment ? 4 : 3;
    }

    @Override public Object getItem(int position) {
      return position;
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      PaymentItemHolder holder;
      // Inflates the row and caches its child views in a PaymentItemHolder on first use; recycled
      // rows reuse the holder from the tag. Listeners are reset on every call because a recycled
      // view would otherwise keep the previous position's action.
      if (convertView == null) {
        holder = new PaymentItemHolder();
        convertView =
            LayoutInflater.from(OrderPaymentActivity.this).inflate(R.layout.item_order_payment2,
                null);
        holder.iconView = (ImageView) convertView.findViewById(R.id.iv_payment_icon);
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_payment_title);
        holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
        convertView.setTag(holder);
      } else {
        holder = (PaymentItemHolder) convertView.getTag();
      }
      // Three-row layout: row 0 is bank for one-buy or balance for a gift bag, and rows 1 and 2
      // are WeChat and Alipay.
      if (getCount() == 3) {
        if (isOneBuy) {
          if (position == 0) {
            holder.titleView.setText("");
            holder.iconView.setImageResource(R.mipmap.xianfeng);
            convertView.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                paymentPresenter.selectPayWay("bank");
              }
            });
          }
        } else {
          if (isBalancePayment) {
            if (position == 0) {
              holder.titleView.setText("");
              holder.iconView.setImageResource(R.mipmap.fkfs_icon_01);
              // The balance text appears only when it covers the price. With price 30 and balance
              // 20, 30 > 20, so the field is cleared instead.
              if (Double.valueOf(paymentPresenter.getPaymentParams().price) > Double.valueOf(
                  userCentreData.userData.balance)) {
                holder.priceView.setText("");
              } else {
                holder.priceView.setText(
                    PriceFormatter.formatPrice(userCentreData.userData.balance));
              }
              convertView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  // A tap when the balance falls short does nothing. Otherwise the bank card check
                  // starts, and its callback decides what follows.
                  if (Double.valueOf(paymentPresenter.getPaymentParams().price) <= Double.valueOf(
                      userCentreData.userData.balance)) {
                    bankCardChecker.load(OrderPaymentActivity.this);
                  }
                }
              });
            }
          }
        }
        if (position == 1) {
          holder.titleView.setText("");
          holder.iconView.setImageResource(R.mipmap.fkfs_icon_02);
          convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              Calendar calendar = Calendar.getInstance();
              // Two-second throttle: with lastClickTime2 at 0, a tap at 10000 ms passes and stores
              // 10000. A second tap at 11500 ms differs by 1500, which is not over 2000, so it is
              // ignored.
              if (calendar.getTimeInMillis() - lastClickTime2 > 2000) {
                lastClickTime2 = calendar.getTimeInMillis();
                paymentPresenter.selectPayWay("wx");
              }
            }
          });
        }
        if (position == 2) {
          holder.titleView.setText("");
          holder.iconView.setImageResource(R.mipmap.fkfs_icon_03);
          convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              Calendar calendar = Calendar.getInstance();
              if (calendar.getTimeInMillis() - lastClickTime2 > 2000) {
                lastClickTime2 = calendar.getTimeInMillis();
                paymentPresenter.selectPayWay("alipay");
              }
            }
          });
        }
      } else {
        // Four-row layout: balance at 0, WeChat at 1, Alipay at 2 and bank at 3.
        if (position == 0) {
          holder.titleView.setText("");
          holder.iconView.setImageResource(R.mipmap.fkfs_icon_01);
          if (Double.valueOf(paymentPresenter.getPaymentParams().price) > Double.valueOf(
              userCentreData.userData.balance)) {
            holder.priceView.setText("");
          } else {
            holder.priceView.setText(PriceFormatter.formatPrice(userCentreData.userData.balance));
          }
          convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if (Double.valueOf(paymentPresenter.getPaymentParams().price) <= Double.valueOf(
                  userCentreData.userData.balance)) {
                bankCardChecker.load(OrderPaymentActivity.this);
              }
            }
          });
        } else if (position == 3) {
          holder.titleView.setText("");
          holder.iconView.setImageResource(R.mipmap.xianfeng);
          convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              paymentPresenter.selectPayWay("bank");
            }
          });
        } else if (position == 1) {
          holder.titleView.setText("");
          holder.iconView.setImageResource(R.mipmap.fkfs_icon_02);
          convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              Calendar calendar = Calendar.getInstance();
              if (calendar.getTimeInMillis() - lastClickTime2 > 2000) {
                lastClickTime2 = calendar.getTimeInMillis();
                paymentPresenter.selectPayWay("wx");
              }
            }
          });
        } else if (position == 2) {
          holder.titleView.setText("");
          holder.iconView.setImageResource(R.mipmap.fkfs_icon_03);
          convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              Calendar calendar = Calendar.getInstance();
              if (calendar.getTimeInMillis() - lastClickTime2 > 2000) {
                lastClickTime2 = calendar.getTimeInMillis();
                paymentPresenter.selectPayWay("alipay");
              }
            }
          });
        }
      }

      return convertView;
    }
  }

  /**
   * Holds the icon, title and price views of one row so getView finds them only once per inflated
   * view.
   */
  static class PaymentItemHolder {
    ImageView iconView;
    TextView titleView;
    TextView priceView;
  }
}
