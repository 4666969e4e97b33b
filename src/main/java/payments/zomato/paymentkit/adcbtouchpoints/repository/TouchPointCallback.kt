/*
 * Turns the touch points API result into a Resource stored on the repository's LiveData. Only a
 * well-formed response becomes a success.
 */
package payments.zomato.paymentkit.adcbtouchpoints.repository

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchpointsData
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class TouchPointCallback(private val repository: TouchPointsRepository):
        APICallback<ApiResponse2<TouchpointsData>>() {

    override fun handleFailure(call: Call<ApiResponse2<TouchpointsData>>, t: Throwable?) {
        repository.touchPointResource.value = Resource.ResourceBuilder.error()
    }

    override fun handleResponse(call: Call<ApiResponse2<TouchpointsData>>, response: Response<ApiResponse2<TouchpointsData>>) {
        val body = response.body()?.response
        // A non-2xx response, a missing body, a status other than "success" or missing data all go
        // through handleFailure with no throwable; for example, status "error" yields an error
        // resource.
        if(!response.isSuccessful || body==null || body.status!="success" || body.touchPointData==null) {
            handleFailure(call, null)
            return
        }
        repository.touchPointResource.value = Resource.ResourceBuilder.success(body.touchPointData)
    }
}
