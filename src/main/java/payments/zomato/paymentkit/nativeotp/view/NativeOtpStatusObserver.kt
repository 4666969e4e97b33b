/*
 * Handles OTP status values for NativeOTPActivity, with mode picking the meaning. Mode 0 takes a
 * Boolean that enables or disables the resend view, colours it accent or grey, and hides the timer
 * while resend is enabled. Any other mode takes a NativeOTPStatusObj failure outcome. It logs a
 * failure event, hides the keyboard, records a payment-flow event with a category for each
 * outcome, and writes payment_status into the activity result. The error-display case keeps the
 * screen open for a while, and the code and unknown cases finish at once.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.application.zomato.R
import com.appsflyer.R as AppsflyerR
import com.zomato.sushilib.utils.theme.ThemeUtils
import payments.zomato.paymentkit.nativeotp.viewmodel.NativeOTPStatusObj
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.ui.android.utils.ViewUtils
import payments.zomato.animations.LayoutAnimations

class NativeOtpStatusObserver(val activity: NativeOTPActivity, val mode: Int): Observer<Any?> {

    override fun onChanged(response: Any?) {
        when (mode) {
            0 -> {
                val enable = response as Boolean
                if (enable) {
                    activity.resendView?.setTextColor(
                        ThemeUtils.getThemeColor(
                            AppsflyerR.attr.colorAccent,
                            activity
                        )
                    )
                } else {
                    activity.resendView?.setTextColor(activity.resources.getColor(R.color.sushi_grey_400))
                }
                activity.resendView?.isEnabled = enable
                // The timer is GONE while resend is enabled and VISIBLE while it is disabled, so
                // the countdown shows only while resending is blocked.
                activity.timeView?.visibility = if (enable) View.GONE else View.VISIBLE
            }

            else -> {
                val state = response as NativeOTPStatusObj?
                activity.trackEvent("SDKNativeOtpFailure")
                ViewUtils.hideKeyboard(activity)
                val intent = Intent()
                val bundle = Bundle()
                when (state) {

                    is NativeOTPStatusObj.DisplayErrorStatus -> {
                        // The failure reason sent to tracking is the same message shown to the
                        // user. The track id and no-CVV flag come from the activity's init bundle
                        // and are null if that bundle is absent.
                        PaymentTracker.trackPaymentFlow(
                            eventName = AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                            paymentFlowType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                            trackId = activity.initBundle?.getString("track_id"),
                            endpoint = "v2/sdk/complete_payment",
                            completePaymentFailureReason = state.displayErrorMessage,
                            completePaymentFailureCategory = "FailWithDisplayingError",
                            isNoCvvFlow = activity.initBundle?.getBoolean("is_no_cvv_flow")
                        )
                        // Status 1 marks this outcome. The result is set now, but the screen shows
                        // the error and runs the ViewActionRunnable only after 2000 ms, so the
                        // user sees the message first.
                        bundle.putString("message", state.displayErrorMessage)
                        bundle.putInt("payment_status", 1)
                        activity.errorText.text = state.displayErrorMessage
                        LayoutAnimations.animateLayout(activity.errorContainer)
                        intent.putExtras(bundle)
                        activity.setResult(Activity.RESULT_OK, intent)
                        Handler().postDelayed(ViewActionRunnable(activity, 22), 2000)
                    }

                    is NativeOTPStatusObj.CodeStatus -> {
                        PaymentTracker.trackPaymentFlow(
                            eventName = AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                            paymentFlowType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                            trackId = activity.initBundle?.getString("track_id"),
                            endpoint = "v2/sdk/complete_payment",
                            completePaymentFailureCategory = "FailWithoutDisplayingError",
                            isNoCvvFlow = activity.initBundle?.getBoolean("is_no_cvv_flow")
                        )
                        // The code carried by the status is passed through unchanged as
                        // payment_status, and the screen finishes right away with RESULT_OK, the
                        // same as in the unknown case below.
                        bundle.putInt("payment_status", state.code)
                        intent.putExtras(bundle)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }

                    is NativeOTPStatusObj.UnknownStatus -> {
                        PaymentTracker.trackPaymentFlow(
                            eventName = AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                            paymentFlowType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                            trackId = activity.initBundle?.getString("track_id"),
                            endpoint = "v2/sdk/complete_payment",
                            completePaymentFailureCategory = "UnknownStatus",
                            isNoCvvFlow = activity.initBundle?.getBoolean("is_no_cvv_flow")
                        )
                        bundle.putInt("payment_status", state.code)
                        intent.putExtras(bundle)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }

                    // A null status only logs the failure event and hides the keyboard. It sets no
                    // result and does not finish the screen.
                    null -> {}
                }
            }
        }
    }

}
