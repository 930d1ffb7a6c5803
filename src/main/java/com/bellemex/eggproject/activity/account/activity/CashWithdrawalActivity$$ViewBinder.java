/*
 * Connects CashWithdrawalActivity's annotated fields and click methods to views in its layout.
 * bind looks up each id in the source, casts it into the target field, and attaches debounced
 * click listeners that call commit or allWithdrawal. unbind clears the fields again.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class CashWithdrawalActivity$$ViewBinder<T extends CashWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source, and the description string
        // only labels that error. The same view is stored in tv_commit and also given the commit
        // listener.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commit'");
        target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        target.tv_bank_card = finder.castView(finder.findRequiredView(source, R.id.tv_bank_card, "field 'tv_bank_card'"), R.id.tv_bank_card, "field 'tv_bank_card'");
        target.tv_can_price = finder.castView(finder.findRequiredView(source, R.id.tv_can_price, "field 'tv_can_price'"), R.id.tv_can_price, "field 'tv_can_price'");
        target.et_withdrawal = finder.castView(finder.findRequiredView(source, R.id.et_withdrawal, "field 'et_withdrawal'"), R.id.et_withdrawal, "field 'et_withdrawal'");
        // tv_all_withdrawal gets a listener but no field, so unbind has nothing to clear for it.
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
        // released.
        view = finder.findRequiredView(source, R.id.tv_all_withdrawal, "method 'allWithdrawal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allWithdrawal();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views. The listeners set in
        // bind stay on the views themselves.
        target.tv_commit = null;
        target.tv_bank_card = null;
        target.tv_can_price = null;
        target.et_withdrawal = null;
    }
}
