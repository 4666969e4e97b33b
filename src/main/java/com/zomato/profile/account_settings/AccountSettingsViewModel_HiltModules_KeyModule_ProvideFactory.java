/*
 * Every get call returns the same string, the fully qualified class name of
 * AccountSettingsViewModel.
 */
package com.zomato.profile.account_settings;

import javax.inject.Provider;

public final class AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Object> {
  @Override
  public final Object get() {
    return "com.zomato.profile.account_settings.AccountSettingsViewModel";
  }
}
