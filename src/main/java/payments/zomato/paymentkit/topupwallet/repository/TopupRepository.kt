/*
 * Keeps the latest results of wallet top-up calls as LiveData: the top-up callbacks write into the
 * mutable fields and observers read the matching read-only views.
 */
package payments.zomato.paymentkit.topupwallet.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.topupwallet.model.TopupRechargeResponse

class TopupRepository(val paymentMethodsRepository: PaymentMethodsApi?) {

    /**
     * Public so the callbacks can set results; observers should use the view fields instead.
     */
    val rechargeResultMutable = MutableLiveData<Resource<TopupRechargeResponse>>()
    val rechargeResultView: LiveData<Resource<TopupRechargeResponse>> = rechargeResultMutable
    val genericResultMutable = MutableLiveData<Resource<GSONGenericResponseObject>>()
    val genericResultView: LiveData<Resource<GSONGenericResponseObject>> = genericResultMutable
}
