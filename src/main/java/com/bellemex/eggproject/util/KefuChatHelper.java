/*
 * Signs the device in to the customer-service chat SDK and opens the chat screen. initAccount
 * registers an account named by the device's ANDROID_ID and logs in with the same ID and password
 * on success or on error 203. Any other registration error ends the chain silently. Both calls are
 * asynchronous, and their results are never passed back to the caller. startKefuChat builds the
 * SDK's chat intent for a fixed service IM number.
 */
package com.bellemex.eggproject.util;

import android.content.Context;
import android.provider.Settings;

import com.bellemex.eggproject.base.app.EggApplication;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.HelpDeskCallback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

public class KefuChatHelper {

    private static final KefuChatHelper instance = new KefuChatHelper();

    public static KefuChatHelper getInstance() {
        return instance;
    }

    public void initAccount() {
        registerAccount();
    }

    private void registerAccount() {
        String id = Settings.Secure.getString(EggApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        ChatClient.getInstance().createAccount(id, "YOUR_ACCOUNT_PASSWORD", new HelpDeskCallback() {
            @Override
            public void onSuccess() {
                loginAccount();
            }

            @Override
            public void onError(int i, String s) {
                // 203: the account already exists, so log in with it
                if(i == 203){
                    loginAccount();
                }

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

    }

    private void loginAccount() {
        // The ID is read again rather than passed in, so registration and login always use the
        // same ANDROID_ID.
        String id = Settings.Secure.getString(EggApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        ChatClient.getInstance().login(id, "YOUR_ACCOUNT_PASSWORD", new HelpDeskCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    public static void startKefuChat(Context context) {
        context.startActivity(new IntentBuilder(context).setServiceIMNumber("YOUR_IM_SERVICE_NUMBER").build());
    }
}
