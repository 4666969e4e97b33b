/*
 * Describes the showAccountSettings navigation action and packs its single "triggerPage" argument
 * into a Bundle for the destination.
 */
package com.zomato.profile.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.application.zomato.R;

import java.util.HashMap;

public final class ShowAccountSettingsDirections {
  public final HashMap arguments = new HashMap();

  @NonNull
  public final Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // With nothing stored under "triggerPage", the bundle gets "Settings_page", so the key is
    // always present in the output.
    if (arguments.containsKey("triggerPage")) {
      String triggerPage = (String) arguments.get("triggerPage");
      __outBundle.putString("triggerPage", triggerPage);
    } else {
      __outBundle.putString("triggerPage", "Settings_page");
    }
    return __outBundle;
  }

  @NonNull
  public final String getTriggerPage() {
    // Reads only the map, not the toBundle default, so with nothing stored it returns null.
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
    ShowAccountSettingsDirections that = (ShowAccountSettingsDirections) object;
    if (arguments.containsKey("triggerPage") != that.arguments.containsKey("triggerPage")) {
      return false;
    }
    if (getTriggerPage() != null ? !getTriggerPage().equals(that.getTriggerPage()) : that.getTriggerPage() != null) {
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getTriggerPage() != null ? getTriggerPage().hashCode() : 0);
    // The action id is the same constant for every instance, so it shifts all hashes alike; with
    // no trigger page the result is 31 * 31 + the id, that is 961 + the id.
    result = 31 * result + R.id.showAccountSettings;
    return result;
  }

  @Override
  public final String toString() {
    return "ShowAccountSettings(actionId=" + R.id.showAccountSettings + "){"
        + "triggerPage=" + getTriggerPage()
        + "}";
  }
}
