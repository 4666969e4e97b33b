/*
 * Phone verification screen for the booking flow, built on BasePhoneVerificationFragment, whose
 * fields and view model it reads. When the view is created, it observes the phone-submit state. On
 * retry, it attaches an observer to the code-check state first and then asks the view model to
 * verify the entered OTP. Both the SMS and call actions set a verification type and resubmit, and
 * the call path also starts the SMS retriever. Several base-class hooks have empty bodies, and no
 * OTP candidates are extracted from text.
 */
package com.zomato.android.book.nitro.verification

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.commonskit.phoneverification.model.VerifyCodeResponse
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.viewmodels.BookingViewModel
import com.zomato.android.book.viewmodels.ZBookingViewModelFactory
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.activities.phoneverification.BasePhoneVerificationFragment
import com.zomato.ui.android.activities.phoneverification.SmsRetrieverHelper

open class NitroBookPhoneVerificationFragment : BasePhoneVerificationFragment() {

    companion object {

        const val DEFAULT_VALUE2 = 0
    }

    final override fun onBackPressed(): Boolean {
        KeyboardUtils.hideKeyboard(hostActivity)
        return false
    }

    final override fun setupActions() {

    }

    final override fun initOtpInput() {

        val res = argumentsBundle?.getSerializable("res") as BookingItemModelData?
        val viewModel = ViewModelProvider(hostActivity!!, ZBookingViewModelFactory()).get(BookingViewModel::class.java)

    }

    final override fun onSmsArrived() {

    }

    final override fun initLayout() {

    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The phone submit's reply (request id, code) is handled by PhoneVerificationObserver.
        viewModel?.verifyPhoneState?.observe(viewLifecycleOwner, PhoneVerificationObserver(this))
    }

    final override fun refreshState() {
    }

    final override fun onRetryClicked() {
        viewModel?.verifyCodeState?.observe(viewLifecycleOwner, object : Observer<Resource<VerifyCodeResponse>?> {
            override fun onChanged(verifyCodeResponseResource: Resource<VerifyCodeResponse>?) {

                verifyCodeResponseResource?.let {
                    // Despite its name, errorMessage holds the whole response data, and its
                    // message is what the toasts below show.
                    val errorMessage: VerifyCodeResponse? = it.data

                    when (it.status) {

                        Resource.Status.LOADING -> {

                            // A code counts as typed by hand when it has at least one non-blank
                            // character and otpAutoFilled is false. For example, typing " 1234 "
                            // trims to length 4, so the progress container stays hidden, while an
                            // autofilled or blank code shows it.
                            if (verificationCode != null && verificationCode.trim().length >= 1 && !otpAutoFilled) {
                                // Code entered by hand: the progress bar stays hidden
                            } else {
                                rootView!!.findViewById<View>(R.id.progress_bar_container).visibility = View.VISIBLE
                            }

                        }

                        Resource.Status.SUCCESS -> {

                            // The container is hidden on both success and error before anything
                            // else; the check skips the write when it is already gone.
                            if (rootView!!.findViewById<View>(R.id.progress_bar_container).visibility != View.GONE) {
                                rootView!!.findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
                            }

                            // Only autofilled or blank codes reach the toast, the phone save and
                            // the keyboard hiding; a hand-typed code ends in the empty branch.
                            if (verificationCode != null && verificationCode.trim().length >= 1 && !otpAutoFilled) {
                                // Code entered by hand: nothing more to do here
                            } else {
                                // The toast needs a non-empty message, and TextUtils.isEmpty
                                // treats null as empty. The host activity, cast to
                                // NitroBookVerificationActivity, then saves phoneNumber and
                                // countryId whether or not a toast appeared.
                                if (errorMessage != null && !TextUtils.isEmpty(errorMessage.message)) {
                                    Toast.makeText(hostActivity, errorMessage.message, Toast.LENGTH_LONG)
                                        .show()
                                }

                                (hostActivity as NitroBookVerificationActivity).saveVerifiedPhone(phoneNumber, countryId)

                                KeyboardUtils.hideKeyboard(hostActivity)
                            }
                        }

                        Resource.Status.ERROR -> {

                            if (rootView!!.findViewById<View>(R.id.progress_bar_container).visibility != View.GONE) {
                                rootView!!.findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
                            }

                            // Unlike the success path, any non-null response shows a toast here,
                            // even one with an empty message, and the hand-typed check is not
                            // applied.
                            if (errorMessage != null) {
                                Toast.makeText(hostActivity, errorMessage.message, Toast.LENGTH_LONG)
                                    .show()
                            }

                        }

                        else -> {
                        }
                    }
                }
            }
        })
        // Sent only after the observer above is attached, with the entered OTP and the request id
        // turned into a string.
        viewModel?.verifyCode(enteredOtp, verificationRequestId.toString())
    }

    final override fun onEditPhoneClicked() {

        // The edit-phone action resubmits with the "sms" type instead of opening any edit step.
        verificationType = "sms"
        submitVerification()
    }

    final override fun onCallClicked() {
        verificationType = "call"
        submitVerification()
        // Runs after the call verification is submitted: the OTP listener is (re)started, as the
        // lost OtpRequestCallback.handleCallRequest(activity) did (its only trace is this call).
        SmsRetrieverHelper.startSmsRetriever(activity)
    }

    /**
     * newOtp is ignored; the method returns null on every call, so no candidates are offered.
     */
    final override fun extractOtpCandidates(newOtp: String?): ArrayList<String>? {
        return null
    }

}
