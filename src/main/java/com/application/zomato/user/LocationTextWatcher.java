/*
 * Updates the edit-profile change and save state whenever the location text changes, by comparing
 * it with the view model's city.
 */
package com.application.zomato.user;

import android.text.Editable;
import android.text.TextWatcher;

public final class LocationTextWatcher implements TextWatcher {
  public final EditProfileActivity activity;

  public LocationTextWatcher(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public final void afterTextChanged(Editable s) {
    activity.hasChanges = !s.toString().equals(activity.viewModel.city);
    // Save stays enabled while a gender selection is set, even when the city is back to its
    // original text. hasChanges ignores that flag.
    activity.viewModel.setSaveEnabled(!s.toString().equals(activity.viewModel.city)
        || activity.isGenderSelectionSet);
  }
}
