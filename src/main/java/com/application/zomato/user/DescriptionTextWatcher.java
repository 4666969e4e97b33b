package com.application.zomato.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the edited bio on the view model; any change to it marks the form as changed, so save is
 * enabled.
 */
public final class DescriptionTextWatcher implements TextWatcher {
  public final EditProfileViewModel owner;

  public DescriptionTextWatcher(EditProfileViewModel owner) {
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    this.owner.bio = editable.toString();
    this.owner.setSaveEnabled(true);
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
