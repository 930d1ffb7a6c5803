package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.tv_new_version)
    TextView tv_new_version;
    @Bind(R.id.tv_quick_update)
    TextView tv_quick_update;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        // Binding must follow setContentView so the IDs resolve in the loaded layout, and must
        // come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("关于我们");
        initViews();
    }

    @OnClick(R.id.tv_new_version)
    public void update() {
        try {

            String packageName = EggApplication.getAppContext().getPackageName();
            // Without a package name there is no listing to open, so the tap does nothing.
            if(TextUtils.isEmpty(packageName)) return;
            // Open this app's page in the market
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent i = new Intent( Intent.ACTION_VIEW, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initViews() {
        tv_new_version.setVisibility(View.VISIBLE);
        tv_quick_update.setVisibility(View.GONE);
    }
}
