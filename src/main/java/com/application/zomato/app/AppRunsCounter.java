/*
 * Runnable that adds one to the stored app_runs preference; a missing value counts as 0, so the
 * first run stores 1.
 */
package com.application.zomato.app;

import com.zomato.commons.helpers.BasePreferencesManager;

public final class AppRunsCounter implements Runnable {
    @Override
    public final void run() {
        BasePreferencesManager.putInt(BasePreferencesManager.getInt("app_runs", 0) + 1, "app_runs");
    }
}
