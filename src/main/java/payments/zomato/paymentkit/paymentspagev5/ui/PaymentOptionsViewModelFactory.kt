/*
 * Factory that builds the payments view model from a repository over a Retrofit PaymentOptionsApi
 * service and the fragment's initModel.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.paymentkit.paymentspagev5.api.PaymentOptionsApi
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModelImpl
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsRepository

class PaymentOptionsViewModelFactory(val fragment: PaymentOptionsFragment): ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        val repository = PaymentsRepository(
            RetrofitHelper.createService(PaymentOptionsApi::class.java, "payments_network"))
        // initModel must be set before the view model is first requested, or the non-null
        // assertion throws. The result is cast to T whatever modelClass asks for.
        return PaymentsOptionsViewModelImpl(repository, fragment.initModel!!) as T
    }
}
