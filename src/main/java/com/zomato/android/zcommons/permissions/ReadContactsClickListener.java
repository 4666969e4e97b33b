/*
 * A click listener that asks for the contacts permission through its activity.
 */
package com.zomato.android.zcommons.permissions;

import android.app.Activity;
import android.view.View;

import com.zomato.ui.atomiclib.utils.ListUtils2;

public final class ReadContactsClickListener implements View.OnClickListener {

    public final Activity activity;

    public ReadContactsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // withActivity receives the stored activity and a function that sends the READ_CONTACTS
        // request with code 9.
        ListUtils2.withActivity(activity, new ReadContactsPermissionRequestFunction());
    }
}
