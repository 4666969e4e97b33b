/*
 * Watches shared preference changes, and when the "deeplink" key changes to a non-empty string it
 * copies that string into the app-wide preferences under "DEEPLINK_URL_KEY". Changes to any other
 * key are ignored.
 */
package com.application.zomato.activities;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zomato.commons.helpers.BasePreferencesManager;

public final class DeepLinkPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Splash splash;

    public DeepLinkPreferenceListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("deeplink".equals(key)) {
            String value = sharedPreferences.getString(key, null);
            double timestamp = Double.longBitsToDouble(sharedPreferences.getLong("timestamp", 0));
            // A removed key reads back as null, and an empty value is also skipped, so either case
            // leaves the stored URL as it was.
            if (!TextUtils.isEmpty(value)) {
                BasePreferencesManager.putString("DEEPLINK_URL_KEY", value);
            }
        }
    }
}
