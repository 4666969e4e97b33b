/*
 * Holds nullable BIN integers and warning text; the generated equals compares the bins array by
 * reference, not by content.
 */
package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoElibleBinData(
    @SerializedName("bins") @Expose var bins: Array<Int?>? = null,
    @SerializedName("warning_msg") @Expose var warnMsg: String? = null
) : Serializable
