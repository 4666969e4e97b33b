/*
 * A function that asks the Fragment it is given for RECORD_AUDIO, using request code 8.
 */
package com.zomato.android.zcommons.permissions;

import android.Manifest;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordAudioPermissionRequestFunction implements Function1 {
    @Override
    public final Object invoke(Object host) {
        ((Fragment) host).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 8);
        // The host must be a Fragment, or the cast throws.
        return Unit.INSTANCE;
    }
}
