package com.zomato.profile;

/**
 * Injects Hilt members into a {@link ComposeProfileActivity}.
 */
public interface ProfileInjector {
  void injectProfileActivity(ComposeProfileActivity profileActivity);
}
