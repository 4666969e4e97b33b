/*
 * Background job that deletes the app's cache directory once it passes a size limit, recording
 * success in a preference flag so later runs skip the work. It gets the directory from the context
 * held by the CacheHelper passed in.
 */
package com.application.zomato.helpers;

import android.os.Looper;

import com.zomato.commons.helpers.BasePreferencesManager;

import java.io.File;

public final class CacheClearTask implements Runnable {
  public final CacheHelper helper;

  public CacheClearTask(CacheHelper cacheHelper) {
    this.helper = cacheHelper;
  }

  @Override
  public final void run() {
    CacheHelper cacheHelper = this.helper;
    // Must not run on the main thread.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException();
    }
    // Once the flag is true the task does nothing; a failed delete stores false, so the next run
    // checks again.
    if (!BasePreferencesManager.getBoolean("cleared_cache_v13", false)) {
      File cacheDir = cacheHelper.context.getCacheDir();
      // Clear the cache only once it has grown beyond 100 MB.
      if ((cacheDir != null ? CacheHelper.directorySize(cacheDir) : 0L) > 104857600L) {
        if (CacheHelper.deleteDirectory(cacheDir)) {
          BasePreferencesManager.putBoolean("cleared_cache_v13", true);
        } else {
          BasePreferencesManager.putBoolean("cleared_cache_v13", false);
        }
      }
    }
  }
}
