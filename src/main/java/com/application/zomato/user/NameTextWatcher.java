/*
 * Text watcher that enables save whenever the edited text differs from the view model's
 * originalEmail, and disables it again once the text matches.
 */
package com.application.zomato.user;

import android.text.Editable;
import android.text.TextWatcher;

public final class NameTextWatcher implements TextWatcher {
  public final EditProfileViewModel owner;

  public NameTextWatcher(EditProfileViewModel owner) {
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    owner.setSaveEnabled(!editable.toString().equals(owner.originalEmail));
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
