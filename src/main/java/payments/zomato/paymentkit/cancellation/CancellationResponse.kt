/*
 * Holds the status and message that Gson parses from a cancellation reply; the view model only
 * checks status against "success".
 */
package payments.zomato.paymentkit.cancellation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancellationResponse(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("message") private val message: String?
)
