package payments.zomato.paymentkit.tokenisation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.PaymentsSdk

/**
 * Runs the card tokenisation calls through the payments API and keeps each result as a Resource;
 * the callbacks write the mutable values, the view model reads the exposed ones.
 */
class CardTokenisationRepository {
    internal val cardTokenisationMutable = MutableLiveData<Resource<CardTokenisationResponse?>>()
    val cardTokenisation: LiveData<Resource<CardTokenisationResponse?>> = cardTokenisationMutable

    internal val alertBoxMutable = MutableLiveData<Resource<AlertBoxDataResponse>>()
    val alertBox: LiveData<Resource<AlertBoxDataResponse>> = alertBoxMutable

    internal val fullPageOptInMutable = MutableLiveData<Resource<FullPageOptInData>>()
    val fullPageOptIn: LiveData<Resource<FullPageOptInData>> = fullPageOptInMutable

    fun fetchData(countryId: String, serviceType: String) {
        cardTokenisationMutable.value = Resource.loading()
        PaymentsSdk.paymentsRepository?.getTokenizationScreen(
            FormBody.Builder()
                .add("country_id", countryId)
                .add("service_type", serviceType)
                .build()
        )?.enqueue(CardTokenisationCallback(this))
    }

    fun submitOptIn(body: FormBody) {
        fullPageOptInMutable.value = Resource.loading()
        PaymentsSdk.paymentsRepository?.getTokenisationBottomSheetOptIn(body)?.enqueue(FullPageOptInCallback(this))
    }
}
