/*
 * Drives the profile screen, reached from the main screen's my-centre tab, against the shop
 * server. The tests cover what the profile shows from the user's record, logging out, changing the
 * avatar and nickname, and setting, changing or resetting the login and pay passwords. Each test
 * logs a user in with user(), edits the server's record of that user, opens the profile through
 * openProfile, and follows the screens each tap starts. The profile shows the server's record, so
 * fields set on it before openProfile appear on screen, and the checks read that same record to
 * see what the app saved.
 */
package com.bellemex.eggproject.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.account.activity.AboutActivity;
import com.bellemex.eggproject.activity.account.activity.AccountActivity;
import com.bellemex.eggproject.activity.account.activity.HelpCenterActivity;
import com.bellemex.eggproject.activity.account.activity.RegisterActivity;
import com.bellemex.eggproject.activity.account.activity.ForgetPayPasswordActivity;
import com.bellemex.eggproject.activity.account.activity.PasswordSetActivity;
import com.bellemex.eggproject.activity.account.activity.PayPasswordSettingOneActivity;
import com.bellemex.eggproject.activity.account.activity.PayPasswordSettingTwoActivity;
import com.bellemex.eggproject.activity.account.activity.PaymentPasswordSetActivity;
import com.bellemex.eggproject.activity.account.activity.UserInfoActivity;
import com.bellemex.eggproject.activity.account.activity.UsernameModifyActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.widget.picture.imageloader.PictureMainActivity;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.ShopServer;

/** The profile reached from the my-centre tab: what it shows, log out, nickname, login and pay passwords. */
public class ProfileTest extends ServerTestBase {

    /** Main, my-centre tab, avatar: the profile. */
    UserInfoActivity openProfile() {
        // Built without an Intent, as a launch would, and settled before a tab is picked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Tab 4 is the my-centre tab, whose avatar opens the profile.
        main.selectTab(4);
        settle();
        click(main, R.id.iv_logo);
        return follow(main, UserInfoActivity.class);
    }

    ShopServer.User user() {
        // Returns the server's record; setting the nickname on it before the profile opens is
        // enough for the profile to show it.
        ShopServer.User u = logIn("13800000001", "login1");
        u.nike_name = "Egg";
        return u;
    }

