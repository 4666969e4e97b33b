package com.application.zomato.login

import android.view.View
import com.application.zomato.R
import com.application.zomato.views.customViews.CustomOtpEditText
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Views of an OTP page (the manual OTP page and the email OTP page share its layout), looked up
 * once from rootView. The older names otpEditText, continueButton, submitButton and backButton
 * point at the same views as otpInput, verifyButton and closeIcon.
 */
class OtpPageViewHolder(@JvmField val rootView: View) {

    @JvmField
    val closeIcon: View = rootView.findViewById(R.id.page_header_close)

    @JvmField
    val otpInput: CustomOtpEditText = rootView.findViewById(R.id.otp_view)

    @JvmField
    val verifyButton: ZButton = rootView.findViewById(R.id.submit_button)

    @JvmField
    val resendButton: ZButton = rootView.findViewById(R.id.resend_link)

    @JvmField
    val disclaimerText: ZTextView = rootView.findViewById(R.id.disclaimer_text)

    @JvmField
    val otpMessageText: ZTextView = rootView.findViewById(R.id.otp_heading)

    @JvmField
    val otpEditText: CustomOtpEditText = otpInput

    @JvmField
    val continueButton: ZButton = verifyButton

    @JvmField
    val submitButton: ZButton = verifyButton

    @JvmField
    val backButton: View = closeIcon
}
