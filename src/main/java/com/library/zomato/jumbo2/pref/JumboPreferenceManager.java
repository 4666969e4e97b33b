/*
 * Supplies the "jumbo_prefs" shared preferences through a static instance created on first use,
 * using the application context once Jumbo.application is set; getSessionId reads the stored
 * session id from there.
 */
package com.library.zomato.jumbo2.pref;

import android.content.Context;

import com.application.zomato.app.ZomatoApp;
import com.library.zomato.jumbo2.Jumbo;

public class JumboPreferenceManager extends PreferenceManager {

    public static JumboPreferenceManager instance;

    public static JumboPreferenceManager getInstance() {
        if (instance == null) {
            instance = new JumboPreferenceManager();
        }
        return instance;
    }

    // session id logic
    public static String getSessionId() {
        // Returns an empty string when no session id has been stored.
        return getInstance().getPreferences().getString("session_id", "");
    }

    @Override
    public final String getPreferencesName() {
        return "jumbo_prefs";
    }

    @Override
    public final Context getContext2() {
        // Returns a context only once Jumbo.application is set; before that getPreferences gets null and
        // fails.
        if (Jumbo.application != null) {
            return ZomatoApp.instance.getApplicationContext();
        }
        return null;
    }
}
