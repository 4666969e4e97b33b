/*
 * Outer layer of the get-all-wallets reply, whose inner object sits under the response key.
 */
package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetAllWalletsResponseWrapper(
    @SerializedName("response")
    @Expose
    val response: GetAllWalletsResponse? = null,
) : Serializable
