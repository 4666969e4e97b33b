/*
 * Serializable envelope that holds the retry payload under the JSON key "response", which is null
 * when that key is absent.
 */
package payments.zomato.paymentkit.retryv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RetryV2ResponseWrapper (
    @SerializedName("response")
    @Expose
    val response: RetryV2Response? = null): Serializable
