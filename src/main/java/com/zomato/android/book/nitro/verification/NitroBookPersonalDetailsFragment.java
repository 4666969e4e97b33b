/*
 * Collects a name and phone number for a booking, lets the user pick a country through a chooser
 * screen, and passes verification results to PersonalDetailsObserver. The activity creates the
 * fragment and initViews installs NitroBookPersonalDetailsPresenter. bindViews sends continue
 * clicks to SubmitClickListener, and onViewCreated subscribes to the view model's verify-phone
 * state. The chosen country comes back through onActivityResult under request code 1037.
 */
package com.zomato.android.book.nitro.verification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel;
import com.zomato.ui.android.countrychooser.CountryChooserActivity;

public class NitroBookPersonalDetailsFragment extends BasePersonalDetailsFragment {

    public static final int DEFAULT_ID = 0;


    @Override
    public final boolean onBackPressed() {
        // Hides the keyboard only while attached to an activity, then returns false so the back
        // press is not consumed here.
        if (isAdded() && getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
        return false;
    }


    @Override
    public final void initViews() {
        presenter = new NitroBookPersonalDetailsPresenter(this);
    }

    @Override
    public final void bindViews(PersonalDetailsViews views) {
        if (views != null) {
            views.continueButton.setOnClickListener(new SubmitClickListener(this, views));
            views.isdEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Request code 1037 must match the check in onActivityResult, which is the
                    // only place the chosen country is read back.
                    startActivityForResult(new Intent(getActivity(), CountryChooserActivity.class), 1037);
                }
            });
        }
    }

    @Override
    public final void populateModel(PersonalDetailsModel model) {
        // The header always gets the fixed book_personal_details text with an empty subtitle, and
        // the passed model is not read.
        views.header.setHeaderText(ResourceUtils.getString(R.string.book_personal_details), "");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1037 && data != null) {
            // Both values go into model before the field is refreshed, so a later submit or save
            // uses the chosen country; for example, ISD code 91 is shown as "+91".
            model.countryId = data.getExtras().getInt("country_id");
            model.countryIsdCode = data.getExtras().getInt("country_isd_code");
            views.isdEditText.setIsdCode(model.countryId, "+".concat(String.valueOf(model.countryIsdCode)), true);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Using the view lifecycle owner makes PersonalDetailsObserver receive updates only while
        // this fragment's view is alive.
        getViewModel().getVerifyPhoneState().observe(getViewLifecycleOwner(), new PersonalDetailsObserver(this));
    }

    @Override
    public final void initPage() {
        // do nothing
    }
}
