/*
 * Tracks edits to the anniversary field by comparing its text with the anniversary value in the
 * view model's profileData, then sets the activity's change flag and save state after every edit.
 */
package com.application.zomato.user;

import android.text.Editable;
import android.text.TextWatcher;

public final class AnniversaryTextWatcher implements TextWatcher {

  public final EditProfileActivity activity;

  public AnniversaryTextWatcher(EditProfileActivity activity) {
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
    // This watcher only ever sets isAnniversaryStateTwo to true. Typing back the original text
    // turns hasChanges and save off, but the flag is not reset here.
    if (!s.toString().equals(activity.viewModel.profileData.getAnniversarySection().getText())) {
      activity.isAnniversaryStateTwo = true;
    }
    activity.hasChanges = !s.toString().equals(activity.viewModel.profileData.getAnniversarySection().getText());
    activity.viewModel.setSaveEnabled(!s.toString().equals(activity.viewModel.profileData.getAnniversarySection().getText()));
  }
}
