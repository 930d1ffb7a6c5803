/*
 * Loads one top-up record by id through EggApi. On a "y" status it formats the record's fields and
 * pushes them into TopUpDetailView as four strings; any other status leaves the view untouched.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;

import com.bellemex.eggproject.entity.TopUpDetail;
import com.bellemex.eggproject.entity.TopUpDetailData;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.util.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TopUpDetailPresenter {

    public interface TopUpDetailView {
        void setAmount(String amount);
        void setTime(String time);
        void setBalance(String balance);
        void setNote(String note);
    }

    private TopUpDetailView view;

    public TopUpDetailPresenter(TopUpDetailView view) {
        this.view = view;
    }

    private void showTopUpDetail(TopUpDetailData data) {
        // A new formatter is made on each call, and it formats in the device's default time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // amount is divided by 100 for display; addtime is in seconds
        view.setAmount(PriceFormatter.formatPrice(Double.valueOf(data.amount) / 100 + ""));
        // The long literal makes the product a long, so a large second count such as 1500000000
        // becomes 1500000000000 ms without int overflow.
        view.setTime(sdf.format(new Date(Integer.valueOf(data.addtime) * 1000l)));
        view.setNote(data.payment_no);
        // The balance goes to formatPrice as received, without the division applied to amount. For
        // example, an amount of "1050" reaches formatPrice as "10.5", while the balance string is
        // passed unchanged.
        view.setBalance(PriceFormatter.formatPrice(data.balance));
    }

    public void loadTopUpDetail(Context context, String topUpId) {
        EggApi.getInstance().getTopUpDetail(
                new ProgressSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        TopUpDetail data = (TopUpDetail) o;
                        if (data.status.equals("y")) {
                            showTopUpDetail(data.result);
                        }
                    }
                }, context, true), topUpId);
    }
}
