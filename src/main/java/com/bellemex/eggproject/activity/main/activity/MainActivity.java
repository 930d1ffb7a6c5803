/*
 * Hosts five bottom tabs over a pager of fragments and layers optional overlays on top: a banner
 * overlay, a login prompt and an authentication prompt. Every tab change funnels into selectTab,
 * whether it comes from a tab click, a pager callback, a routed or new intent, or a local
 * broadcast. selectTab keeps the current index, tab highlight, pager page, per-tab refreshes and
 * overlay visibility in step. The fragments list must follow tab order because later code casts
 * fragments by fixed index. On first window focus the app version is checked, and only when no
 * update is reported are banners fetched and shown.
 */
package com.bellemex.eggproject.activity.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.update.AppUpdater;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.AuthenticationActivity;
import com.bellemex.eggproject.activity.account.fragment.MyCentreFrag;
import com.bellemex.eggproject.activity.account.security.AccountNavigator;
import com.bellemex.eggproject.activity.cornucopia.fragment.TreasureActivity;
import com.bellemex.eggproject.activity.energystation.fragment.EnergyHomeFragment;
import com.bellemex.eggproject.activity.freeconvertibility.fragment.CoinsHomeFragment;
import com.bellemex.eggproject.activity.fullreturn.bonus.BonusActivity;
import com.bellemex.eggproject.activity.main.pager.PageFragmentAdapter;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.UserInfoResult;
import com.bellemex.eggproject.entity.VersionResult;
import com.bellemex.eggproject.entity.banner.HomeBannerRep;
import com.bellemex.eggproject.entity.banner.HomeBannerResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;
import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.push.EggIntentService;
import com.bellemex.eggproject.push.EggPushService;
import com.bellemex.eggproject.push.GeTuiPushReceiver;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.util.NotificationDispatcher;
import com.bellemex.eggproject.util.ScreenUtil;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.NoScrollViewPager;
import com.bellemex.eggproject.widget.dialog.UpdateDialog;
import com.bellemex.eggproject.widget.adver.ImageIndexUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * Registers the activity with the router for "main" and "main/:index", with index parsed as an
 * int. The "index" extra, read in initViews and onNewIntent, picks the tab and defaults to 0.
 */
