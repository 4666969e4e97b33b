/*
 * Reads the wallet list from the results key; it is null when the key is absent.
 */
package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetAllWalletsResponse(
    @SerializedName("results")
    @Expose
    val items: List<GetAllWalletsItem>? = null,
) : Serializable
