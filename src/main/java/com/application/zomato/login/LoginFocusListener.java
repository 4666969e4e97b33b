/*
 * Focus handler shared by two phone number fields, with kind choosing which one: the login screen
 * field (0) or the personal details field (anything else). When a field gains focus and the
 * owner's flag is still false, it launches a phone number hint picker through
 * startIntentSenderForResult with request code 22, so the choice comes back through the owning
 * activity's result callback. If the launch throws, it turns soft input on focus back on for the
 * field, shows the keyboard and logs the exception message. Only the gain of focus starts
 * anything.
 */
package com.application.zomato.login;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.library.zomato.ordering.personaldetails.PersonalDetailsFragment;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.logging.ExceptionLogger;

public final class LoginFocusListener implements View.OnFocusChangeListener {
    // 0: phone field of the login screen; any other value: phone field of the personal details form
    public final int kind;
    public final Object owner;
    public final Object viewRef;

    public LoginFocusListener(int kind, Object owner, Object viewRef) {
        this.kind = kind;
        this.owner = owner;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        switch (this.kind) {
            case 0: {
                // owner must be a ZomatoActivity and viewRef a LoginViewHolder here, or these
                // casts throw ClassCastException.
                ZomatoActivity zomatoActivity = (ZomatoActivity) this.owner;
                LoginViewHolder activity = (LoginViewHolder) this.viewRef;
                if (hasFocus) {
                    // The picker launches only while phoneHintShown is false; this listener reads
                    // that flag but never sets it.
                    if (!zomatoActivity.phoneHintShown) {
                        try {
                            // Set before the launch, so phoneHintOpened is already true even when
                            // startIntentSenderForResult then throws.
                            zomatoActivity.phoneHintOpened = true;
                            zomatoActivity.startIntentSenderForResult(zomatoActivity.getPhoneHintPendingIntent().getIntentSender(), 22, null, 0, 0, 0);
                            zomatoActivity.getLoginTracker().getClass();
                            LoginTracker.trackEvent("PhonePopOpened", "app_login");
                        } catch (Exception e) {
                            activity.mobileEditText.setShowSoftInputOnFocus(true);
                            zomatoActivity.showKeyboardFor(activity.mobileEditText);
                            ExceptionLogger.logMessage(e.getMessage());
                        }

                    }
                    // Recorded on every focus gain, whether the picker was launched, skipped or
                    // failed.
                    zomatoActivity.getLoginTracker().getClass();
                    LoginTracker.trackSimpleEvent("PhoneNumberFieldTapped");
                } else {
                    Long l10 = ZomatoActivity.TIMER_DURATION;
                    zomatoActivity.getClass();
                }
                return;
            }
            default: {
                // For any kind other than 0, owner must be a PersonalDetailsFragment and viewRef
                // an EditText.
                PersonalDetailsFragment personalDetailsFragment = (PersonalDetailsFragment) this.owner;
                EditText editText = (EditText) this.viewRef;
                if (hasFocus) {
                    // credentialRequested is only read here, never set by this listener.
                    if (!personalDetailsFragment.credentialRequested) {
                        try {
                            ComponentActivity activity = personalDetailsFragment.getActivity();
                            // The hint request asks for phone numbers only (email identifiers off)
                            // and shows an add-account button in the picker.
                            HintRequest.Builder builder = new HintRequest.Builder();
                            CredentialPickerConfig.Builder builder2 = new CredentialPickerConfig.Builder();
                            builder2.setShowAddAccountButton(true);
                            builder.setHintPickerConfig(builder2.build());
                            builder.setPhoneNumberIdentifierSupported(true);
                            builder.setEmailAddressIdentifierSupported(false);
                            // If getActivity() returns null, this call throws and the catch block
                            // below handles it like any other launch failure.
                            activity.startIntentSenderForResult(Auth.CredentialsApi.getHintPickerIntent(personalDetailsFragment.apiClient, builder.build()).getIntentSender(), 22, null, 0, 0, 0);
                        } catch (Exception e) {
                            editText.setShowSoftInputOnFocus(true);
                            // The keyboard is shown only when the fragment still has an activity
                            // that is not finishing, because the failure may itself come from a
                            // missing activity.
                            if (personalDetailsFragment.getActivity() != null && !personalDetailsFragment.getActivity().isFinishing()) {
                                KeyboardUtils.showKeyboard(personalDetailsFragment.getActivity());
                            }
                            ExceptionLogger.logMessage(e.getMessage());
                        }

                    }
                } else {
                    int i = PersonalDetailsFragment.defaultValue;
                    personalDetailsFragment.getClass();
                }
                return;
            }
        }
    }
}
