/*
 * Builds the checkout cart view model and its collaborators by hand for ViewModelProvider. An API
 * service feeds the fetcher, and one curator instance is shared by the payload generator and the
 * repository. The payment helper gets the same fetcher plus a weak reference to the activity, and
 * the fragment supplies the loader height to the payload generator. Whatever class is requested,
 * the result is always a DineCheckoutCartViewModelImpl.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartFetcherImpl
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartRepoImpl
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartCuratorImpl
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartPayloadGeneratorImpl
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartPaymentHelperImpl
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartViewModelImpl
import java.lang.ref.WeakReference

class CheckoutCartViewModelFactory(activity: FragmentActivity, val initModel: DineCheckoutCartInitModel, val fragment: DineCheckoutCartFragment) : ViewModelProvider.Factory {
    /**
     * Kept as a plain Context only to be wrapped in the WeakReference given to the payment helper.
     */
    val context: Context = activity

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call builds a new service, fetcher, curator, repository and payment helper;
        // nothing is reused between calls.
        val apiService = CommonsKitHelper.createService(DineApiService::class.java)
        val fetcher = DineCheckoutCartFetcherImpl(apiService = apiService)
        val curator = DineCheckoutCartCuratorImpl()
        val payloadGenerator = DineCheckoutCartPayloadGeneratorImpl(curator = curator, loaderHeightProvider = fragment)
        val repo = DineCheckoutCartRepoImpl(initModel = initModel, curator = curator, payloadCurator = payloadGenerator)
        val paymentHelper = DineCheckoutCartPaymentHelperImpl(contextRef = WeakReference(context), fetcher = fetcher)
        // Because of the unchecked cast, asking this factory for any other ViewModel class
        // compiles but fails with a ClassCastException where the result is used.
        @Suppress("UNCHECKED_CAST")
        return DineCheckoutCartViewModelImpl(fetcher, repo, paymentHelper) as T
    }
}
