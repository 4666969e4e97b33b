/*
 * Reacts to each state of the phone-verification request started from the personal details screen.
 * LOADING shows the continue button's spinner, while ERROR and a null resource show a toast and
 * clear it. On SUCCESS, code 1 makes the activity save the number and finish. Any other code
 * copies the request id, verification code, phone and country into the fragment's arguments,
 * starts SMS retrieval and replaces the screen with NitroBookPhoneVerificationFragment.
 */
package com.zomato.android.book.nitro.verification;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.application.zomato.R;
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.ui.android.activities.phoneverification.SmsRetrieverHelper;

public final class PersonalDetailsObserver implements Observer<Resource<VerifyPhoneResponse>> {

    public final NitroBookPersonalDetailsFragment fragment;

    public PersonalDetailsObserver(NitroBookPersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<VerifyPhoneResponse> verifyPhoneResponseResource) {
        // A null resource is handled like an error, using the generic try-again message.
        if (verifyPhoneResponseResource == null) {
            String errorMessage = ResourceUtils.getString(R.string.dialog_try_again_later);
            // The toast and keyboard hide need an attached activity; the button reset below runs
            // either way.
            if (fragment.isAdded() && fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                KeyboardUtils.hideKeyboard(fragment.getActivity());
            }
            if (fragment.views != null) {
                fragment.views.continueButton.setLoading(false);
            }
        } else {
            VerifyPhoneResponse model = verifyPhoneResponseResource.data;
            switch (verifyPhoneResponseResource.status) {
                case SUCCESS:
                    // A success with no body returns before the button reset further down, so the
                    // loading state is left as it is.
                    if (model == null) {
                        return;
                    }
                    if (model.getCode().intValue() == 1) {
                        String message = model.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = ResourceUtils.getString(R.string.book_phone_verified);
                        }
                        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
                        KeyboardUtils.hideKeyboard(fragment.getActivity());

                        // The cast expects NitroBookVerificationActivity as host. The phone is
                        // read from the field at this moment, and the country from the model that
                        // the chooser or presenter filled.
                        NitroBookVerificationActivity ac = (NitroBookVerificationActivity) fragment.getActivity();
                        final String phone = fragment.views.mobileEditText.getText();
                        final String countryId = String.valueOf(fragment.model.countryId);
                        ac.onDetailsSaved(phone, countryId);
                    } else {
                        // These arguments are passed on as a whole to the new fragment below, so
                        // it starts with this response's request id and code plus the current
                        // phone and country.
                        fragment.getArguments().putInt("verification_request_id", model.getRequestId());
                        fragment.getArguments().putString("verification_code", model.getVerificationCode());
                        fragment.getArguments().putString("verfication_phone", fragment.views.mobileEditText.getText());
                        fragment.getArguments().putString("verification_country_id", String.valueOf(fragment.model.countryId));
                        fragment.getArguments().putBoolean("ivr_verification_flag", true);

                        SmsRetrieverHelper smsRetrieverHelper = SmsRetrieverHelper.INSTANCE;
                        smsRetrieverHelper.startSmsRetriever(fragment.getActivity());

                        Fragment verifyFragment = new NitroBookPhoneVerificationFragment();
                        verifyFragment.setArguments(fragment.getArguments());
                        // Shrunk FragmentManager.T() and BackStackRecord k(..)/f(): read as
                        // executePendingTransactions(), replace(R.id.fragment, ..) and commit().
                        fragment.getFragmentManager().executePendingTransactions();
                        FragmentManager fragmentManager = fragment.getFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // No back stack entry is added, so pressing back does not bring this
                        // details screen back after the replace.
                        transaction.replace(R.id.fragment, verifyFragment, null);
                        transaction.commit();
                    }

                    // Runs after both success branches and clears the spinner that LOADING turned
                    // on.
                    if (fragment.views != null) {
                        fragment.views.continueButton.setLoading(false);
                    }
                    break;
                case ERROR:
                    // A server message takes priority; a missing or empty one falls back to the
                    // try-again text.
                    String errorMessage = model != null ? model.getMessage() : null;
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = ResourceUtils.getString(R.string.dialog_try_again_later);
                    }
                    if (fragment.isAdded() && fragment.getActivity() != null) {
                        Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        KeyboardUtils.hideKeyboard(fragment.getActivity());
                    }
                    if (fragment.views != null) {
                        fragment.views.continueButton.setLoading(false);
                    }
                    break;
                case LOADING:
                    // The views check guards the early state where the fragment's views are not
                    // yet bound.
                    if (fragment.views != null) {
                        fragment.views.continueButton.setLoading(true);
                    }
                    break;
            }
        }
    }
}
