/*
 * Catches uncaught coroutine failures for the wallet dashboard. Each exception is reported to the
 * payments tracker when one is set, then shown to the screen as an error resource on the view
 * model's page data.
 */
package payments.zomato.wallet.dashboard.domainComponents

import com.zomato.commons.network.Resource

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tracking.PaymentsTrackingHelper

class ZWalletDashboardExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: ZWalletDashboardViewModelImpl) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        PaymentsSdk.paymentsTracker?.let {
            PaymentsTrackingHelper.logException(it, Exception(exception), null)
        }
        // postValue lets this run from any coroutine thread; the message may be null, so the error
        // resource can carry no text.
        viewModel.pageDataLD.postValue(Resource.error(exception.message))
    }

}
