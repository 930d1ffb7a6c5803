/*
 * Shows the signed-in user's account page, with avatar, names, ID, bank card and payment-password
 * status, and routes each row tap to another screen or to AccountSecurityPresenter. onCreate binds
 * the views, registers a local broadcast receiver, builds the two presenters and asks the account
 * presenter to fill the page through the AccountView callbacks. Avatar changes go from a slide-in
 * chooser to a camera capture or to the picture picker, then to a square crop, then to an upload.
 * Other screens ask for a reload by broadcasting EGG_USER_INFO_ACTIVITY. The receiver is
 * unregistered in onDestroy.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bellemex.applibrary.glide.CircleCrop;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.MainRouter;
import com.bellemex.eggproject.activity.account.security.AccountSecurityPresenter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.BankCardChecker;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.entity.CheckCardData;
import com.bellemex.eggproject.util.AppDirectories;
import com.bellemex.eggproject.util.ImageUtils;
import com.bellemex.eggproject.widget.dialog.ConfirmDialog;
import com.bellemex.eggproject.widget.picture.imageloader.PictureMainActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能：我的
 */

public class UserInfoActivity extends BaseActivity  {

    /**
     * Camera captures are written here and then cropped from here. The file name is fixed, so each
     * new capture overwrites the last one.
     */
    private Uri cropTempUri = Uri.fromFile(new File(AppDirectories.getInstance().getTempDir().getAbsolutePath(),"sowotemp2.jpg"));

