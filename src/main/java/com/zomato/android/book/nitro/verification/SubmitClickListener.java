/*
 * Handles the continue button on the booking personal details screen. If the fragment's stored
 * mobileNumber equals the typed number after trimming, and the model has SMS opt-in, the number
 * counts as already verified and the activity saves it and finishes. Otherwise it sends an SMS OTP
 * request with the booking id as context and runs the presenter's submitDetails.
 */
package com.zomato.android.book.nitro.verification;

import android.text.TextUtils;
import android.view.View;

import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment;

public final class SubmitClickListener extends BasePersonalDetailsFragment.KeyboardDismissListener {

    private final NitroBookPersonalDetailsFragment fragment;
    private final BasePersonalDetailsFragment.PersonalDetailsViews detailsViews;

    public SubmitClickListener(NitroBookPersonalDetailsFragment fragment, BasePersonalDetailsFragment.PersonalDetailsViews detailsViews) {
        // KeyboardDismissListener is an inner class of BasePersonalDetailsFragment, so the
        // language requires this enclosing-instance super call.
        fragment.super();
        this.fragment = fragment;
        this.detailsViews = detailsViews;
    }

    @Override
    public final void onClick(View v) {
        // The base listener's dismissal runs first, before either branch.
        super.onClick(v);
        if (!TextUtils.isEmpty(fragment.mobileNumber)
                && fragment.mobileNumber.trim().equals(detailsViews.mobileEditText.getText().trim())
                && fragment.model.isSmsOptIn) {
            try {
                NitroBookVerificationActivity activity = (NitroBookVerificationActivity) fragment.getActivity();
                // The number saved here is model.phone, not the text typed into the field.
                final String mobileNumber = fragment.model.phone;
                final String countryId = Integer.toString(fragment.model.countryId);
                activity.saveUserName();
                activity.saveVerifiedPhone(mobileNumber, countryId);
            } catch (ClassCastException ce) {
                ExceptionLogger.logException(ce);
            }
        } else {
            NitroBookPersonalDetailsPresenter presenter = (NitroBookPersonalDetailsPresenter) fragment.presenter;
            BookingItemModelData bookingItem = presenter.bookingItem;
            // A booking with id 42 sends "42"; with no booking, an empty string is sent.
            String contextId = bookingItem != null ? String.valueOf(bookingItem.getId()) : "";
            fragment.requestOtpBySms(contextId);
            fragment.presenter.submitDetails(fragment.model, detailsViews.nameEditText.getText(), detailsViews.mobileEditText.getText());
        }
    }

}
