package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The title bar of the payment options page.
 */
data class PaymentsNavigationHeaderData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
) : Serializable
