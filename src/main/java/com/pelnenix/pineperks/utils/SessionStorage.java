package com.pelnenix.pineperks.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the private preferences in which the card web flow keeps its "cardSessionId" between
 * screens.
 */
public final class SessionStorage {

    public SharedPreferences preferences;

    public SessionStorage(Context context) {
        preferences = context.getSharedPreferences("SessionStorage", Context.MODE_PRIVATE);
    }
}
