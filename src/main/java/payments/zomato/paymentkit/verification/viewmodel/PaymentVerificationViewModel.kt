/*
 * Backs the payment verification screen through VerificationViewModelContract. Creating it marks
 * polling inactive, logs the start event with the trackId and asks the repository for the status
 * at once, so a status request goes out as soon as the view model exists. Labels come from string
 * resources, and the dialog data and message come from initModel. Polling state and the comm model
 * are read straight from the repository on each access.
 */
package payments.zomato.paymentkit.verification.viewmodel

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.AlertData

import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.verification.data.PaymentVerificationView

class PaymentVerificationViewModel(
    val repository: PaymentVerificationView,
    val initModel: InitModel,
    val resources: Resources
) : ViewModel(), VerificationViewModelContract {

    /**
     * Set to false in init; nothing in this class changes it afterwards.
     */
    val pollingActive = MutableLiveData<Boolean>()

    init {
        pollingActive.value = false
        PaymentTracker.trackSdkEvent("SDKPollingStarted", initModel.trackId)
        repository.refreshStatus()
    }

    override val cancelLabel: String
        get() = resources.getString(R.string.renamedpayment_cancel_transaction)

    override val commModel: PaymentVerificationCommModel
        get() = repository.verificationCommModel

    override val backButtonDialog: AlertData?
        get() = initModel.backButtonDialogData

    override val yesLabel: String
        get() = resources.getString(R.string.renamedyes)

    override val noLabel: String
        get() = resources.getString(R.string.renamedno)

    override val verificationMessage: String
        get() = initModel.verificationMessage
    /**
     * A retry makes the same refreshStatus call that init makes.
     */
    override fun retryPolling() = repository.refreshStatus()

    override val pollingStatus: LiveData<Int>
        get() = repository.viewStateLiveData

    // The transaction's outcome is known (e.g. the cancel call returned): polling's state ends.
    override fun onVerificationResolved() = repository.setStateCompleted()

}
