/*
 * Loads one withdrawal record by id and formats it for WithdrawDetailView. Only a "y" response
 * reaches showDetail, which turns the amount, balance and time into display strings.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.entity.WithdrawDetailData;
import com.bellemex.eggproject.entity.WithdrawDetailResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.util.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawDetailPresenter {

    private WithdrawDetailView view;

    public WithdrawDetailPresenter(WithdrawDetailView view) {
        this.view = view;
    }

    public void loadWithdrawDetail(Context context, String id) {
        EggApi.getInstance().getWithdrawDetail(new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                WithdrawDetailResult result = (WithdrawDetailResult) o;
                if (result.status.equals("y")) {
                    showDetail(result.result);
                }
            }
        }, context, true), id);
    }

    private void showDetail(WithdrawDetailData result) {
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // amount is divided by 100 before formatting, while balance is formatted as received. For
        // example, an amount of "12345" becomes "123.45" before it reaches PriceFormatter. A
        // non-numeric amount makes Double.valueOf throw NumberFormatException.
        view.setAmount(PriceFormatter.formatPrice("" + Double.valueOf(result.amount) / 100.0));
        view.setBalance(PriceFormatter.formatPrice(result.balance));
        view.setNote(result.note);
        String timestamp = result.addtime;
        // addtime holds seconds and is multiplied by 1000L, so the product is a long count of
        // milliseconds; for example, "1" becomes 1000 ms. Integer.valueOf limits the input to the
        // int range.
        Date date = new Date(Integer.valueOf(timestamp) * 1000L);
        view.setTime(format.format(date));
    }

    public interface WithdrawDetailView {
        void setAmount(String amount);

        void setTime(String time);

        void setBalance(String balance);

        void setNote(String note);
    }
}
