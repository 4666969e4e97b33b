/*
 * Callback invoked once a user logs in, paired with the action it reports.
 */
package com.library.zomato.ordering.loginless;

import com.zomato.android.zcommons.loginless.UserLoggedInAction;

import java.io.Serializable;

public interface UserLoggedInCallBack extends Serializable {
    UserLoggedInAction getUserLoggedInAction();

    void userHasLoggedIn();
}
