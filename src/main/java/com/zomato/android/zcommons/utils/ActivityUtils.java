package com.zomato.android.zcommons.utils;

import android.app.Activity;
import android.content.Context;

import com.zomato.ui.atomiclib.utils.ViewUtils2;

/**
 * Declares no fields, so nothing here holds state.
 */
public class ActivityUtils {

    /**
     * The activity behind the context, unwrapping context wrappers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        return ViewUtils2.getActivity(context);
    }
}
