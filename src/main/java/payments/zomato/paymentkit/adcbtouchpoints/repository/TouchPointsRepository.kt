/*
 * Holds the touch point resource LiveData and the API object used to fetch its data.
 */
package payments.zomato.paymentkit.adcbtouchpoints.repository

import androidx.lifecycle.MutableLiveData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi

class TouchPointsRepository(val paymentMethodsRepository: PaymentMethodsApi?) {

    val touchPointResource = MutableLiveData<Resource<TouchPointData>>()

    /**
     * This is the same LiveData object as touchPointResource, not a copy, so both names see every
     * value.
     */
    val touchPointResourceView: MutableLiveData<Resource<TouchPointData>> = touchPointResource

}
