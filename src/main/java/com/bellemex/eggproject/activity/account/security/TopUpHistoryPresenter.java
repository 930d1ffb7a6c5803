/*
 * Keeps one TopUpRequest and shows its result through TopUpHistoryView when that result is
 * non-null, "y" and non-empty. The constructor only creates and wires the request, and payTopUp is
 * what sends it, so payTopUp must follow construction. Each loadTopUpList call replaces the
 * request with a new one.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.entity.TopUpData;
import com.bellemex.eggproject.entity.TopUpResult;
import com.bellemex.eggproject.net.TopUpRequest;
import com.bellemex.eggproject.auth.retry.ResultCallback;

import java.util.ArrayList;

public class TopUpHistoryPresenter {

    public interface TopUpHistoryView {
        void showTopUpList(ArrayList<TopUpData> data);
    }

    private TopUpHistoryView view;
    private TopUpRequest request;

    public TopUpHistoryPresenter(TopUpHistoryView view) {
        this.view = view;
        loadTopUpList();
    }

    public void loadTopUpList() {
        request = new TopUpRequest();
        request.setCallback(new ResultCallback<TopUpResult>() {
            @Override
            public void onResult(TopUpResult rep) {
                // Null, non-"y" or empty results produce no call, so the view keeps whatever it
                // showed before.
                if (rep != null && rep.status.equals("y") && !CollectionUtils.isEmpty(rep.result)) {
                    view.showTopUpList(rep.result);
                }
            }
        });
    }

    public void payTopUp(Context context) {
        request.requestTopUp(context);
    }

}
