package payments.zomato.paymentkit.verification.data

import androidx.lifecycle.MutableLiveData

interface PaymentVerificationView {

    fun getStatusLiveData(): MutableLiveData<*>
    fun finishVerification()
    fun getCommModel(): PaymentVerificationCommModel
    fun onBackPressed()
}
