/*
 * Every get call returns the same string, the fully qualified class name of SettingsViewModel.
 */
package com.zomato.profile.settings;

import javax.inject.Provider;

public final class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Object> {
  @Override
  public final Object get() {
    return "com.zomato.profile.settings.SettingsViewModel";
  }
}
