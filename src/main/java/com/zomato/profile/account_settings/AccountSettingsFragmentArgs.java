/*
 * Reads the account settings screen's navigation arguments out of a Bundle and keeps them in a map
 * keyed by argument name. fromBundle is the only code shown that fills the map. getTriggerPage,
 * equals, hashCode and toString all read its single "triggerPage" entry back.
 */
package com.zomato.profile.account_settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class AccountSettingsFragmentArgs implements NavArgs {
  /**
   * Raw map of argument name to value; fromBundle stores "triggerPage" here as a String.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static AccountSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccountSettingsFragmentArgs __result = new AccountSettingsFragmentArgs();
    // Sets the class loader before any read so the bundle can unparcel its values with this
    // class's loader.
    bundle.setClassLoader(AccountSettingsFragmentArgs.class.getClassLoader());
    // The argument is required: a missing key or a null value both throw IllegalArgumentException,
    // so an instance returned from here always holds a non-null trigger page.
    if (bundle.containsKey("triggerPage")) {
      String triggerPage;
      triggerPage = bundle.getString("triggerPage");
      if (triggerPage == null) {
        throw new IllegalArgumentException("Argument \"triggerPage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("triggerPage", triggerPage);
    } else {
      throw new IllegalArgumentException("Required argument \"triggerPage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public final String getTriggerPage() {
    return (String) arguments.get("triggerPage");
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AccountSettingsFragmentArgs that = (AccountSettingsFragmentArgs) object;
    if (arguments.containsKey("triggerPage") != that.arguments.containsKey("triggerPage")) {
      return false;
    }
    if (getTriggerPage() != null ? !getTriggerPage().equals(that.getTriggerPage()) : that.getTriggerPage() != null) {
        return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final int hashCode() {
    int __result = 1;
    // With one argument the hash is 31 plus the string's hash; a null page adds 0, giving 31.
    __result = 31 * __result + (getTriggerPage() != null ? getTriggerPage().hashCode() : 0);
    return __result;
  }

  @Override
  public final String toString() {
    return "AccountSettingsFragmentArgs{"
        + "triggerPage=" + getTriggerPage()
        + "}";
  }
}
