package com.application.zomato.helpers;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.lib.data.action.BlockerConfigData;

public class PreferencesManager extends BasePreferencesManager {
  public static void saveBoolean(String str, boolean value) {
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

  /**
   * A blocker shown before stays hidden until its ttl (ms) has passed; one without an id or a
   * ttl is always shown.
   */
  public static boolean shouldShowBlocker(BlockerConfigData config) {
    if (config == null || config.getId() == null || config.getTtl() == null) {
      return true;
    }
    long shownAt = BasePreferencesManager.getLong("blocker_shown_at_" + config.getId(), 0L);
    return System.currentTimeMillis() - shownAt >= config.getTtl();
  }

  public static void markBlockerShown(BlockerConfigData config) {
    if (config != null && config.getId() != null) {
      BasePreferencesManager.putLong(System.currentTimeMillis(), "blocker_shown_at_" + config.getId());
    }
  }
}
