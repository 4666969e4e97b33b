/*
 * Static facade over the app's default SharedPreferences. initialize must run before any other
 * call: every getter and setter goes through the static sharedPreferences field, which is null
 * until then. Reads give the caller's default when the key is absent; writes use apply(), so later
 * reads see them at once while the disk write happens in the background. Many methods only
 * delegate to others under another name.
 */
package com.zomato.commons.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * The app's default shared preferences behind static getters and setters. Module preference
 * managers extend this class and reach the same store through the inherited statics.
 * The int and long setters take the value first and the key second.
 */
public class BasePreferencesManager {

    public static SharedPreferences sharedPreferences;

    public static SharedPreferences preferences;

    public static void initialize(Context context) {
        // The application context keeps the static field from holding an activity; this is the
        // same default file PreferenceManager returns elsewhere in the app.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Both fields point at one store, so code using either sees the same values.
        preferences = sharedPreferences;
    }

    public static String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public static String f(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String fetchStringFromPrefs(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply() reports no failure; putting null here removes the key, so getString then returns
        // the default.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void l(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    /**
     * Value comes before key, unlike putString: putValue("uid", "5") stores "uid" under key "5".
     */
    public static void putValue(String value, String key) {
        putString(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        // A key stored as another type makes this throw ClassCastException instead of returning
        // the default.
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static int d(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static void putInt(int value, String key) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void j(int value, String key) {
        putInt(value, key);
    }

    public static long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static long e(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public static void putLong(long value, String key) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static void k(long value, String key) {
        putLong(value, key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean c(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    public static Set<String> g(String key, Set<String> defaultValue) {
        return getStringSet(key, defaultValue);
    }

    public static void putStringSet(String key, Set<String> value) {
        sharedPreferences.edit().putStringSet(key, value).apply();
    }

    public static boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public static void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public static void removeKey(String key) {
        remove(key);
    }

    /**
     * The logged-in user's id; 0 when nobody is logged in.
     */
    public static int getUserId() {
        return getInt("uid", 0);
    }

    public static int h() {
        return getUserId();
    }

    /**
     * Counts are bucketed per user.
     */
    public static int getCountKey() {
        // Same value as getUserId, so logged-out counts share bucket 0.
        return getUserId();
    }

    public static int getCityId() {
        // Gives -1 when "city_id" was never stored, unlike "uid" and "res_id", which default to 0.
        return getInt("city_id", -1);
    }

    public static int getResId() {
        return getInt("res_id", 0);
    }

    public static String getAuthToken() {
        // Gives "" rather than null when no token is stored.
        return getString("access_token", "");
    }

    public static String getOldAccessToken() {
        // Reads the same "access_token" key as getAuthToken.
        return getString("access_token", "");
    }

    public static String getZomatoAccessToken() {
        return getString("zomato_access_token", "");
    }

    public static String getAppVersion() {
        return getString("app_version", "");
    }
}
