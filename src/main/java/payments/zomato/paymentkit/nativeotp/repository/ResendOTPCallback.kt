/*
 * Routes the resend-OTP reply into the repository. A usable body is unwrapped into resendResponse.
 * A thrown error, null reply, unsuccessful code or empty body all end in handleFailure, which sets
 * the fixed text "Resend Failed" and ignores the throwable.
 */
package payments.zomato.paymentkit.nativeotp.repository

import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.nativeotp.utils.ResendOTPResponse
import retrofit2.Call
import retrofit2.Response

class ResendOTPCallback(val repository: NativeOTPRepository) : APICallback<ResendOTPResponse.Container>() {

    override fun handleFailure(call: Call<ResendOTPResponse.Container>?, t: Throwable?) {
        repository.resendStatusMessage.value = "Resend Failed"
    }

    override fun handleResponse(call: Call<ResendOTPResponse.Container>?,
                                response: Response<ResendOTPResponse.Container>?) {

        if (response == null || (!response.isSuccessful || response.body() == null)) {
            handleFailure(call, null)
        } else {
            repository.resendResponse.value = response.body()?.getResponseContainer()
        }
    }

}
