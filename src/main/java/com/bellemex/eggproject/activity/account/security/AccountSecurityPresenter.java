/*
 * Drives the account security screen. It loads user info and user-centre data through
 * CashPresenter, fills AccountView from them, and turns button clicks into listener calls chosen
 * from that cached data. The constructor only wires callbacks, so setView and the listeners must
 * be set before any load finishes. Avatar upload chains three steps: a token from EggApi, a file
 * upload through UploadManager, and then updateUserInfo with the resulting address, after which
 * user info is reloaded.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;
import android.text.TextUtils;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.api.presenter.BankCardListLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.entity.BankCardResult;
import com.bellemex.eggproject.entity.InfoActResult;
import com.bellemex.eggproject.entity.QiniuResult;
import com.bellemex.eggproject.entity.UserInfoRep;
import com.bellemex.eggproject.entity.user.UserCentreRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.loading.LoadingDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.UUID;

import org.json.JSONObject;

public class AccountSecurityPresenter {

    /**
     * Cached from the latest showUserInfo and null until the first load; handleBankCardClick does
     * nothing while it is null.
     */
    private UserInfoRep userInfo;
    /**
     * Cached from onUserCentreLoaded; its userData.pass_status decides both the password button
     * label and the branch taken in handlePasswordClick.
     */
    private UserCentreRep userCentre;
    private BankCardListener bankCardListener;
    private BindCardListener bindCardListener;
    private TransactionPasswordListener passwordListener;
    private BankBindListener bindListener;
    private ExitListener exitListener;
    private LoadingDialog loadingDialog;
    private AccountView view;
    /**
     * Holds the nickname as shown, or the placeholder when it is empty; null until user-centre
     * data has loaded.
     */
    private String nickName;
    /**
     * One UploadManager is shared by every avatar upload of this presenter.
     */
    private UploadManager uploadManager = new UploadManager();


    private CashPresenter userApi;
    private BankCardListLoader bankCardApi;

    public AccountSecurityPresenter() {
        initBankCard();
        initUserCentre();
    }

    private void initBankCard() {
        bankCardApi = new BankCardListLoader();
        bankCardApi.setCallback(new ResultCallback<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // A null result is dropped; any non-null result, whatever its status, triggers
                // onBankCardLoaded without passing the data on.
                if (result != null) {
                    bankCardListener.onBankCardLoaded();
                }
            }
        });
    }

    private void initUserCentre() {
        userApi = new CashPresenter();
        userApi.setUserInfoView(new CashPresenter.UserInfoView() {
            @Override
            public void showUserInfo(UserInfoRep rep) {
                userInfo = rep;
                bindUserInfo();
            }
        });

        userApi.setUserCentreCallback(new CashPresenter.UserCentreCallback() {
            @Override
            public void onUserCentreLoaded(UserCentreRep rep) {
                userCentre = rep;
                // A pass_status of "0" selects the set-password label and any other value the
                // change label, matching the branches in handlePasswordClick.
                view.setPasswordButtonText(userCentre.userData.pass_status.equals("0") ? "设置交易密码" : "修改交易密码");
                // An empty nickname is replaced by the "未填写" placeholder both for getNickName and
                // for the view; UsernameEditor gives that same text special treatment.
                nickName = TextUtils.isEmpty(userCentre.userData.nike_name) ? "未填写" : userCentre.userData.nike_name;
                view.setNickName(TextUtils.isEmpty(userCentre.userData.nike_name) ? "未填写" : userCentre.userData.nike_name);
            }
        });
    }

    private void bindUserInfo() {
        view.setAvatar(UrlBuilder.toAbsoluteUrl(userInfo.headimgurl));
        view.setBankCardNumber(userInfo.pay_number);
        view.setIdNo(userInfo.id_no);
        view.setUsername(userInfo.username);
        view.setRealName(userInfo.name);
        // An empty pay_number means no card is bound, so the button offers binding, otherwise
        // unbinding; handleBankCardClick uses the same test.
        view.setBankCardButtonText(TextUtils.isEmpty(userInfo.pay_number) ? "绑定银行卡" : "解绑银行卡");
    }

    private void submitBankCard(final Context context, String avatar) {
        // The first argument is "1" here, with an empty name and the avatar address, while
        // UsernameEditor sends "0" with a name. On "y" it reports success and reloads user info so
        // the view shows the new avatar.
        EggApi.getInstance().updateUserInfo(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                InfoActResult result = (InfoActResult) o;
                if (result.status.equals("y")) {
                    bindListener.onSuccess();
                    refreshUserInfo(context);
                }
            }
        }, context, true), "1", "", avatar);
    }

    public String getNickName() {
        return nickName;
    }

    public void refreshUserInfo(Context context) {
        userApi.loadUserInfo(context);
    }

    public void loadBankCard(Context context) {
        bankCardApi.loadBankCards(context);
    }

    public void loadUserCentre(Context context) {
        userApi.loadUserCentre(context);
    }


    public void uploadAvatar(final Context context, String avatar) {
        // 提交中显示
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage("提交中...");
        }
        loadingDialog.show();

        // 提交文件
        final String filePath = avatar;
        EggApi.getInstance().getQiniuToken(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                QiniuResult result = (QiniuResult) o;
                // A random UUID gives each upload a fresh storage key; the same key is appended to
                // the fixed address prefix passed to submitBankCard.
                String key = UUID.randomUUID().toString();
                // result.info supplies the upload token; the final null is the options argument of
                // UploadManager.put.
                uploadManager.put(filePath, key, result.info, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // 提交头像
                        loadingDialog.dismiss();
                        // The dialog has already been dismissed whether or not the upload worked;
                        // only a successful upload goes on to update the profile.
                        if (info.isOK()) {
                            submitBankCard(context, "http://uploads.example/" + key);
                        }
                    }
                }, null);
            }
        }, context, false));
    }

    public void handleBankCardClick() {
        // Clicks that come before user info has loaded are ignored.
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.pay_number)) {
                bindCardListener.onBindCard();
            } else {
                bindCardListener.onUnbindCard();
            }
        }
    }


    public void handlePasswordClick() {
        if (userCentre != null) {
            // "0" asks the listener to set a password. "1" asks it to change the password, but
            // only once userInfo has loaded, because the username comes from there. Any other
            // value does nothing.
            if (userCentre.userData.pass_status.equals("0")) {
                passwordListener.onSetPassword();
            } else if (userCentre.userData.pass_status.equals("1") && userInfo != null) {
                passwordListener.onChangePassword(userInfo.username);
            }
        }
    }

    public void setView(AccountView bankCardView) {
        view = bankCardView;
    }

    public void setBindCardListener(BindCardListener bindCardListener) {
        this.bindCardListener = bindCardListener;
    }

    public void setPasswordListener(TransactionPasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public void setBankCardListener(BankCardListener bankCardListener) {
        this.bankCardListener = bankCardListener;
    }

    public void setBindListener(BankBindListener bindListener) {
        this.bindListener = bindListener;
    }

    public void setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    /**
     * Unbinds the bank card, which the caller has the user confirm after onUnbindCard.
     */
    public void logout(final Context context) {
        // On "y" the exit listener fires first, and user info is then reloaded so the card number
        // and button text update.
        EggApi.getInstance().deleteBankCard(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                BankCardResult result = (BankCardResult) o;
                if (result.status.equals("y")) {
                    exitListener.onExit();
                    refreshUserInfo(context);
                }
            }
        }, context, true));
    }

    public void cancelRequests() {
        // Only the CashPresenter requests are cleared; this method does not touch bankCardApi or
        // the EggApi subscriptions.
        userApi.clearRequests();
    }

    public interface AccountView {
        void setAvatar(String avatarUrl);

        void setRealName(String realName);

        void setNickName(String nickName);

        void setUsername(String username);

        void setIdNo(String idNo);

        void setBankCardNumber(String bankCardNumber);

        void setBankCardButtonText(String text);

        void setPasswordButtonText(String text);
    }

    public interface BindCardListener {
        void onBindCard();

        void onUnbindCard();
    }

    public interface BankCardListener {
        void onBankCardLoaded();
    }


    public interface BankBindListener {
        void onSuccess();
    }

    public interface ExitListener {
        void onExit();
    }

    public interface TransactionPasswordListener {
        void onSetPassword();

        void onChangePassword(String username);
    }
}