@Router(value = {"main", "main/:index"}, intParams = "index")
public class MainActivity extends BaseActivity implements AccountNavigator.AccountPresenterCallback {
    // Position i in this array is tab i in mTextTitles, the fragments list and selectTab.
    @Bind({R.id.btn_home, R.id.btn_all_back, R.id.btn_bonus, R.id.btn_treasure, R.id.btn_my})
    LinearLayout[] mTableLinearLayouts = new LinearLayout[5];
    // updateTabState colours the selected entry red and all the others text_seventh_color.
    @Bind({R.id.tv_home, R.id.tv_all_back, R.id.tv_bonus, R.id.tv_treasure, R.id.tv_my})
    TextView[] mTextTitles = new TextView[5];
    // One ImageView per banner, rebuilt by buildBannerViews and served directly as pages by
    // BannerPagerAdapter.
    private ImageView[] bannerViews;
    // Null until the first showBannerLayout call inflates stub_banner; hideBannerLayout checks for
    // this.
    private View bannerLayout;
    @Bind(R.id.viewpager_container)
    NoScrollViewPager viewPager;
    // Click handlers read this list by position at click time, so it must match bannerViews.
    private Vector<HomeBannerRep> banners;
    // Created at most once; later showUpdateDialog calls reuse the same dialog.
    private UpdateDialog updateDialog;
    // Assigned only inside showBannerLayout, so buildBannerViews must run after it.
    private ImageIndexUtil bannerIndicator;
    // Tab order: 0 EnergyHomeFragment, 1 CoinsHomeFragment, 2 BonusActivity, 3 TreasureActivity, 4
    // MyCentreFrag. The casts in the receiver, onActivityResult and the refresh methods rely on
    // this order.
    private List<Fragment> fragments = new ArrayList<Fragment>();
    // Time of the last back press that only showed the exit toast. Because it starts at 0, the
    // first press always just warns.
    private long lastBackPressedTime = 0;
    // Last index passed to selectTab; the "refresh" broadcast uses it to reselect the same tab.
    private int currentIndex = 0;
    // Focus can be gained many times, so this flag limits the version check to one run.
    private boolean versionChecked = false;
    // Each boolean extra is tested on its own, so one broadcast can trigger several of these
    // actions in turn.
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean refresh = intent.getBooleanExtra("refresh", false);
            if (refresh) {
                // Reselecting the current tab reruns its refresh and overlay checks without moving
                // to another page.
                selectTab(currentIndex);
            }
            boolean myRefresh = intent.getBooleanExtra("my_refresh", false);
            if (myRefresh) {
                selectTab(4);
            }
            boolean getCartCountCustom = intent.getBooleanExtra("getCartCountCustom", false);
            if (getCartCountCustom) {
                // Reloads tab 0 in place without switching tabs.
                EnergyHomeFragment fragment = (EnergyHomeFragment) fragments.get(0);
                fragment.reloadData();
            }

        }
    };
    // Null until stub_login is first inflated; it covers tabs 2 to 4 while no user is signed in.
    private View loginLayout;
    // Null until stub_investment is first inflated; it is shown only on tab 3 after the profile
    // check.
    private View investmentLayout;
    private AccountNavigator accountNavigator = new AccountNavigator(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableCustomActionBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);
        // Must follow setContentView so the views exist. initViews then relies on the bound arrays
        // and viewPager.
        ButterKnife.bind(this);
        initViews();
        // Stays registered until onDestroy unregisters it.
        registerRefreshReceiver();
        initPush();
        KefuChatHelper.getInstance().initAccount();
        //注册的个推推送 在MainActivty
        registerPush();
    }

    // Sends the current version name to the server. A "y" status opens the update dialog; any
    // other status loads the banners instead, so banners never appear while an update is offered.
    private void checkVersion() {
        ShopService manager = ShopService.getInstance();
        manager.loadVersion(new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                final VersionResult versionResult = (VersionResult) o;
                if (versionResult.status.equals("y")) {
                    showUpdateDialog(versionResult);
                } else {
                    loadBanners();
                }
            }
        }, this, false), EggApplication.getVersionName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is never reset, so later focus changes do not repeat the check.
        if (hasFocus && !versionChecked) {
            versionChecked = true;
            checkVersion();
        }
    }

    // Chooses the dialog by update_status. "0" offers an optional background download. "1"
    // downloads on confirm and ends the process on confirm or dismiss. "2" shows the no-argument
    // dialog, and dismissing it ends the process. Any other status builds nothing, so nothing is
    // shown.
    private void showUpdateDialog(final VersionResult versionResult) {
        if (updateDialog == null) {
            if (versionResult.result.update_status.equals("0")) {
                updateDialog = UpdateDialog.create(this, new UpdateDialog.UpdateListener() {
                    @Override
                    public void onUpdateConfirm(boolean update) {
                        if (update) {
                            //下载
                            new AppUpdater(getApplicationContext(), versionResult.result.android_link, "小巨蛋", versionResult.result.update_title).startDownload();
                            ToastUtils.showToast(MainActivity.this, "后台更新中...");
                        }
                    }
                }, false, versionResult.result.update_title, versionResult.result.update_info);
            } else if (versionResult.result.update_status.equals("1")) {
                updateDialog = UpdateDialog.create(this, new UpdateDialog.UpdateListener() {
                    @Override
                    public void onUpdateConfirm(boolean update) {
                        if (update) {
                            //下载
                            new AppUpdater(getApplicationContext(), versionResult.result.android_link, "小巨蛋", versionResult.result.update_title).startDownload();
                            ToastUtils.showToast(MainActivity.this, "退出并更新中...");
                            // Finishes the activity and then ends the whole process, so nothing of
                            // the app keeps running after the confirm.
                            MainActivity.this.finish();
                            System.exit(0);
                        }
                    }
                }, true, versionResult.result.update_title, versionResult.result.update_info);
                // Dismissing without confirming also ends the process, so this branch leaves no
                // way to keep using the app.
                updateDialog.setDismissListener(new UpdateDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        MainActivity.this.finish();
                        System.exit(0);
                    }
                });
            } else if (versionResult.result.update_status.equals("2")) {
                updateDialog = UpdateDialog.create(this);
                updateDialog.setDismissListener(new UpdateDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        MainActivity.this.finish();
                        System.exit(0);
                    }
                });
            }
        }
        if (updateDialog != null) {
            // Shown centred, with no offset, over the window that holds viewPager.
            updateDialog.showAtLocation(viewPager, Gravity.CENTER, 0, 0);
        }
    }

    private void registerPush() {
        // Payloads from the push receiver go to NotificationDispatcher with this activity as
        // context; null payloads are dropped.
        GeTuiPushReceiver.setListener(new GeTuiPushReceiver.PayloadListener() {
            @Override
            public void onPayload(String payload) {
                if (payload != null) {
                    NotificationDispatcher.dispatchNotification(MainActivity.this, payload);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A re-delivered intent without an index extra falls back to tab 0.
        int index = intent.getIntExtra("index", 0);
        selectTab(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result reloads tab 0, whatever the request code.
        EnergyHomeFragment fragment = (EnergyHomeFragment) (fragments.get(0));
        fragment.reloadData();

        // Only request code 153 also rebinds the tab-2 fragment.
        if (requestCode == 153) {
            BonusActivity activity = (BonusActivity) fragments.get(2);
            activity.bindActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Exit needs two presses within 2000 ms. A press at t=10000 shows the toast and stores
            // 10000. A press at 11500 gives a gap of 1500, which is not over 2000, so finish runs.
            // A press at 12500 instead gives 2500 and just warns again.
            if ((System.currentTimeMillis() - lastBackPressedTime) > 2000) {
                ToastUtils.showToast(MainActivity.this, "再按一次退出小巨蛋");
                lastBackPressedTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    // Requests banners with the argument "8". An empty result hides the overlay. Otherwise the
    // list is copied, the overlay is inflated or shown, and the banner pages are built.
    private void loadBanners() {
        //请求banner 的android端图标
        ShopService service = ShopService.getInstance();
        service.loadBanners(new ProgressSubscriber<HomeBannerResult>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                final HomeBannerResult bannerResult = (HomeBannerResult) o;
                if (CollectionUtils.isEmpty(bannerResult.result)) {
                    hideBannerLayout();
                } else {
                    banners = new Vector<>(bannerResult.result);
                    // Must run before showBanners, because it assigns bannerIndicator, which
                    // buildBannerViews uses.
                    showBannerLayout();
                    showBanners();
                }
            }
        }, this, false), "8");
    }

    private void initPush() {
        // Initialises the push SDK with EggPushService, then registers EggIntentService, both on
        // the application context.
        PushManager.getInstance().initialize(this.getApplicationContext(), EggPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), EggIntentService.class);
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only this action is accepted, and only through LocalBroadcastManager, which delivers
        // broadcasts sent within this app's process.
        filter.addAction("EGG_MAIN_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }

    // Wires tab clicks, then builds the five fragments in tab order and hands them to the adapter.
    // The starting tab is selected last because selectTab needs the adapter set and the fragments
    // list filled.
    private void initViews() {
        bindTabClicks();
        viewPager.setNoScroll(true);
        EnergyHomeFragment energyHomeFragment = new EnergyHomeFragment();
        CoinsHomeFragment coinsHomeFragment = new CoinsHomeFragment();
        BonusActivity bonusActivity = new BonusActivity();
        TreasureActivity treasureActivity = new TreasureActivity();
        MyCentreFrag myCentreFragment = new MyCentreFrag();

        fragments.add(energyHomeFragment);
        fragments.add(coinsHomeFragment);
        fragments.add(bonusActivity);
        fragments.add(treasureActivity);
        fragments.add(myCentreFragment);
        PageFragmentAdapter adapter = new PageFragmentAdapter(getSupportFragmentManager(), viewPager, fragments);
        adapter.setPageListener(new PageFragmentAdapter.PageListener() {
            @Override
            public void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected2(int position) {
                // Page changes reported by the adapter also go through selectTab, so the tab
                // highlight and overlays follow the pager.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged2(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        int tabId = getIntent().getIntExtra("index", 0);
        selectTab(tabId);
    }

    // Each listener captures its own copy of the loop index, so tab i always selects page i. All
    // five array slots must already be filled by ButterKnife.
    public void bindTabClicks() {
        for (int i = 0; i < 5; i++) {
            final int tabId = i;
            mTableLinearLayouts[tabId].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tabId);
                }
            });
        }
    }

    // Records the index, repaints all five tabs, moves the pager, runs the refresh for tabs 1, 2
    // and 4, then decides both overlays. Callers must pass 0 to 4, since the index goes straight
    // into array and list lookups.
    public void selectTab(int index) {//设置不同按钮被选中的情况
        this.currentIndex = index;
        for (int i = 0; i < 5; i++) {
            updateTabState(i, index);
        }
        viewPager.setCurrentItem(index);
        refreshAccountFragment(index);
        refreshFreeConvertibilityFragment(index);
        refreshFullReturnFragment(index);
        updateLoginView(index);
        updateInvestmentView(index);
    }

    // Here index is the tab being painted and tabId is the selected one, as passed from the loop
    // in selectTab. Only the matching tab becomes selected and red.
    private void updateTabState(int index, int tabId) {
        if (tabId == index) {
            mTableLinearLayouts[index].setSelected(true);
            mTextTitles[index].setTextColor(getResources().getColor(R.color.red));
        } else {
            mTableLinearLayouts[index].setSelected(false);
            mTextTitles[index].setTextColor(getResources().getColor(R.color.text_seventh_color));
        }
    }

    // Runs on every selection of tab 2, including reselection through the refresh broadcast.
    private void refreshFullReturnFragment(int index) {
        if (index == 2) {
            BonusActivity activity = (BonusActivity) fragments.get(index);
            activity.bindActivity();
        }
    }

    // Refreshes the tab-1 fragment's user data on every selection of tab 1.
    private void refreshFreeConvertibilityFragment(int index) {
        if (index == 1) {
            CoinsHomeFragment fragment = (CoinsHomeFragment) fragments.get(index);
            fragment.refreshUserCentre();
        }
    }

    // Rebinds the tab-4 fragment on every selection of tab 4.
    private void refreshAccountFragment(int index) {//我的界面
        if (index == 4) {
            MyCentreFrag fragment = (MyCentreFrag) fragments.get(index);
            fragment.bindActivity();
        }
    }

    // Tabs 2, 3 and 4 show the login overlay while EggApplication.currentUser is null; every other
    // tab hides it. For example, tab 3 with no user shows it, and tab 0 always hides it.
    private void updateLoginView(int index) {
        if (index == 2 || index == 4 || index == 3) {
            if (EggApplication.currentUser == null) {
                showLoginLayout();
            } else {
                hideLoginLayout();
            }
        } else {
            hideLoginLayout();
        }
    }

    // For tab 3 with a signed-in user, a server call decides the overlay; any other tab hides it
    // at once.
    private void updateInvestmentView(int index) {
        if (index == 3) {//藏珍阁的认证
            if (EggApplication.currentUser != null) {
                checkAuthentication(index);
            }
        } else {
            hideInvestmentLayout();
        }
    }

    // Shows the overlay only when name, id_no and pay_number are all empty, and hides it if any
    // one is filled. A status other than "y" leaves the overlay as it was.
    private void checkAuthentication(final int index) {
        //校验用户是否认证（3要素）
        EggApi eggApi = EggApi.getInstance();
        eggApi.getUserInfo(new ProgressSubscriber<UserInfoResult>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                UserInfoResult result = (UserInfoResult) o;
                if (result.status.equals("y")) {
                    if (TextUtils.isEmpty(result.result.name) && TextUtils.isEmpty(result.result.id_no) && TextUtils.isEmpty(result.result.pay_number)) {
                        showInvestmentLayout();
                    } else {
                        hideInvestmentLayout();
                    }
                }
            }
        }, this, false));
    }

    // Sizes the banner pager from screen width: height is 0.8 of the width and width is half of
    // it. For example, 1080 px gives 864 by 540. Page changes move the indicator.
    private void showBanners() {//设置banner
        buildBannerViews();
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics(this);
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
        // This is the banner pager, not the tab pager bound to viewpager_container.
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewPager);
        viewpager.setPageMargin(this.getResources().getDimensionPixelOffset(R.dimen.ui_5_dip));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
        lp.height = (int) ((dm.widthPixels * 0.8));
        lp.width = dm.widthPixels / 2;
        viewpager.setLayoutParams(lp);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                bannerIndicator.setSelectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewpager.setAdapter(pagerAdapter);
    }

    private void buildBannerViews() {
        // The indicator gets the banner count and is hidden for zero or one banner.
        bannerIndicator.setTotal(CollectionUtils.size(banners));
        bannerIndicator.setVisibility(CollectionUtils.size(banners) <= 1 ? View.GONE : View.VISIBLE);
        bannerViews = new ImageView[CollectionUtils.size(banners)];
        for (int i = 0; i < bannerViews.length; i++) {
            ImageView imageView = new ImageView(this);
            final int tabId = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty links do nothing. Links starting with http: open WebActivity with the
                    // banner's title and link, and any other link goes to Routers.open. Both paths
                    // close the overlay.
                    if (!TextUtils.isEmpty(banners.get(tabId).link)) {
                        if (banners.get(tabId).link.startsWith("http:")) {
                            Intent intent = new Intent(MainActivity.this, WebActivity.class);
                            intent.putExtra("title", banners.get(tabId).title);
                            intent.putExtra("url", banners.get(tabId).link);
                            startActivity(intent);
                            hideBannerLayout();
                        } else {
                            Routers.open(MainActivity.this, banners.get(tabId).link);
                            hideBannerLayout();
                        }
                    }
                }
            });
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The desc path is made absolute before loading, and FIT_XY stretches the image to
            // fill the page.
            ImageLoader.getInstance().loadImage(this, UrlBuilder.toAbsoluteUrl(banners.get(i).desc), imageView);
            bannerViews[i] = imageView;
        }
    }

    @Override
    public void onSuccess() {
    }

    // The stub is inflated only once; later calls just make the kept view visible again. Tapping
    // tv_experience or the overlay background hides it.
    public void showBannerLayout() {
        if (bannerLayout == null) {
            bannerLayout = ((ViewStub) findViewById(R.id.stub_banner)).inflate();
            TextView experience = (TextView) bannerLayout.findViewById(R.id.tv_experience);
            bannerIndicator = (ImageIndexUtil) bannerLayout.findViewById(R.id.ii_index);
            experience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideBannerLayout();
                }
            });
            bannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideBannerLayout();
                }
            });
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    // Pages are the prebuilt ImageViews themselves, so each view is its own key and
    // isViewFromObject compares by identity. The count follows bannerViews.
    public class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so the page can be added again
            // later without being rebuilt.
            container.removeView(bannerViews[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(bannerViews[position]);
            return bannerViews[position];
        }
    }

    // Does nothing until the overlay has been inflated once; the other hide methods follow the
    // same rule.
    public void hideBannerLayout() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    // Inflates stub_login on first use and sends register and login taps to AccountRouter. The
    // empty background listener takes other taps, so they do not reach the tab content beneath.
    public void showLoginLayout() {
        if (loginLayout == null) {
            loginLayout = ((ViewStub) findViewById(R.id.stub_login)).inflate();
            TextView register = (TextView) loginLayout.findViewById(R.id.tv_register);
            TextView login = (TextView) loginLayout.findViewById(R.id.tv_login);
            register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountRouter.openRegister(MainActivity.this);
                }
            });
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountRouter.openLogin(MainActivity.this);
                }
            });
            loginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoginLayout() {
        if (loginLayout != null) {
            loginLayout.setVisibility(View.GONE);
        }
    }

    // Inflates stub_investment on first use. tv_my_investment opens AuthenticationActivity, and
    // the empty background listener takes other taps.
    public void showInvestmentLayout() {
        if (investmentLayout == null) {
            investmentLayout = ((ViewStub) findViewById(R.id.stub_investment)).inflate();
            TextView register = (TextView) investmentLayout.findViewById(R.id.tv_my_investment);
            register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, AuthenticationActivity.class));
                }
            });
            investmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            investmentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideInvestmentLayout() {
        if (investmentLayout != null) {
            investmentLayout.setVisibility(View.GONE);
        }
    }
}
