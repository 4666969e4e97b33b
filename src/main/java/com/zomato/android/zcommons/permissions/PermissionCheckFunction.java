/*
 * A function that takes a Fragment, runs the contacts permission check and writes the result into
 * a shared boolean array.
 */
package com.zomato.android.zcommons.permissions;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionCheckFunction implements Function1 {

    /**
     * The caller's array works as an out parameter, and only index 0 is written. It must have at
     * least one element.
     */
    public final boolean[] flags;

    public PermissionCheckFunction(boolean[] flags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object host) {
        boolean[] flags = this.flags;
        // The host must be a Fragment that is attached to an activity, or the cast or getActivity
        // dereference throws.
        Fragment fragment = (Fragment) host;
        // The first child of the activity's content view is used as the root layout
        flags[0] = PermissionChecks.checkContactsPermission(fragment,
                (ViewGroup) ((ViewGroup) fragment.getActivity().findViewById(android.R.id.content)).getChildAt(0));
        // The result goes only through flags[0]. The return value is Kotlin's Unit.
        return Unit.INSTANCE;
    }
}
