package payments.zomato.paymentkit.creditlinewallet.repository

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData
import payments.zomato.paymentkit.network.APICallback
import retrofit2.b
import retrofit2.s

class CreditLineSignUpCallback(val repository: CreditLineWalletRepository) :
    APICallback<ApiResponse2<CreditLineSignUpData>>() {
    override fun handleResponse(call: b<ApiResponse2<CreditLineSignUpData>>, response: s<ApiResponse2<CreditLineSignUpData>>) {
        response.b?.let {
            // A success needs both a success HTTP code and data status "success"; anything else,
            // including a null body, falls through to the one failure path.
            if (response.a.p && it.data?.status == "success") {
                // Safe to assert non-null here because the status check above read it from the
                // same data.
                repository.signUpLiveData.value = Resource.Builder.success(it.data!!)
                return
            }
        }
        handleFailure(call, null)
    }

    override fun handleFailure(call: b<ApiResponse2<CreditLineSignUpData>>, t: Throwable?) {
        repository.signUpLiveData.value = Resource.Builder.failure()
    }
}
