package com.application.zomato.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.a;
import androidx.fragment.app.v;

import com.zomato.commons.logging.ExceptionLogger;

public class ActivityUtils {

    /**
     * Any exception from the transaction calls is logged and swallowed, so the caller gets no sign
     * that the add failed.
     */
    public static void addFragment(@NonNull Fragment fragment, int containerId, v supportFragmentManager, String tag) {
        try {
            a transaction = new a(supportFragmentManager);
            transaction.k(fragment, tag, containerId);
            transaction.f();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

}
