/*
 * Shows the signed-in user's account figures and routes taps on the centre's entries to other
 * screens. Data comes from CashPresenter: bindActivity asks it to load at most once per five
 * seconds, its callback stores the UserCentreRep and renders it through showUserInfo, and
 * clearUserInfo resets the screen when no user is signed in. Top-up and withdrawal first run a
 * bank card check whose callback reads withdrawMode to pick the screen, and the investment entry
 * fetches a page address through ColorRequest before opening it. The presenter and ColorRequest
 * exist only after onActivityReady, while the card checker is created during initViews.
 */
package com.bellemex.eggproject.activity.account.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellemex.applibrary.glide.CircleCrop;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.AlertsActivity;
import com.bellemex.eggproject.activity.account.activity.AuthenticationActivity;
import com.bellemex.eggproject.activity.account.activity.CashWithdrawalActivity;
import com.bellemex.eggproject.activity.account.activity.EvaluationCenterActivity;
import com.bellemex.eggproject.activity.account.activity.TopUpActivity;
import com.bellemex.eggproject.activity.account.activity.UserInfoActivity;
import com.bellemex.eggproject.activity.account.security.CashPresenter;
import com.bellemex.eggproject.activity.cornucopia.activity.ColorWebActivity;
import com.bellemex.eggproject.activity.fullreturn.NativeRouter;
import com.bellemex.eggproject.activity.giftbag.activity.MyGiftActivity;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.color.ColorRequest;
import com.bellemex.eggproject.api.presenter.BankCardChecker;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.entity.CheckCardData;
import com.bellemex.eggproject.entity.ColorResult;
import com.bellemex.eggproject.entity.user.UserCentreRep;

import java.util.Calendar;

public class MyCentreFrag extends BaseFragment implements OnClickListener{
	
	private LinearLayout myOrderLayout,systemSettingLayout,topUpLayout,withdrawalLayout,
			invitationLayout,notificationLayout,giftLayout, balanceLayout,totalIncomeLayout,
			cashBackLayout,myCashLayout, invitationExchangeLayout,evaluationCenterLayout;
	
	private RelativeLayout totalCoinsLayout, bonusLayout, investmentLayout;
	
	/**
	 * Latest user-centre data from the presenter callback; null until the first load returns, and
	 * showUserInfo does nothing while it is null.
	 */
	private UserCentreRep userCentre;
	private CashPresenter userCentreManager;
	private BankCardChecker cardCheckRequest;
	private ColorRequest infoRequest;
	
	private TextView userNameView, totalBalanceView, balanceView, totalIncomeView, cashBackView, totalCoinsView,
			perCoinsView, bonusView,todayBonusView, investmentView,perInvestmentView;
	
	private ImageView serviceIcon, logoView;
	
	/**
	 * Time in milliseconds of the last accepted bindActivity call; starting at 0 lets the first
	 * call through.
	 */
	private long lastRefreshTime = 0;

	/**
	 * Set by the click before the card check starts and read later in its callback, so the screen
	 * opened follows the last top-up or withdrawal tap made.
	 */
	private int withdrawMode = 0;//0充值，1提现
	
	@Override
	protected int getLayoutId() {
		return R.layout.frag_my_layout;
	}
	
	@Override
	protected void initViews() {
		userNameView = (TextView) findView(R.id.tv_user_name);
		totalBalanceView = (TextView) findView(R.id.tv_total_balance);
		balanceView = (TextView) findView(R.id.tv_balance);
		totalIncomeView = (TextView) findView(R.id.tv_total_income);
		totalCoinsView = (TextView) findView(R.id.tv_total_coins);
		cashBackView = (TextView) findView(R.id.tv_cash_back);
		perCoinsView = (TextView) findView(R.id.tv_per_coins);
		bonusView = (TextView) findView(R.id.tv_bonus);
		todayBonusView = (TextView) findView(R.id.tv_today_bonus);
		investmentView = (TextView) findView(R.id.tv_investment);
		perInvestmentView = (TextView) findView(R.id.tv_per_investment);

		logoView = (ImageView) findView(R.id.iv_logo);
		serviceIcon = (ImageView) findView(R.id.iv_service);

		myOrderLayout = (LinearLayout) findView(R.id.ll_my_order);
		systemSettingLayout = (LinearLayout) findView(R.id.ll_system_setting);
		topUpLayout = (LinearLayout) findView(R.id.ll_top_up);
		withdrawalLayout = (LinearLayout) findView(R.id.ll_withdrawal);
		invitationLayout = (LinearLayout) findView(R.id.ll_invitation);
		notificationLayout = (LinearLayout) findView(R.id.ll_notification);
		giftLayout = (LinearLayout) findView(R.id.ll_gift_send);

		balanceLayout = (LinearLayout) findView(R.id.ll_balance);
		totalIncomeLayout = (LinearLayout) findView(R.id.ll_total_income);
		cashBackLayout = (LinearLayout) findView(R.id.ll_cash_back);

		invitationExchangeLayout = (LinearLayout) findView(R.id.ll_invitation_exchange);
		evaluationCenterLayout = (LinearLayout)findView(R.id.ll_evaluation_center);

		myCashLayout = (LinearLayout)findView(R.id.ll_my_cash);

		totalCoinsLayout = (RelativeLayout) findView(R.id.rl_total_coins);
		bonusLayout = (RelativeLayout) findView(R.id.rl_bonus);
		investmentLayout = (RelativeLayout) findView(R.id.rl_my_investment);
		
		bindListeners();
	}

