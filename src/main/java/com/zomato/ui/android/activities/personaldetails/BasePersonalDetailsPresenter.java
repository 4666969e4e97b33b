/*
 * Presenter for the personal-details form. Each edit of the name or mobile field is checked here:
 * on failure the continue button is disabled and an error is set on that field, otherwise the
 * view's own validateName or validateMobile runs. Submitting starts phone verification by
 * reporting it to trackVerificationStart with method "sms". Both tracking hooks do nothing unless
 * a subclass overrides them. A failed check casts the view to BasePersonalDetailsFragment to reach
 * its button and fields, so the view must be one.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.os.Bundle;
import android.text.TextUtils;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

public abstract class BasePersonalDetailsPresenter {
    /**
     * May be null; every use below checks it first.
     */
    public PersonalDetailsView view;

    public BasePersonalDetailsPresenter(PersonalDetailsView personalDetailsView) {
        this.view = personalDetailsView;
    }

    /**
     * Builds the screen's model from the fragment's arguments.
     */
    public abstract PersonalDetailsModel createModel(Bundle bundle);

    /**
     * Called when phone verification starts; tracks nothing unless a flow overrides it.
     */
    public void trackVerificationStart(PersonalDetailsModel personalDetailsModel, String verificationMethod, String phone) {
    }

    /**
     * Called with the entered name and phone when they are submitted; tracks nothing unless a flow
     * overrides it.
     */
    public void trackDetailsChange(PersonalDetailsModel personalDetailsModel, String name, String phone) {
    }

    /**
     * Called with the entered name and phone once the OTP has been requested by SMS: phone
     * verification starts here.
     */
    public void submitDetails(PersonalDetailsModel personalDetailsModel, String name, String phone) {
        // The method is always "sms" here, and the name is received but not passed on.
        trackVerificationStart(personalDetailsModel, "sms", phone);
    }

    public void onNameTextChanged(String name) {
        validateName(name);
    }

    public void onMobileTextChanged(String mobile) {
        validateRequiredField(mobile);
    }

    public final void validateName(String name) {
        // A name of only spaces counts as empty: "  " trims to length 0 and fails.
        if (TextUtils.isEmpty(name) || name.trim().length() == 0) {
            PersonalDetailsView personalDetailsView = this.view;
            if (personalDetailsView != null) {
                ((BasePersonalDetailsFragment) personalDetailsView).disableContinueButton();
                // views may still be null, in which case only the button is disabled.
                BasePersonalDetailsFragment.PersonalDetailsViews personalDetailsViews = ((BasePersonalDetailsFragment) this.view).views;
                if (personalDetailsViews != null) {
                    personalDetailsViews.nameEditText.setError(ResourceUtils.getString(R.string.ui_kit_personal_details_name_error));
                    return;
                }
                return;
            }
            return;
        }
        PersonalDetailsView personalDetailsView2 = this.view;
        if (personalDetailsView2 != null) {
            personalDetailsView2.validateName();
        }
    }

    public final void validateRequiredField(String phone) {
        // Null or empty fails; unlike the name there is no trimming, so " " passes.
        if (phone != null ? phone.length() >= 1 : false) {
            PersonalDetailsView personalDetailsView = this.view;
            if (personalDetailsView != null) {
                personalDetailsView.validateMobile();
                return;
            }
            return;
        }
        PersonalDetailsView personalDetailsView2 = this.view;
        if (personalDetailsView2 != null) {
            ((BasePersonalDetailsFragment) personalDetailsView2).disableContinueButton();
            BasePersonalDetailsFragment.PersonalDetailsViews personalDetailsViews = ((BasePersonalDetailsFragment) this.view).views;
            if (personalDetailsViews != null) {
                // An empty error text is passed rather than a message.
                personalDetailsViews.mobileEditText.setError("");
            }
        }
    }
}
