/*
 * Stand-in for the customer-service chat SDK's ChatClient (com.hyphenate.chat). There is no chat server
 * here: accounts are kept in memory for the life of the process. createAccount answers error 203 for an
 * existing account; login succeeds for a known account with its password.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.helpdesk.callback.HelpDeskCallback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {

    private static final ChatClient instance = new ChatClient();

    private final Map<String, String> accounts = new HashMap<String, String>();
    private boolean debugMode;

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * Only checks that an appkey was set; the context and tenantId are ignored and nothing is set
     * up, where the SDK's init readies the client with them.
     */
    public boolean init(Context context, Options options) {
        return options != null && options.appkey != null;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void createAccount(String username, String password, HelpDeskCallback callback) {
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                callback.onError(203, "user already exists");
                return;
            }
            accounts.put(username, password);
        }
        if (debugMode) {
            Log.d("ChatClient", "account created: " + username);
        }
        callback.onSuccess();
    }

    public void login(String username, String password, HelpDeskCallback callback) {
        String known;
        synchronized (accounts) {
            known = accounts.get(username);
        }
        if (known == null) {
            callback.onError(204, "user not found");
        } else if (!known.equals(password)) {
            callback.onError(202, "invalid password");
        } else {
            if (debugMode) {
                Log.d("ChatClient", "logged in: " + username);
            }
            callback.onSuccess();
        }
    }

    public static class Options {

        private String appkey;
        private String tenantId;

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }
    }
}
