/*
 * Base for stored login callbacks: it keeps the object that registered it, which the unregister
 * methods compare by reference to find entries to remove.
 */
package com.library.zomato.ordering.loginless;

import com.zomato.android.zcommons.loginless.UserLoggedInAction;

abstract class UserLoggedInCallBackObject implements UserLoggedInCallBack {
    private final Object listener;

    public UserLoggedInCallBackObject(Object registrant) {
        this.listener = registrant;
    }

    public Object getListener() {
        return this.listener;
    }

    @Override
    public abstract UserLoggedInAction getUserLoggedInAction();

    @Override
    public abstract void userHasLoggedIn();
}
