/*
 * Loads the user's info and user-centre data through two loaders and forwards each result to its
 * own listener. Both loader callbacks are wired in the constructor and read the listener fields
 * only when a result arrives. So setUserInfoView and setUserCentreCallback must be called before
 * the matching load returns. clearRequests cancels both loads.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;

import com.bellemex.eggproject.entity.UserInfoRep;
import com.bellemex.eggproject.entity.user.UserCentreRep;
import com.bellemex.eggproject.api.presenter.UserCentreLoader;
import com.bellemex.eggproject.api.presenter.UserInfoLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;

public class CashPresenter {

    private UserInfoLoader userInfoLoader;
    private UserInfoView userInfoView;

    private UserCentreLoader userCentreLoader;
    private UserCentreCallback userCentreCallback;

    public void setUserInfoView(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    public void setUserCentreCallback(UserCentreCallback userCentreCallback) {
        this.userCentreCallback = userCentreCallback;
    }

    public CashPresenter() {
        userInfoLoader = new UserInfoLoader();
        userCentreLoader = new UserCentreLoader();

        // The field is looked up at result time, not at construction, so a listener set after the
        // constructor but before the result arrives is still used.
        userInfoLoader.setCallback(new ResultCallback<UserInfoRep>() {
            @Override
            public void onResult(UserInfoRep rep) {
                userInfoView.showUserInfo(rep);
            }
        });

        userCentreLoader.setCallback(new ResultCallback<UserCentreRep>() {
            @Override
            public void onResult(UserCentreRep rep) {
                userCentreCallback.onUserCentreLoaded(rep);
            }
        });
    }

    /**
     * Starts the request and returns at once; the data reaches the caller only through
     * showUserInfo on the view set earlier.
     */
    public void loadUserInfo(Context context) {
        userInfoLoader.loadUserInfo(context);
    }

    public void loadUserCentre(Context context) {
        userCentreLoader.loadUserCentre(context);
    }

    /**
     * Calls cancelRequest on the user-centre loader first, then on the user-info loader.
     */
    public void clearRequests() {
        userCentreLoader.cancelRequest();
        userInfoLoader.cancelRequest();
    }

    public interface UserInfoView {
        void showUserInfo(UserInfoRep info);
    }

    public interface UserCentreCallback {
        void onUserCentreLoaded(UserCentreRep userCentreRep);
    }
}
