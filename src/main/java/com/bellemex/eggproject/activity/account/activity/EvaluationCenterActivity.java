/*
 * Shows two lists on one screen with a two-tab header. Tapping a tab row hides one fragment and
 * shows the other in the fl_order container. It also recolours the labels and underline to mark
 * the active tab. initEvaluationFragments reuses fragments found by tag, so a recreated activity
 * does not stack duplicates. It adds only the first fragment up front; the second is added when
 * its tab is first chosen. Returning from another activity refreshes both fragments.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.fragment.EvaluationListFrag;
import com.bellemex.eggproject.activity.account.fragment.ToEvaluationFrag;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 待评价/已评价
 */
public class EvaluationCenterActivity extends BaseActivity {

    @Bind(R.id.rl_to_evaluation)
    RelativeLayout rl_to_evaluation;
    @Bind(R.id.rl_have_evaluation)
    RelativeLayout rl_have_evaluation;
    @Bind(R.id.tv_to_evaluation)
    TextView tv_to_evaluation;
    @Bind(R.id.tv_have_evaluation)
    TextView tv_have_evaluation;
    @Bind(R.id.view_to_evaluation)
    View view_to_evaluation;
    @Bind(R.id.view_have_evaluation)
    View view_have_evaluation;

    /**
     * Kept under the "toEvaluate" tag and added to fl_order at startup, so it is the list shown
     * first.
     */
    private EvaluationListFrag toEvaluateFragment;

    /**
     * Created at startup, but added under the "haveEvaluation" tag only when its tab is first
     * selected.
     */
    private ToEvaluationFrag haveEvaluationFragment;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_evaluation_center);
        inflateTitleModel();
        setTitleText("评价中心");
        // The views are bound before the tab methods can run, since those methods recolour labels.
        // Fragment setup follows setContentView, so fl_order exists when the add transaction runs.
        ButterKnife.bind(this);
        initEvaluationFragments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments are refreshed whatever the requestCode or resultCode.
        haveEvaluationFragment.onRefresh();
        toEvaluateFragment.onRefresh();
    }

    @OnClick(R.id.rl_to_evaluation)
    public void toEvaluate() {
        // Returning early when the tab is already visible skips a needless transaction and leaves
        // the header as it is.
        if (toEvaluateFragment.isVisible()) return;
        // No add is needed here because initEvaluationFragments already added this fragment.
        // commitAllowingStateLoss does not throw after the state is saved, but the change can be
        // lost on restore.
        getSupportFragmentManager().beginTransaction().hide(haveEvaluationFragment).show(toEvaluateFragment).commitAllowingStateLoss();
        // The active label turns red and the other turns text_fourth_color. Only the active tab's
        // underline stays visible.
        tv_to_evaluation.setTextColor(getResources().getColor(R.color.red));
        tv_have_evaluation.setTextColor(getResources().getColor(R.color.text_fourth_color));
        view_to_evaluation.setVisibility(View.VISIBLE);
        view_have_evaluation.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_have_evaluation)
    public void haveEvaluation() {
        if (haveEvaluationFragment.isVisible()) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added with its tag only on the first switch. Later switches just hide
        // and show.
        if (!haveEvaluationFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_order, haveEvaluationFragment, "haveEvaluation");
        }
        fragmentTransaction.hide(toEvaluateFragment);
        fragmentTransaction.show(haveEvaluationFragment).commitAllowingStateLoss();
        tv_have_evaluation.setTextColor(getResources().getColor(R.color.red));
        tv_to_evaluation.setTextColor(getResources().getColor(R.color.text_fourth_color));
        view_to_evaluation.setVisibility(View.GONE);
        view_have_evaluation.setVisibility(View.VISIBLE);
    }

    private void initEvaluationFragments() {
        // After recreation, the fragment manager restores fragments. Looking them up by tag reuses
        // them instead of building new ones.
        toEvaluateFragment = (EvaluationListFrag) getSupportFragmentManager().findFragmentByTag("toEvaluate");
        haveEvaluationFragment = (ToEvaluationFrag) getSupportFragmentManager().findFragmentByTag("haveEvaluation");
        if (haveEvaluationFragment == null) haveEvaluationFragment = new ToEvaluationFrag();
        // A restored toEvaluate fragment is already in the container, so no add is needed.
        // Otherwise it is created and added, and becomes the default visible list.
        if (toEvaluateFragment != null) return;
        toEvaluateFragment = new EvaluationListFrag();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_order, toEvaluateFragment, "toEvaluate").commitAllowingStateLoss();
    }
}
