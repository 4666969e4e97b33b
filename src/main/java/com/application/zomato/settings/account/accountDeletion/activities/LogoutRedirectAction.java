/*
 * Function passed to LogoutHelper.logout from the delete flow: it opens ZomatoActivity with the
 * DeleteAccount source and fromSplash set, in a fresh task, and then finishes the delete activity.
 */
package com.application.zomato.settings.account.accountDeletion.activities;

import android.content.Intent;

import com.application.zomato.login.ZomatoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogoutRedirectAction implements Function0 {

  public final DeleteAccountActivity activity;

  public LogoutRedirectAction(DeleteAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    Intent intent = ZomatoActivity.newIntent(activity, "DeleteAccount");
    intent.putExtra("fromSplash", true);
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // The new-task and clear-task flags drop the old back stack, so back cannot return to the
    // delete flow's screens.
    activity.startActivity(intent);
    activity.finish();
    return Unit.INSTANCE;
  }
}
