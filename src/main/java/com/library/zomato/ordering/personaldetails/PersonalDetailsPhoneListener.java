/*
 * Relays phone-input events from the snippet to the personal-details fragment. The cross action
 * opens the country chooser for a result under code 1037, and text changes go to both the
 * presenter and the fragment.
 */
package com.library.zomato.ordering.personaldetails;

import android.content.Intent;

import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsPresenter;
import com.zomato.ui.android.countrychooser.CountryChooserActivity;
import com.zomato.ui.lib.data.PhoneNumberData;
import com.zomato.ui.lib.snippets.PhoneNumberInputSnippet;

public final class PersonalDetailsPhoneListener implements PhoneNumberInputSnippet.PhoneNumberSnippetListener {

    public final PersonalDetailsFragment fragment;

    public PersonalDetailsPhoneListener(PersonalDetailsFragment personalDetailsFragment) {
        this.fragment = personalDetailsFragment;
    }

    @Override
    public final void onCrossTapped() {
        // Started from the fragment, so the chosen country comes back through the fragment's
        // result handling.
        this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), CountryChooserActivity.class), 1037);
    }

    @Override
    public final void onDataChanged(PhoneNumberData data) {
        // Events with no value or no text are dropped, and nothing is updated until the fragment's
        // presenter exists, so the presenter and the fragment text are updated together or not at
        // all.
        if (data == null || data.getValue() == null || data.getValue().getText() == null) {
            return;
        }
        BasePersonalDetailsFragment basePersonalDetailsFragment = this.fragment;
        BasePersonalDetailsPresenter presenter = basePersonalDetailsFragment.presenter;
        if (presenter != null) {
            presenter.onMobileTextChanged(data.getValue().getText());
            this.fragment.setPhoneText(data.getValue().getText());
        }
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
    }
}