	/**
	 * Nothing is prepared here; the presenter and ColorRequest are built in onActivityReady
	 * instead.
	 */
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void onActivityReady() {
		// 初始化页面
		userCentreManager = new CashPresenter();
		// The callback stores the response first because showUserInfo reads the userCentre field,
		// not a parameter.
		userCentreManager.setUserCentreCallback(new CashPresenter.UserCentreCallback() {

			@Override
			public void onUserCentreLoaded(UserCentreRep rep) {
				userCentre = rep;
				showUserInfo();
			}

		});

		infoRequest = new ColorRequest();
		infoRequest.setCallback(new ResultCallback<ColorResult>() {

			@Override
			public void onResult(ColorResult result) {
				// On success result.info becomes the url extra of ColorWebActivity with an empty
				// title; other statuses open nothing.
				if (result.status.equals("y")) {					
					Intent intent = new Intent(context, ColorWebActivity.class);
					intent.putExtra("title", "");
					intent.putExtra("url", result.info);
					context.startActivity(intent);
				}
			}
		});

	}
	
	private void bindListeners() {
		serviceIcon.setOnClickListener(this);
		logoView.setOnClickListener(this);
		myOrderLayout.setOnClickListener(this);
		systemSettingLayout.setOnClickListener(this);
		topUpLayout.setOnClickListener(this);
		withdrawalLayout.setOnClickListener(this);
		invitationLayout.setOnClickListener(this);
		notificationLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		totalIncomeLayout.setOnClickListener(this);
		cashBackLayout.setOnClickListener(this);
		invitationExchangeLayout.setOnClickListener(this);
		evaluationCenterLayout.setOnClickListener(this);
		myCashLayout.setOnClickListener(this);
		totalCoinsLayout.setOnClickListener(this);
		bonusLayout.setOnClickListener(this);
		investmentLayout.setOnClickListener(this);

		// The checker is created here, during initViews, so it is ready by the time the listeners
		// set above can fire.
		checkBankCard();
	}

