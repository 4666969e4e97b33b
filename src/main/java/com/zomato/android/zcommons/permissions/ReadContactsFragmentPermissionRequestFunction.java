package com.zomato.android.zcommons.permissions;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Request code 9; the result goes to the fragment, not its activity.
 */
public final class ReadContactsFragmentPermissionRequestFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Fragment) obj).requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 9);
        return Unit.INSTANCE;
    }
}
