/*
 * Base class that opens a private SharedPreferences file whose name and context come from the
 * subclass.
 */
package com.library.zomato.jumbo2.pref;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Custom Shared Preferences manager
 *
 */
public abstract class PreferenceManager {
    public final SharedPreferences getPreferences() {
        // The context is looked up again on each call, so a null context here throws.
        Context context = getContext2();
        return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    @NonNull
    public abstract Context getContext2();

    @NonNull
    public abstract String getPreferencesName();
}
