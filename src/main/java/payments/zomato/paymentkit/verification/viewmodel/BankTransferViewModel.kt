/*
 * Turns the poller's countdown into display text: each emitted value is converted to its string
 * form and wrapped in a SpannableString, recomputed whenever the countdown LiveData emits.
 */
package payments.zomato.paymentkit.verification.viewmodel

import android.content.res.Resources
import android.text.SpannableString

import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import payments.zomato.paymentkit.verification.data.PaymentStatusPoller

class BankTransferViewModel(val repository: PaymentStatusPoller, val resources: Resources) : ViewModel() {
    // Text shown for the account expiry time
    val expiryData = repository.countdownLiveData.map { expiryTime ->
        val spannableString = SpannableString(expiryTime.toString())
        spannableString
    }
}