    @Test
    public void profileShowsTheUserAndLogsOut() throws Exception {
        ShopServer.User u = user();
        u.name = "Li Lei";
        u.id_no = "110101199001011234";
        u.card_number = "6222000011112222";
        UserInfoActivity info = openProfile();
        assertEquals("13800000001", text(info, R.id.tv_username));
        assertEquals("Egg", text(info, R.id.tv_nike_name));
        assertEquals("Li Lei", text(info, R.id.tv_name));
        assertEquals("110101199001011234", text(info, R.id.tv_id));
        assertEquals("6222000011112222", text(info, R.id.tv_pay_number));
        // With no pay password on the record, the pay row offers to set one;
        // setPayPasswordTheFirstTime checks the label it switches to.
        assertEquals("设置交易密码", text(info, R.id.tv_pay));

        // Logging out clears both the static current user and the local user database, then starts
        // the main screen.
        click(info, R.id.rl_exit);
        assertNull(EggApplication.currentUser);
        assertNull(UserHelper.getInstance().openDb(RuntimeEnvironment.getApplication()).query());
        MainActivity main = follow(info, MainActivity.class);
        // one main screen: opening it again reuses the one below instead of stacking a new one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        main.selectTab(4);
        settle();
        // Back on the my-centre tab, the logged-out main screen offers a sign-up link, which opens
        // the register screen.
        click(main, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeAvatarByPickingAPhotoStoresItWhereTheProfileSays() throws Exception {
        // Declared final because the anonymous Callable below reads it.
        final ShopServer.User u = user();
        UserInfoActivity info = openProfile();
        // Tapping the avatar on the profile shows the picture-source panel rather than starting a
        // new screen.
        click(info, R.id.iv_logo);
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_image_select).getVisibility());
        click(info, R.id.tv_photo);
        // The photo picker is started for a result, so its answer has to be delivered through
        // receiveResult below.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PictureMainActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picker's answer lists the chosen file under "image", and the profile then starts the
        // crop screen for a result.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image", picked));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // the crop screen writes the square picture where it was asked to
        byte[] square = "cropped picture".getBytes("UTF-8");
        // The output extra is a Uri whose path names the file the crop is to write.
        FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra("output")).getPath());
        out.write(square);
        out.close();
        // An OK result with an empty Intent tells the profile that the cropped file is ready.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // the upload SDK asks the storage for its up host and uploads on its own threads, then the avatar is saved
        settleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !u.headimgurl.isEmpty();
            }
        });
        assertTrue(u.headimgurl.startsWith("http://uploads.example/"));
        // The bytes at the saved URL are exactly what the crop wrote, so the upload passed the
        // file through unchanged.
        assertArrayEquals(square, fetch(u.headimgurl));
    }

    @Test
    public void helpAndAboutOpenFromTheProfile() {
        user();
        UserInfoActivity info = openProfile();
        click(info, R.id.rl_help);
        // Each follow pops one started Intent, while the profile stays the screen that is tapped.
        follow(info, HelpCenterActivity.class);
        click(info, R.id.rl_about);
        follow(info, AboutActivity.class);
    }

    @Test
    public void changeNickname() {
        ShopServer.User u = user();
        UserInfoActivity info = openProfile();
        click(info, R.id.rl_username);
        UsernameModifyActivity edit = follow(info, UsernameModifyActivity.class);
        type(edit, R.id.et_username, "Yolk");
        // The title bar's right-hand action saves: the server record takes the new name and the
        // editor closes.
        click(edit, R.id.tv_right_title);
        assertEquals("Yolk", u.nike_name);
        assertTrue(edit.isFinishing());
        // The profile shows the new nickname without being reopened.
        assertEquals("Yolk", text(info, R.id.tv_nike_name));
    }

    @Test
    public void changeLoginPassword() {
        ShopServer.User u = user();
        UserInfoActivity info = openProfile();
        click(info, R.id.rl_safe);
        AccountActivity account = follow(info, AccountActivity.class);
        click(account, R.id.rl_set_password);
        PasswordSetActivity set = follow(account, PasswordSetActivity.class);
        type(set, R.id.et_old, "wrong1");
        type(set, R.id.et_password, "login2");
        type(set, R.id.et_aging, "login2");
        click(set, R.id.tv_right_title);
        // The first attempt, with a wrong old password, is refused with a toast. The new passwords
        // stay typed in, so only the old one is retyped.
        assertEquals("原始密码有误", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_old, "login1");
        click(set, R.id.tv_right_title);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server now keeps the digest of the new login password.
        assertEquals(hash("login2"), u.password);
    }

    @Test
    public void setPayPasswordTheFirstTime() {
        ShopServer.User u = user();
        u.card_number = "6222000011112222";
        UserInfoActivity info = openProfile();
        // Without a pay password on record, the pay row opens the first-time setting screen.
        click(info, R.id.rl_password_setting);
        PaymentPasswordSetActivity set = follow(info, PaymentPasswordSetActivity.class);
        type(set, R.id.et_password, "123456");
        type(set, R.id.et_aging, "123456");
        click(set, R.id.tv_commit);
        assertEquals(hash("123456"), u.pay_password);
        assertTrue(set.isFinishing());
        assertEquals("修改交易密码", text(info, R.id.tv_pay));
    }

    @Test
    public void changePayPasswordWithSmsCode() {
        ShopServer.User u = user();
        u.pay_password = hash("123456");
        UserInfoActivity info = openProfile();
        // With a pay password on record, the same row opens the two-step change screen instead.
        click(info, R.id.rl_password_setting);
        PayPasswordSettingOneActivity one = follow(info, PayPasswordSettingOneActivity.class);
        type(one, R.id.et_old_password, "123456");
        type(one, R.id.et_code, server.smsCode("13800000001"));
        click(one, R.id.tv_next);
        // Step one takes the old pay password with the SMS code and starts step two, where the new
        // password is typed twice.
        PayPasswordSettingTwoActivity two = follow(one, PayPasswordSettingTwoActivity.class);
        type(two, R.id.et_password, "654321");
        type(two, R.id.et_aging, "654321");
        click(two, R.id.tv_commit);
        assertEquals(hash("654321"), u.pay_password);
    }

    @Test
    public void resetPayPasswordWithIdNumber() {
        ShopServer.User u = user();
        u.pay_password = hash("123456");
        u.id_no = "110101199001011234";
        UserInfoActivity info = openProfile();
        click(info, R.id.rl_password_setting);
        PayPasswordSettingOneActivity one = follow(info, PayPasswordSettingOneActivity.class);
        // The forget link replaces the old pay password with the id number on record and an SMS
        // code, then leads to the same step two.
        click(one, R.id.tv_forget);
        ForgetPayPasswordActivity forget = follow(one, ForgetPayPasswordActivity.class);
        type(forget, R.id.et_id_number, "110101199001011234");
        type(forget, R.id.et_code, server.smsCode("13800000001"));
        click(forget, R.id.tv_next);
        PayPasswordSettingTwoActivity two = follow(forget, PayPasswordSettingTwoActivity.class);
        type(two, R.id.et_password, "777777");
        type(two, R.id.et_aging, "777777");
        click(two, R.id.tv_commit);
        assertEquals(hash("777777"), u.pay_password);
    }
}
