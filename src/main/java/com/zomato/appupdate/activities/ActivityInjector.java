/*
 * The activity component is cast to this interface to inject AppUpdateDialogActivity.
 */
package com.zomato.appupdate.activities;

public interface ActivityInjector {
  void injectActivity(AppUpdateDialogActivity appUpdateDialogActivity);
}
