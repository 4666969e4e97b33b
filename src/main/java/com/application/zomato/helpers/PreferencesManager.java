/*
 * Adds app-level helpers over BasePreferencesManager: a boolean save to shared preferences, and
 * reads of the stored uid where 0 means no user.
 */
package com.application.zomato.helpers;

import com.zomato.commons.helpers.BasePreferencesManager;

public class PreferencesManager extends BasePreferencesManager {
  public static void saveBoolean(String str, boolean value) {
    // commit() writes synchronously and blocks until done, unlike apply().
    sharedPreferences.edit().putBoolean(str, value).commit();
  }

  public static int getUserId() {
    return BasePreferencesManager.getInt("uid", 0);
  }

  /**
   * 1 while a user id is stored, else 0.
   */
  public static int getLoginStatus() {
    return getUserId() != 0 ? 1 : 0;
  }
}
