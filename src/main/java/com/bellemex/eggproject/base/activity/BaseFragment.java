/*
 * Fixes a setup order for fragments: onAttach stores the context and casts it to BaseActivity,
 * onCreate calls initData, onCreateView inflates getLayoutId and calls initViews, and
 * onActivityCreated calls onActivityReady. The inflated view is kept after its view is destroyed
 * and reused later.
 */
package com.bellemex.eggproject.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    public static final String TAG = BaseFragment.class.getSimpleName();
    protected Context context;
    protected BaseActivity activity;
    protected View fragmentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        bindActivity();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    protected void releaseResources() {
    }

    private void bindActivity() {
        // The host must extend BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityReady();
    }

    protected void onActivityReady() {
    }

    /**
     * Valid only after onCreateView has inflated the layout; before that it throws.
     */
    protected View findView(int id) {
        if (null == fragmentView) {
            throw new NullPointerException("mFragmentView is null");
        }
        return fragmentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the cached view means initViews runs once per fragment instance, so view state
        // survives a trip through the back stack.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(getLayoutId(), container, false);
            initViews();
        }
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old container, since a view that still has a parent
        // cannot be added to a new one when onCreateView returns it again.
        if (fragmentView != null && (ViewGroup) fragmentView.getParent() != null) {
            ViewGroup parent = (ViewGroup) fragmentView.getParent();
            parent.removeView(fragmentView);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();
}
