package payments.zomato.paymentkit.verification.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the resend-OTP state the resend line is built from: the seconds left before a resend is
 * allowed and the text whose "XXX" placeholder takes that time.
 */
class ResendOtpViewModel(val otpData: OtpData) : ViewModel() {

    interface OtpData {
        fun getResendTimer(): LiveData<Int>
        fun getResendText(): String
        fun isResendOtpSpannable(): Boolean
    }
}
