/*
 * Starts email verification when the view is tapped: it tracks the choice, shows a progress dialog
 * and asks the activity to send a verification email for its verificationHash. On success it
 * builds the email OTP screen inside the login view holder. The verification stub is inflated
 * once, and a fresh EmailOtpViewHolder is bound with resend, back, OTP-complete, submit and focus
 * listeners. The disclaimer and OTP message come from loginData, and the resend button stays
 * disabled while the activity's resend timer runs. None of this setup runs unless the activity's
 * loginViewHolder is a LoginViewHolder.
 */
package com.application.zomato.login

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewStub
import com.application.zomato.R
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.markdown.MarkdownParser

class EmailVerificationClickListener(private val activity: ZomatoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        LoginEventTracker
            .trackEvent("link_account_user_selection", "app_login", "", "email", "", "", "")
        activity.showProgressDialog(ResourceUtils.getString(R.string.sending_email_for_verification))
        activity.sendEmailVerification(activity.verificationHash, object : OtpCallback {
            // onStart shows the progress dialog again, this time with the sending message.
            override fun onStart() = activity.showProgressDialog(ResourceUtils.getString(R.string.sending_email))

            override fun onError(message: String?, apiStatus: String?) {
                activity.hideProgressDialog()
                // An error is shown only when apiStatus is non-empty; the message argument is
                // never displayed.
                if (!TextUtils.isEmpty(apiStatus))
                    activity.showErrorMessage(apiStatus)
            }

            override fun onOtpLogin(otpLoginResponse: OtpLoginResponse) {
                // The response metadata is passed to loginData.copy first, because the disclaimer,
                // OTP message and retry interval below are all read from loginData.
                activity.loginData.copy(otpLoginResponse.metaData)
                activity.hideProgressDialog()
                if (activity.loginViewHolder is LoginViewHolder) {
                    activity.pageStack.push(94)
                    val viewHolder: LoginViewHolder = activity.loginViewHolder as LoginViewHolder
                    // A ViewStub can be inflated only once, so the inflated view is cached in
                    // contentView and reused on later successes instead of inflating again.
                    if (viewHolder.contentView == null)
                        viewHolder.contentView =
                            (viewHolder.rootLayout.findViewById(R.id.verification_otp_container) as ViewStub).inflate()
                    viewHolder.contentView?.visibility = View.GONE
                    // A new EmailOtpViewHolder is built on every success, so the activity's
                    // reference and every listener below are rebound to the new instance.
                    viewHolder.emailOtpViewHolder = EmailOtpViewHolder(viewHolder.contentView!!)
                    activity.emailOtpViewHolder = (activity.loginViewHolder as LoginViewHolder).emailOtpViewHolder
                    activity.emailOtpViewHolder.resendButton.setOnClickListener(ResendEmailClickListener(activity))
                    activity.emailOtpViewHolder.backButton.setOnClickListener(BackClickListener(activity))
                    activity.emailOtpViewHolder.otpEditText.setOtpListener(OtpCompleteListener(activity))
                    activity.emailOtpViewHolder.submitButton.setOnClickListener(EmailOtpSubmitClickListener(activity))
                    activity.emailOtpViewHolder.disclaimerText.movementMethod = LinkMovementMethod.getInstance()
                    // The OTP field is reset, and tapping it triggers FocusKeyboardClickListener.
                    activity.emailOtpViewHolder.otpEditText.run {
                        reset()
                        setOnClickListener(FocusKeyboardClickListener(activity))
                    }
                    activity.loginData.disclaimerText?.let {
                        activity.emailOtpViewHolder.disclaimerText.text = MarkdownParser.parseMarkdown(it, true)
                    }
                    activity.emailOtpViewHolder.otpMessageText.text = activity.loginData.otpMessage
                    activity.loginViewHolder.rootContainer.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))

                    val resendButton: ZButton = activity.emailOtpViewHolder.resendButton
                    // The button starts disabled, with the full retry time formatted from
                    // retryInterval in its label, before the countdown begins.
                    with(resendButton) {
                        text = ResourceUtils.getFormattedString(
                            R.string.resend_verification_email_cdown,
                            ZomatoActivity.formatRetryTime(activity.loginData.retryInterval)
                        )
                        isEnabled = false
                    }

                    // retryInterval is scaled by 1000 to give the timer length; for example, 30
                    // becomes 30000.
                    val time = (activity.loginData.retryInterval * 1000).toLong()
                    val timer = activity.resendTimer
                    // An existing timer is cancelled and then restarted below as the same
                    // instance, so time and resendButton are used only when no timer exists yet.
                    if (timer != null) {
                        timer.cancel()
                    } else {
                        activity.resendTimer = ResendEmailTimer(
                            activity,
                            time,
                            resendButton
                        )

                    }

                    activity.resendTimer?.start()

                    // After the screen is ready, the keyboard is opened and the OTP screen
                    // impression is sent to both trackers.
                    KeyboardUtils.showKeyboard(activity)
                    activity.getLoginTracker()
                        .onViewShown(activity.loginTrackingData, activity.emailOtpViewHolder.rootView)
                    LoginEventTracker
                        .trackEvent("email_otp_verification_impression", "app_login", "", "", "", "", "")
                }

            }
        })
    }

}
