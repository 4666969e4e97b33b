package com.zomato.profile.settings;

/**
 * Injects Hilt members into a {@link SettingsFragment}.
 */
public interface SettingsFragmentInjector {
  /**
   * Called at most once per fragment instance, from the base class's onAttach.
   */
  void injectFragment(SettingsFragment fragmentInjected);
}
