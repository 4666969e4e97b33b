/*
 * Injects the activity's dependencies when its context becomes available, by casting its generated
 * component to ActivityInjector.
 */
package com.zomato.appupdate.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AppUpdateInjectionListener implements OnContextAvailableListener {
  public final AppUpdateBaseActivity activity;

  public AppUpdateInjectionListener(AppUpdateBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before injecting, so a second context callback finds it true and skips a
    // duplicate injection.
    if (!activity.injected) {
      activity.injected = true;
      ((ActivityInjector) activity.generatedComponent()).injectActivity(((AppUpdateDialogActivity) (activity)));
    }
  }
}
