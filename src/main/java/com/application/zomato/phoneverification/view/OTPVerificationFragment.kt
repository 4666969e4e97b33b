package com.application.zomato.phoneverification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.OtpVerificationBinding
import com.application.zomato.phoneverification.repo.OtpVerificationRequestModel
import com.application.zomato.phoneverification.viewmodel.OTPVerificationViewModel
import com.application.zomato.phoneverification.viewmodel.OTPVerificationViewModel.OtpVerificationState
import com.zomato.android.zcommons.fragment.LazyStubFragment

/**
 * The OTP entry screen that OTPVerificationActivity hosts: builds the request model from the
 * arguments the activity copies from its intent, binds otp_verification_fragment to
 * OTPVerificationViewModel, and closes the activity when the flow ends.
 */
class OTPVerificationFragment : LazyStubFragment() {

    val viewModel: OTPVerificationViewModel by lazy {
        val args = arguments ?: Bundle()
        // A missing type is 3 (app login), as in the activities.
        val type = args.getInt("VERIFICATION_TYPE_KEY", 3)
        @Suppress("UNCHECKED_CAST")
        val requestModel = OtpVerificationRequestModel(
            phoneNumber = args.getString("PHONE_NUMBER_BUNDLE_KEY") ?: "",
            requestId = args.getString("OTP_VERIFY_REQUEST_ID_BUNDLE_KEY"),
            countryId = args.getInt("COUNTRY_ID_BUNDLE_KEY", 1),
            countryCode = args.getString("COUNTRY_CODE_BUNDLE_KEY"),
            repository = PhoneVerificationActivity.createRepository(type),
            otpLength = args.getInt("OTP_LENGTH_KEY", 0),
            otpResendTimer = PhoneVerificationActivity.getOTPNotReceivedTimer(type),
            type = type,
            otpSmsMessageUuid = args.getString("OTP_SMS_MESSAGE_UUID"),
            otpReferenceNumber = args.getString("OTP_REFERENCE_NUMBER_BUNDLE_KEY"),
            payloadMap = args.getSerializable("PAYLOAD_OTP_VERIFY_KEY") as? HashMap<String, Any>,
            areMessageAttemptsLeft = args.getBoolean("ARE_MESSAGE_ATTEMPTS_LEFT"),
            areCallAttemptsLeft = args.getBoolean("ARE_CALL_ATTEMPTS_LEFT"),
            areWhatsappAttemptsLeft = args.getBoolean("ARE_WHATSAPP_ATTEMPTS_LEFT"),
            isCallButtonShown = args.getBoolean("IS_CALL_BUTTON_SHOWN"),
            isWhatsappButtonShown = args.getBoolean("IS_WHATSAPP_BUTTON_SHOWN"),
            shouldShowTryOtherLoginMethod = args.getBoolean("IS_TRY_AGAIN_LOGIN_METHOD_SHOWN"),
            shouldAlwaysShowSMSTimer = args.getBoolean("SHOULD_ALWAYS_SMS_SHOW_TIMER", true),
            shouldAddDelayAfterSuccess = args.getBoolean("SHOULD_ADD_DELAY_AFTER_SUCCESS"),
        )
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                OTPVerificationViewModel(requestModel) as T
        }).get(OTPVerificationViewModel::class.java).also {
            // The subtitle above the OTP field is the title text the caller passed.
            it.messageText = args.getString("PHONE_VERIFICATION_TITLE_TEXT")
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.otp_verification_fragment

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding as? OtpVerificationBinding
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)
        viewModel.eventLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                // A verified OTP ends the screen with RESULT_OK; PhoneVerificationActivity passes
                // the result on to its own caller.
                is OtpVerificationState.OTPVerificationResult,
                is OtpVerificationState.CustomOTPVerificationResult,
                is OtpVerificationState.OTPVerificationRawResponseResult -> closeWith(Activity.RESULT_OK)
                // Leaving for the login screen or another login method cancels this one.
                OtpVerificationState.GoBackToLogin,
                OtpVerificationState.TryMoreLoginMethods -> closeWith(Activity.RESULT_CANCELED)
                else -> Unit
            }
        }
    }

    private fun closeWith(resultCode: Int) {
        activity?.run {
            // The result extras the login flow reads are not known here, so the intent is empty;
            // it is still non-null, which PhoneVerificationActivity needs to pass a success on.
            setResult(resultCode, Intent())
            finish()
        }
    }
}
