/*
 * Tracks edits to the birthday field by comparing its text with the birthday value in the view
 * model's profileData, and sets the activity's change flag and save button from that comparison.
 */
package com.application.zomato.user;

import android.text.Editable;
import android.text.TextWatcher;

public final class BirthdayTextWatcher implements TextWatcher {

  public final EditProfileActivity activity;

  public BirthdayTextWatcher(EditProfileActivity activity) {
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
    // The flag is only raised here. Restoring the original text clears hasChanges and save but
    // leaves isBirthdayStateTwo true.
    if (!s.toString().equals(activity.viewModel.profileData.getBirthdaySection().getText())) {
      activity.isBirthdayStateTwo = true;
    }
    activity.hasChanges = !s.toString().equals(activity.viewModel.profileData.getBirthdaySection().getText());
    activity.viewModel.setSaveEnabled(!s.toString().equals(activity.viewModel.profileData.getBirthdaySection().getText()));
  }
}
