/*
 * Keeps the process-wide static list of login callbacks, which UserLoggedInCallbacks also fills;
 * each entry wraps its registrant so removal can match it by identity.
 */
package com.library.zomato.ordering.loginless;

import com.zomato.android.zcommons.loginless.UserLoggedInAction;

import java.util.ArrayList;
import java.util.Iterator;

public class UserLoggedInCallBackListener {
    public static ArrayList<UserLoggedInCallBackObject> callbacks = new ArrayList<>();

    /**
     * Registering the same instance twice is ignored, judged by reference equality, not equals.
     */
    public static void register(final UserLoggedInCallBack userLoggedInCallBack) {
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            if (userLoggedInCallBack == ((UserLoggedInCallBackObject) it.next()).getListener()) {
                return;
            }
        }
        // The wrapper's listener is the callback itself, and both methods delegate to it.
        callbacks.add(new UserLoggedInCallBackObject(userLoggedInCallBack) {
            @Override
            public void userHasLoggedIn() {
                userLoggedInCallBack.userHasLoggedIn();
            }

            @Override
            public UserLoggedInAction getUserLoggedInAction() {
                return userLoggedInCallBack.getUserLoggedInAction();
            }
        });
    }

    /**
     * Removes every entry that wraps this instance through the iterator, avoiding
     * ConcurrentModificationException; an unknown instance leaves the list unchanged.
     */
    public static void unregister(UserLoggedInCallBack userLoggedInCallBack) {
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            if (userLoggedInCallBack == ((UserLoggedInCallBackObject) it.next()).getListener()) {
                it.remove();
            }
        }
    }
}
