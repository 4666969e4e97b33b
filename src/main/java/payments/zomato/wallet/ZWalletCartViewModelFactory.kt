/*
 * Builds the cart view model from one ZWalletRepository over a Retrofit ZWalletService. The view
 * model and its ZWalletCartPaymentHelperImpl share that repository and the fragment's initModel.
 */
package payments.zomato.wallet

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.wallet.dashboard.domainComponents.ZWalletRepository
import payments.zomato.wallet.dashboard.domainComponents.ZWalletService
import java.lang.ref.WeakReference

class ZWalletCartViewModelFactory(val fragment: ZWalletCartFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws a NullPointerException when TrackingCapable.instance is unset, before any service
        // is created.
        TrackingCapable.instance!!
        // Throws if the communicator has not been initialised yet
        com.library.zomato.commonskit.communicator
        val service = RetrofitHelper.createRetrofitService(ZWalletService::class.java, "Zomato")
        val zWalletCommunicator = ZWalletRepository(service)
        // Returned for any requested modelClass, so the unchecked cast holds only for a compatible
        // class.
        return ZWalletBaseCartVMImpl(
            zWalletCommunicator,
            ZWalletCartPaymentHelperImpl(
                WeakReference<Context>(fragment.context),
                zWalletCommunicator,
                fragment.initModel
            ),
            fragment.initModel
        ) as T
    }
}
