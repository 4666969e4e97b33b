/*
 * Serializable Gson model for tokenisation info: a title, an action, an IconData prefix icon and a
 * colour. Each is a nullable var, so it can be changed after parsing.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TokenisationInfoData(
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("action") var action: String? = null,
    @Expose @SerializedName("prefix_icon") var prefixIcon: IconData? = null,
    @Expose @SerializedName("color") var color: String? = null
) : Serializable
