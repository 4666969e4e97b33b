/*
 * Receiver base class that calls onTabIdReceived only when the intent carries a non-empty tab_id
 * extra; the id value itself is not passed on.
 */
package com.application.zomato.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class TabNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("tab_id"))) {
            onTabIdReceived();
        }
    }

    public abstract void onTabIdReceived();
}
