/*
 * Wraps three one-argument actions behind Kotlin's Function1, so one class can be passed wherever
 * a callback is expected; the id fixed at construction picks the action on every invoke, and each
 * action returns Unit.
 */
package com.application.zomato.app;

import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionFunction implements Function1 {
    // 0: set the AppsFlyer customer id, 1: ask for contacts, otherwise: ask for the microphone
    public final int functionId;

    public ActionFunction(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must fit the chosen action, a String for id 0 and a Fragment for any other
        // id, or the cast throws ClassCastException.
        switch (this.functionId) {
            case 0:
                String userId = (String) p0;
                AppsFlyerLib.getInstance().setCustomerUserId(userId);
                return Unit.INSTANCE;
            case 1:
                Fragment fragment = (Fragment) p0;
                // Request codes 9 and 8 let the fragment's permission-result callback tell the
                // contacts and microphone answers apart.
                fragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 9);
                return Unit.INSTANCE;
            default:
                Fragment fragment2 = (Fragment) p0;
                fragment2.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 8);
                return Unit.INSTANCE;
        }
    }
}
