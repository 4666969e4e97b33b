/*
 * Creates the retry view model for a ViewModelProvider. It builds a RetryV2Api service under the
 * payments_network key, wraps that service in a repository and builds the view model from it.
 */
package payments.zomato.paymentkit.retryv2.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.paymentkit.retryv2.api.RetryV2Api
import payments.zomato.paymentkit.retryv2.viewmodel.RetryDataRepositoryImpl
import payments.zomato.paymentkit.retryv2.viewmodel.RetryV2ViewModelImpl

/**
 * Builds the view model with its repository; the init model comes from the fragment when
 * create runs.
 */
class RetryViewModelFactory( private val fragment: RetryV2BottomSheetFragment):ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val retrofit = RetrofitHelper.createService(RetryV2Api::class.java, "payments_network")
        val repository = RetryDataRepositoryImpl(service = retrofit)
        // The requested class is never checked. Whatever modelClass is asked for, this view model
        // is returned through an unchecked cast.
        return RetryV2ViewModelImpl(fetcher = repository, initModel = fragment.initModel) as T
    }

}