	private void checkBankCard(){
		cardCheckRequest = new BankCardChecker();
		cardCheckRequest.setCallback(new ResultCallback<CheckCardData>() {
			@Override
			public void onResult(CheckCardData data) {
				// A non-null result is taken as a bound card: withdrawMode 0 opens TopUpActivity
				// and 1 opens CashWithdrawalActivity. A null result shows a toast asking to bind a
				// bank card and opens AuthenticationActivity.
				if (data != null ){
					if( withdrawMode==0 ){
						startActivity(new Intent(context, TopUpActivity.class));
					}else{
						startActivity(new Intent(context, CashWithdrawalActivity.class));
					}
				}else {
					ToastUtils.showToast(context, "请绑定银行卡");
					startActivity(new Intent(context, AuthenticationActivity.class));
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// Listeners are also set on ll_balance, ll_total_income and ll_cash_back, but with no case
		// here those taps do nothing.
		switch (v.getId()) {
		case R.id.iv_service:
			KefuChatHelper.startKefuChat(context);
			break;
		case R.id.iv_logo:
			startActivity(new Intent(context, UserInfoActivity.class));
			break;

		case R.id.ll_my_cash:
			AccountRouter.openMyCash(context);

			break;
		case R.id.ll_top_up:
			// withdrawMode is written before load so the check's callback knows which screen the
			// check was for.
			withdrawMode = 0;
			cardCheckRequest.load(context);
			break;

		case R.id.ll_withdrawal:
			withdrawMode = 1;
			cardCheckRequest.load(context);
			break;

		case R.id.ll_gift_send:
			startActivity(new Intent(context, MyGiftActivity.class));
			break;

		case R.id.ll_my_order:
			AccountRouter.openGoodsOrder(context,"",0);
			break;
		
		case R.id.ll_notification:
			startActivity(new Intent(context, AlertsActivity.class));
			break;

		case R.id.ll_invitation:
			AccountRouter.openFriendInvitation(context);
			break;

		case R.id.ll_evaluation_center:
			startActivity(new Intent(context, EvaluationCenterActivity.class));
			break;

		// The web page address carries the current user's m_id, so EggApplication.currentUser must
		// be non-null when this entry is tapped.
		case R.id.ll_invitation_exchange:
			intent = new Intent(context,WebActivity.class);
			intent.putExtra("title","");
			intent.putExtra("url","http://n2.app.example/v1/invite/inviteCodeExchange.html?m_id="+ EggApplication.currentUser.m_id);
			startActivity(intent);
			break;
		// The settings entry and the logo both open UserInfoActivity.
		case R.id.ll_system_setting:
			startActivity(new Intent(context, UserInfoActivity.class));
			break;
		case R.id.rl_total_coins:
			AccountRouter.openIntegralManagement(context);
			break;
		case R.id.rl_bonus:

			NativeRouter.openBonusManagement(context);
			break;

		// Opens nothing directly; the page opens from the ColorRequest callback set in
		// onActivityReady when the "user_info" request succeeds.
		case R.id.rl_my_investment:
			infoRequest.load(context,"user_info");
			break;
		}
	}
	
	/**
	 * Does nothing until onActivityReady has built the presenter. Calls within five seconds of the
	 * last accepted one are dropped: accepted at t, a call at t+3000 ms is ignored and one at
	 * t+6000 ms passes. The time is recorded even when no user is signed in, so clearing the
	 * screen also starts the five-second wait.
	 */
	public void bindActivity() {
		if (userCentreManager != null) {
			long timeNow = Calendar.getInstance().getTimeInMillis();
			if (timeNow - lastRefreshTime > 5 * 1000) {
				lastRefreshTime = timeNow;

				if (EggApplication.currentUser == null) {
					clearUserInfo();
				}else {					
					// The result arrives through the callback set in onActivityReady, which stores
					// it and calls showUserInfo.
					userCentreManager.loadUserCentre(context);
				}
			}
		}

	}
	
	/**
	 * 显示用户信息
	 */
	private void showUserInfo() {
		// Every amount goes through PriceFormatter.formatPrice; expected_profit fills
		// perCoinsView, money_total fills investmentView and earn_yesterday fills
		// perInvestmentView. The logo is made visible again because clearUserInfo hides it.
		if (userCentre != null) {
			logoView.setVisibility(View.VISIBLE);
			totalBalanceView.setText(PriceFormatter.formatPrice(userCentre.userData.total_balance));
			balanceView.setText(PriceFormatter.formatPrice(userCentre.userData.balance));
			totalIncomeView.setText(PriceFormatter.formatPrice(userCentre.userData.total_income));
			cashBackView.setText(PriceFormatter.formatPrice(userCentre.userData.cash_back));
			totalCoinsView.setText(PriceFormatter.formatPrice(userCentre.userData.total_coins));
			perCoinsView.setText(PriceFormatter.formatPrice(userCentre.userData.expected_profit));
			bonusView.setText(PriceFormatter.formatPrice(userCentre.userData.bonus));
			todayBonusView.setText(PriceFormatter.formatPrice(userCentre.userData.today_bonus));
			investmentView.setText(PriceFormatter.formatPrice(userCentre.userData.money_total));
			perInvestmentView.setText(PriceFormatter.formatPrice(userCentre.userData.earn_yesterday));
			
			userNameView.setText(userCentre.userData.username);
			
			// headimgurl is turned into an absolute address by UrlBuilder, then Glide loads it
			// into logoView with a circular crop.
			Glide.with(context)
					.load(UrlBuilder.toAbsoluteUrl(userCentre.userData.headimgurl))
					.transform(new CircleCrop(context))
					.into(logoView);
		}
	}
	
	/**
	 * Used when no user is signed in: every amount becomes "0.00", the name is emptied and the
	 * logo hidden, which also removes it as a tap target.
	 */
	private void clearUserInfo() {
		totalBalanceView.setText("0.00");
		balanceView.setText("0.00");
		totalIncomeView.setText("0.00");
		cashBackView.setText("0.00");
		totalCoinsView.setText("0.00");
		perCoinsView.setText("0.00");
		bonusView.setText("0.00");
		todayBonusView.setText("0.00");
		investmentView.setText("0.00");
		perInvestmentView.setText("0.00");
		
		userNameView.setText("");
		logoView.setVisibility(View.GONE);
	}
}
