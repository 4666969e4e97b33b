/*
 * Contract for a verification view: state and countdown LiveData, its result model, and refresh,
 * complete and dispose actions.
 */
package payments.zomato.paymentkit.verification.data

import androidx.lifecycle.MutableLiveData

interface PaymentVerificationView {

    val viewStateLiveData: MutableLiveData<Int>
    val verificationCommModel: PaymentVerificationCommModel
    val countdownLiveData: MutableLiveData<Int>
    fun refreshStatus()
    fun setStateCompleted()
    fun dispose()
}
