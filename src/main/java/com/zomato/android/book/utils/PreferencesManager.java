package com.zomato.android.book.utils;

import com.zomato.commons.helpers.BasePreferencesManager;

/**
 * Shared preference manager for this module
 */
public class PreferencesManager extends BasePreferencesManager {

    /**
     * Clears all the cached dates
     */
    public static void clearDates() {
        // "dates" holds a comma-separated list of the other preference keys that store the cached
        // dates.
        String tabDates = BasePreferencesManager.getString("dates", "");

        if (!tabDates.isEmpty()) {
            String[] keyList = tabDates.split(",");

            for (String key : keyList) {
                // Each listed key is blanked rather than removed, so it then reads back as "".
                BasePreferencesManager.putString(key, "");
            }

            // The index is cleared last, after every key it names has been blanked.
            BasePreferencesManager.putString("dates", "");
        }
    }

    /**
     * Drops the booking data cached in preferences when a booking flow ends or is left (the
     * cached dates); callers clear the in-memory copy (ZBaseBackActivity.cachedBookingData).
     */
    public static void resetBookingData() {
        clearDates();
    }
}
