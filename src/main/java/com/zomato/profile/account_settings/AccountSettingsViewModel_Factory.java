/*
 * Builds a new AccountSettingsViewModel on every get call, passing it nothing.
 */
package com.zomato.profile.account_settings;

import javax.inject.Provider;

public final class AccountSettingsViewModel_Factory implements Provider<Object> {
  @Override
  public final Object get() {
    return new AccountSettingsViewModel();
  }
}
