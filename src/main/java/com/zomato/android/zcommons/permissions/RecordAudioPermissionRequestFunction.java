package com.zomato.android.zcommons.permissions;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Request code 8 matches RecordAudioClickListener; the result reaches the fragment's
 * onRequestPermissionsResult.
 */
public final class RecordAudioPermissionRequestFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Fragment) obj).requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 8);
        return Unit.INSTANCE;
    }
}
