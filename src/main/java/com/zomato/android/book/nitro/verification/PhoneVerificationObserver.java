/*
 * Tracks the OTP verification request on NitroBookPhoneVerificationFragment. isRetryEnabled is
 * true only while a request is LOADING, and every other outcome sets it back to false. On SUCCESS,
 * the new request id and code are stored on the fragment. Code 1 then hands phone and country to
 * the activity to save and finish, and a "call" verification type instead schedules another OTP
 * request.
 */
package com.zomato.android.book.nitro.verification;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.application.zomato.R;
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse;
import com.zomato.commons.network.Resource;

public final class PhoneVerificationObserver implements Observer<Resource<VerifyPhoneResponse>> {

    public final NitroBookPhoneVerificationFragment fragment;

    public PhoneVerificationObserver(NitroBookPhoneVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<VerifyPhoneResponse> responseResource) {
        if (responseResource == null) {
            fragment.isRetryEnabled = false;
            Toast.makeText(fragment.getActivity(),
                    fragment.getActivity().getResources().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        } else {
            VerifyPhoneResponse model = responseResource.data;
            switch (responseResource.status) {
                case SUCCESS:
                    fragment.isRetryEnabled = false;
                    if (model == null) {
                        return;
                    }
                    // Stored even when the code is not 1, so the fragment always keeps the latest
                    // request id and verification code.
                    fragment.setVerificationRequestId(model.getRequestId());
                    fragment.verificationCode = model.getVerificationCode();
                    if (model.getCode() == 1) {
                        NitroBookVerificationActivity ac = (NitroBookVerificationActivity) fragment.getActivity();
                        ac.onDetailsSaved(fragment.phoneNumber, fragment.countryId);
                    } else if ("call".equalsIgnoreCase(fragment.verificationType)) {
                        fragment.scheduleOtpRequest(fragment.phoneNumber, fragment.countryId);
                    }

                    break;
                case ERROR:
                    fragment.isRetryEnabled = false;
                    String errorMessage = fragment.getActivity().getResources().getString(R.string.error_try_again);
                    // A present model's message replaces the default text, even when that message
                    // is empty.
                    if (model != null) {
                        errorMessage = model.getMessage();
                    }
                    Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    break;
                case LOADING:
                    fragment.isRetryEnabled = true;
                    break;
            }
        }
    }
}
