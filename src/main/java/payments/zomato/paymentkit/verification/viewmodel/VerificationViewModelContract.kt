/*
 * Lists what the verification screen reads from its view model: the dialog texts and labels, the
 * comm model, and the polling status as LiveData of Int. It also names two actions, retrying
 * polling and marking the verification resolved.
 */
package payments.zomato.paymentkit.verification.viewmodel

import androidx.lifecycle.LiveData

import com.zomato.ui.atomiclib.data.AlertData

import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel

interface VerificationViewModelContract {
    val commModel: PaymentVerificationCommModel
    val backButtonDialog: AlertData?
    fun retryPolling()
    val verificationMessage: String
    val yesLabel: String
    val noLabel: String
    val pollingStatus: LiveData<Int>
    val cancelLabel: String
    fun onVerificationResolved()
}
