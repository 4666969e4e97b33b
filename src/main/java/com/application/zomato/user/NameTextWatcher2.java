/*
 * Sets the edit-profile change flag and save state whenever the name text differs from the view
 * model's name.
 */
package com.application.zomato.user;

import android.text.Editable;
import android.text.TextWatcher;

public final class NameTextWatcher2 implements TextWatcher {
  public final EditProfileActivity activity;

  public NameTextWatcher2(EditProfileActivity activity) {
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
    activity.hasChanges = !s.toString().equals(activity.viewModel.name);
    // Save also stays enabled while a gender selection is set, which hasChanges does not take into
    // account.
    activity.viewModel.setSaveEnabled(!s.toString().equals(activity.viewModel.name)
        || activity.isGenderSelectionSet);
  }

}
