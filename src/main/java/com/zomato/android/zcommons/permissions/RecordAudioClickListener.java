/*
 * A click listener that asks its activity for the RECORD_AUDIO permission.
 */
package com.zomato.android.zcommons.permissions;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

public final class RecordAudioClickListener implements View.OnClickListener {

    public final Activity activity;

    public RecordAudioClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The request code is fixed at 8, the same code as RecordAudioPermissionRequestFunction,
        // so result handlers cannot tell the two sources apart.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 8);
    }
}