    /**
     * The crop always writes to this fixed file, and the upload after a successful crop reads this
     * same file.
     */
    private Uri headImageUri = Uri.fromFile(new File(AppDirectories.getInstance().getTempDir().getAbsolutePath(), "egghead.jpg"));

    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.tv_pay_number)
    TextView tv_pay_number;
    @Bind(R.id.tv_bank)
    TextView tv_bank;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.tv_nike_name)
    TextView tv_nike_name;
    @Bind(R.id.tv_camera)
    TextView tv_camera;
    @Bind(R.id.tv_photo)
    TextView tv_photo;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.rl_management)
    RelativeLayout rl_management;
    @Bind(R.id.rl_password_setting)
    RelativeLayout rl_password_setting;
    @Bind(R.id.rl_bankcard)
    RelativeLayout rl_bankcard;
    @Bind(R.id.rl_login)
    RelativeLayout rl_login;
    @Bind(R.id.rl_safe)
    RelativeLayout rl_safe;
    @Bind(R.id.rl_about)
    RelativeLayout rl_about;
    @Bind(R.id.rl_exit)
    RelativeLayout rl_exit;
    @Bind(R.id.rl_username)
    RelativeLayout rl_username;
    @Bind(R.id.rl_image_select)
    RelativeLayout rl_image_select;


    /**
     * Loaded once in onCreate, and used to show and hide the avatar chooser panel rl_image_select.
     */
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    /**
     * Handles loading and changing account data and reports back through the listeners and the
     * view set in initPresenters. It must exist before any refresh call or broadcast is handled.
     */
    private AccountSecurityPresenter userInfoPresenter;

    /**
     * Used only when setting a new pay password. Its result decides whether the password screen or
     * the bank card binding screen opens.
     */
    private BankCardChecker bankCardPresenter;

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with isRefresh true reloads both the user info and the user centre.
            // Without it, only a username flag reloads the user centre, which is what
            // UsernameModifyActivity sends after a nickname change.
            boolean isRefresh = intent.getBooleanExtra("isRefresh",false);
            if (isRefresh) {
                userInfoPresenter.refreshUserInfo(UserInfoActivity.this);
                // a pay password just set changes pass_status, which the user centre holds
                userInfoPresenter.loadUserCentre(UserInfoActivity.this);
            } else {
                boolean isRefresh2 = intent.getBooleanExtra("username",false);
                if(isRefresh2) {
                    userInfoPresenter.loadUserCentre(UserInfoActivity.this);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        // Views must be bound before anything below touches a field such as iv_logo or
        // rl_image_select.
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("");
        loadSlideAnimations();
        // Registration comes before the presenters are built. This is harmless because local
        // broadcasts are delivered on the main thread after onCreate returns, by which time
        // userInfoPresenter is set.
        registerRefreshReceiver();
        initPresenters();
        // Two separate loads fill the page; both report through the AccountView and listeners
        // installed in initPresenters.
        userInfoPresenter.refreshUserInfo(this);
        userInfoPresenter.loadUserCentre(this);
    }

    /**
     * All presenter callbacks are wired here before the first load, so results arriving later
     * always find their listener and view in place.
     */
    private void initPresenters() {
        bankCardPresenter = new BankCardChecker();
        userInfoPresenter = new AccountSecurityPresenter();
        userInfoPresenter.setBindCardListener(new AccountSecurityPresenter.BindCardListener() {
            @Override
            public void onBindCard() {
                // Binding a card opens the authentication screen, the same target used when no
                // card is found while setting a pay password.
                startActivity(new Intent(UserInfoActivity.this, AuthenticationActivity.class));
            }

            @Override
            public void onUnbindCard() {
                // Unbinding a card does not act at once; it asks for confirmation, and confirming
                // logs the user out through the presenter.
                showExitDialog();
            }
        });
        userInfoPresenter.setView(new AccountSecurityPresenter.AccountView() {
            @Override
            public void setAvatar(String url) {
                // The avatar URL is loaded asynchronously and cropped to a circle before it is
                // placed in iv_logo.
                Glide.with(UserInfoActivity.this)
                        .load(url)
                        .transform(new CircleCrop(UserInfoActivity.this))
                        .into(iv_logo);
            }

            @Override
            public void setRealName(String name) {
                tv_name.setText(name);
            }

            @Override
            public void setNickName(String nickName) {
                tv_nike_name.setText(nickName);
            }

            @Override
            public void setUsername(String userName) {
                tv_username.setText(userName);
            }

            @Override
            public void setIdNo(String id) {
                tv_id.setText(id);
            }

            @Override
            public void setBankCardNumber(String payNumber) {
                tv_pay_number.setText(payNumber);
            }

            @Override
            public void setBankCardButtonText(String bank) {
                tv_bank.setText(bank);
            }

            @Override
            public void setPasswordButtonText(String pay) {
                tv_pay.setText(pay);
            }
        });
        userInfoPresenter.setBindListener(new AccountSecurityPresenter.BankBindListener() {
            @Override
            public void onSuccess() {
                // After a successful bind, only the user info is reloaded, not the user centre.
                userInfoPresenter.refreshUserInfo(UserInfoActivity.this);
                ToastUtils.showToast(UserInfoActivity.this,"");
            }
        });
        userInfoPresenter.setPasswordListener(new AccountSecurityPresenter.TransactionPasswordListener() {
            @Override
            public void onSetPassword() {

                // Setting a first pay password starts a bank card check. Its result is handled by
                // the ResultCallback installed below rather than here.
                bankCardPresenter.load(UserInfoActivity.this);
            }

            @Override
            public void onChangePassword(String phone) {
                // Changing an existing pay password skips the card check and passes the phone
                // number supplied by the presenter to the first step of the change flow.
                Intent intent = new Intent(UserInfoActivity.this,PayPasswordSettingOneActivity.class);
                intent.putExtra("phone",phone);
                startActivity(intent);
            }
        });
        userInfoPresenter.setExitListener(new AccountSecurityPresenter.ExitListener() {
            @Override
            public void onExit() {
                ToastUtils.showToast(UserInfoActivity.this,"");
                // After logout, the main screen is told over a local broadcast to refresh its own
                // page through the my_refresh flag.
                LocalBroadcastManager.getInstance(UserInfoActivity.this).sendBroadcast(
                        new Intent("EGG_MAIN_ACTIVITY").putExtra("my_refresh", true));
            }
        });
        bankCardPresenter.setCallback(new ResultCallback<CheckCardData>() {
            @Override
            public void onResult(CheckCardData resultData) {
                // A non-null result means a card is on record, so the user may set a pay password.
                // A null result sends the user to bind a card first.
                if (resultData!=null) {
                    Intent intent = new Intent(UserInfoActivity.this, PaymentPasswordSetActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(UserInfoActivity.this, "请绑定银行卡");
                    startActivity(new Intent(UserInfoActivity.this, AuthenticationActivity.class));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is RESULT_CANCELED, so a backed-out picker, camera or crop leaves the
        // current avatar unchanged.
        if (resultCode==0) {
            return;
        }
        switch (requestCode) {
            case 144:
                // 144 is the request code used by photo(). The picker returns paths under the
                // image key, and only the first path is cropped. An empty or missing list does
                // nothing.
                ArrayList<String> pathList = data.getStringArrayListExtra("image");
                if (!CollectionUtils.isEmpty(pathList)) {
                    Uri imageUri = Uri.fromFile(new File(pathList.get(0)));
                    Crop.of(imageUri,headImageUri).asSquare().start(UserInfoActivity.this);
                }
                break;
            // 136 is the request code used by startCameraCapture. The camera wrote to cropTempUri,
            // so that file becomes the crop source.
            case 136:
                Crop.of(cropTempUri,headImageUri).asSquare().start(UserInfoActivity.this);
                break;
        }
        // result of the crop screen started above
        if (requestCode == 6709 && resultCode == RESULT_OK) {
            userInfoPresenter.uploadAvatar(UserInfoActivity.this, ImageUtils.getRealPath(this,headImageUri));
        }
    }

    /**
     * Request code 1 matches the camera permission request in camera(). Capture starts only if the
     * first result is granted; a denial does nothing. Other codes are passed to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode==1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraCapture();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate, so no further refresh broadcasts reach a
        // destroyed activity or its presenter.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @OnClick(R.id.rl_help)
    public void helpCenter() {
        startActivity(new Intent(UserInfoActivity.this, HelpCenterActivity.class));
    }

    @OnClick(R.id.rl_username)
    public void setUserName() {
        Intent intent = new Intent(UserInfoActivity.this, UsernameModifyActivity.class);
        // The nickname the presenter currently holds is passed on so the edit screen can start
        // from it.
        intent.putExtra("nick_name", userInfoPresenter.getNickName());
        startActivity(intent);
    }

    @OnClick(R.id.tv_photo)
    public void photo() {
        // The chooser panel is dismissed before the picker opens.
        hide();
        Intent intent = new Intent(this, PictureMainActivity.class);
        // Asks the picker for one image, which fits onActivityResult using only the first returned
        // path.
        intent.putExtra("mImageLength", 1);
        startActivityForResult(intent, 144);
    }

    @OnClick(R.id.tv_camera)
    public void camera() {
        hide();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission, the request result comes back to
            // onRequestPermissionsResult with code 1, which then starts the capture.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            startCameraCapture();
        }
    }

    @OnClick(R.id.rl_management)
    public void addressManagement() {
        startActivity(new Intent(UserInfoActivity.this, AddressManagementActivity.class));
    }

    @OnClick(R.id.rl_password_setting)
    public void passwordSetting(){
        // The presenter decides between the set and change paths and answers through the
        // TransactionPasswordListener.
        userInfoPresenter.handlePasswordClick();
    }

    @OnClick(R.id.rl_bankcard)
    public void clickBindkCard(){
        userInfoPresenter.handleBankCardClick();
    }

    @OnClick(R.id.iv_logo)
    public void modifyHeadImage() {
        // The panel is made visible before its slide-in starts, so the animation runs on a shown
        // view.
        rl_image_select.setVisibility(View.VISIBLE);
        rl_image_select.startAnimation(slideInAnimation);
    }

    @OnClick(R.id.rl_image_select)
    public void hide() {
        // The slide-out starts and the panel is set to GONE right away, in that order.
        rl_image_select.startAnimation(slideOutAnimation);
        rl_image_select.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_login)
    public void setLoginPassword() {
        startActivity(new Intent(UserInfoActivity.this, PasswordSetActivity.class));
    }

    @OnClick(R.id.rl_safe)
    public void safe() {
        startActivity(new Intent(UserInfoActivity.this, AccountActivity.class));
    }

    @OnClick(R.id.rl_about)
    public void about() {
        startActivity(new Intent(UserInfoActivity.this, AboutActivity.class));
    }

    @OnClick(R.id.rl_exit)
    public void exit() {
        // The stored user records and the in-memory current user are both cleared before the main
        // screen is opened.
        UserHelper.getInstance().deleteAll();
        EggApplication.currentUser = null;
        MainRouter.openMain(this, "");
    }

    private void loadSlideAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
    }

    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is received. UsernameModifyActivity sends it with the username flag
        // after a nickname change.
        intentFilter.addAction("EGG_USER_INFO_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
    }

    private void startCameraCapture() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT makes the camera write the full image to cropTempUri instead of returning a
        // thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropTempUri);
        startActivityForResult(intent, 136);
    }

    private void showExitDialog() {
        // Confirming logs out through the presenter. Both buttons close the dialog before anything
        // else happens.
        final ConfirmDialog dialog = new ConfirmDialog(this, "","","","",true,true);
        dialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.cancel();
                userInfoPresenter.logout(UserInfoActivity.this);
            }

            @Override
            public void onCancel() {
                dialog.cancel();
            }
        });
        // Not cancelable, so the dialog can only be closed with one of its two buttons.
        dialog.setCancelable(false);
        dialog.showDialog();
    }

    @Override
    protected void  onPreDestroy()
    {
        // Pending presenter requests are cancelled so their callbacks do not reach this activity's
        // views after it is torn down.
        userInfoPresenter.cancelRequests();
    }
}
