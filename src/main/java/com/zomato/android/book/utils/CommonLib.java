/*
 * Builds string parameter maps for network requests and wraps colour parsing. Each map starts from
 * NetworkUtils.getDefaultParams(). The common map adds the stored app id plus source and
 * OS-release version, while the booking-history map adds paging and restaurant filters instead.
 * The two getVersionMap methods only forward to these builders.
 */
package com.zomato.android.book.utils;

import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zomato.android.book.models.GetBookingHistoryRequest;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.network.utils.NetworkUtils;

import java.util.HashMap;

public class CommonLib {

    /** Log tag of this helper. */
    public static final String TAG = "CommonLib";

    /**
     * Carries the same source and version values that commonParams puts in its map; version is the
     * Android OS release string, not the app version.
     */
    public static final String versionQuery = "&source=android_market&version=" + android.os.Build.VERSION.RELEASE;

    @NonNull
    public static HashMap commonParams() {
        HashMap<String, String> params = NetworkUtils.getDefaultParams();

        // HashMap.put replaces any default entry with the same key; the uuid falls back to an
        // empty string when no "app_id" preference is stored.
        params.put("uuid", BasePreferencesManager.getString("app_id", ""));
        params.put("source", "android_market");
        params.put("version", android.os.Build.VERSION.RELEASE);

        return params;
    }

    @NonNull
    public static HashMap bookingHistoryParams(GetBookingHistoryRequest bookingHistoryRequest) {
        // Unlike commonParams, this map has no uuid, source or version entries, only the defaults
        // plus the history filters.
        HashMap<String, String> params = NetworkUtils.getDefaultParams();
        params.put("type", "all");
        params.put("requires_user_info", "1");
        // A null request throws a NullPointerException here; numbers become decimal strings, so
        // offset 20 is sent as "20".
        params.put("offset", String.valueOf(bookingHistoryRequest.getOffset()));
        params.put("res_id", String.valueOf(bookingHistoryRequest.getResId()));

        return params;
    }


    @NonNull
    public static HashMap<String, String> getVersionMapWithUuid() {
        // Delegates to commonParams, exposing the result with String key and value types.
        return commonParams();
    }

    @NonNull
    public static HashMap<String, String> getVersionMapForGetBookingHistory(GetBookingHistoryRequest bookingHistoryRequest) {
        return bookingHistoryParams(bookingHistoryRequest);
    }

    /**
     * Colours come from the server as "#RRGGBB" or "#AARRGGBB".
     */
    public static int parseColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
        // method does not catch it.
        return Color.parseColor(color);
    }
}
