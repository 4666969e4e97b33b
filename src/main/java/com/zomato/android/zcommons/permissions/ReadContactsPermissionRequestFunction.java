/*
 * A function that asks the Activity it is given for READ_CONTACTS, using request code 9.
 */
package com.zomato.android.zcommons.permissions;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReadContactsPermissionRequestFunction implements Function1 {
    @Override
    public final Object invoke(Object host) {
        Activity activity = (Activity) host;
        // Runtime permissions start at API 23, the M release. Below it this function requests
        // nothing and returns Unit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 9);
        }
        return Unit.INSTANCE;
    }
}
