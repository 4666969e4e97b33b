package com.zomato.profile.account_settings;

/**
 * Injects Hilt members into an {@link AccountSettingsFragment}.
 */
public interface AccountSettingsFragmentInjector {
  /**
   * Called at most once per fragment instance, from the base class's onAttach.
   */
  void injectFragment(AccountSettingsFragment fragmentInjected);
}
