/*
 * After each edit, this watcher raises two binding property changes on the edit-profile view
 * model. It enables save only when the text differs from the loaded originalPhone.
 */
package com.application.zomato.user;

import android.text.Editable;
import android.text.TextWatcher;

public final class HandleTextWatcher implements TextWatcher {
  public final EditProfileViewModel owner;

  public HandleTextWatcher(EditProfileViewModel owner) {
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    EditProfileViewModel vm = this.owner;
    editable.toString().trim().length();
    vm.notifyPropertyChanged(536);
    editable.length();
    this.owner.notifyPropertyChanged(138);
    // The comparison is exact, so "98765 " differs from "98765" and enables save.
    this.owner.setSaveEnabled(!editable.toString().equals(this.owner.originalPhone));
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
