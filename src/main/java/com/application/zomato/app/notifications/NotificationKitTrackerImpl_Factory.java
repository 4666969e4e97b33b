/*
 * Provider that returns a new NotificationKitTrackerImpl on every get call.
 */
package com.application.zomato.app.notifications;

import javax.inject.Provider;

public final class NotificationKitTrackerImpl_Factory implements Provider {
  @Override
  public final Object get() {
    return new NotificationKitTrackerImpl();
  }
}
