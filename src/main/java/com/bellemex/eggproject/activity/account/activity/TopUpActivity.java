/*
 * On success the screen opens TopUpOrderPaymentActivity with the order number and total, the
 * right-hand title opens TopUpHistoryActivity, and the tv_add and tv_quick links each open an
 * agreement page in WebActivity.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.security.RechargePresenter;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.util.NumberChecker;
import com.bellemex.eggproject.entity.OnLineRechargeData;

/**
 * Recharge entry screen. It checks the typed amount and hands it to RechargePresenter, which
 * answers through onSuccess or onFailure.
 */
public class TopUpActivity extends BaseActivity implements RechargePresenter.RechargeView,
        BaseActionBarActivity.RightTitleListener {

    @Bind(R.id.et_top_up)
    EditText et_top_up;

    @Bind(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Created in the constructor with this activity as its view, so it already exists when
     * onCreate runs or a click arrives.
     */
    private RechargePresenter rechargePresenter;

    public TopUpActivity() {
        rechargePresenter = new RechargePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_top_up);
        // Must follow setContentView, since binding looks the views up in the content already set
        // and fails if any bound id is missing.
        ButterKnife.bind(this);
        inflateTitleModel();
        setRightTitleListener(this);
        setTitleWithRightText("充值", "充值记录", R.color.text_seventh_color);
    }

    @Override
    public void onRightTitleClick() {
        startActivity(new Intent(this, TopUpHistoryActivity.class));
    }

    /**
     * Bounds are inclusive: "0.01" and "100000" pass, while "0.005" is rejected as too small and
     * "100000.5" as too large.
     */
    @OnClick(R.id.tv_commit)
    public void commit() {
        // Checks run in order (empty, numeric, range), so each Double.valueOf below only parses
        // text NumberChecker accepted.
        if (TextUtils.isEmpty(et_top_up.getEditableText().toString()))
            ToastUtils.showToast(this, "充值金额不能为空");
        else if (!NumberChecker.isNumeric(et_top_up.getEditableText().toString()))
            ToastUtils.showToast(this, "金额错误");
        else if (Double.valueOf(et_top_up.getEditableText().toString()) < 0.01)
            ToastUtils.showToast(this, "充值金额不能小于0.01元");
        else if (Double.valueOf(et_top_up.getEditableText().toString()) > 100000)
            ToastUtils.showToast(this, "充值金额不能大于100000元");
        else {
            // Sends the text exactly as typed, not the parsed double, so the presenter receives
            // the string that passed the checks.
            rechargePresenter.recharge(this, et_top_up.getEditableText().toString());
        }
    }

    @Override
    public void onSuccess(OnLineRechargeData onLineRechargeData, String allPrice) {
        // The keys "order_no" and "all_price" must match what TopUpOrderPaymentActivity reads, and
        // allPrice comes from the presenter, not from the input field.
        Intent intent = new Intent(this, TopUpOrderPaymentActivity.class);
        intent.putExtra("order_no", onLineRechargeData.recharge_no);
        intent.putExtra("all_price", allPrice);
        startActivity(intent);
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showToast(this, message);
    }

    @OnClick(R.id.tv_add)
    public void add() {
        // Both agreement links reuse WebActivity, passing the page heading in "title" and the page
        // address in "url".
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "示例投资和增加本金协议");
        intent.putExtra("url", "http://n2.app.example/v1/Protocol.html?id=25");
        startActivity(intent);
    }

    @OnClick(R.id.tv_quick)
    public void apply() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "先锋支付用户协议");
        intent.putExtra("url", "http://n2.app.example/v1/Protocol.html?id=26");
        startActivity(intent);
    }
}
