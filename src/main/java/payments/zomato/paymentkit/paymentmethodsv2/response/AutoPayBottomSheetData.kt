package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Texts of the autopay cancellation bottom sheet.
 */
class AutoPayBottomSheetData(
    @Expose @SerializedName("title") val titleData: String? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: String? = null,
    @Expose @SerializedName("button_text") val buttonData: String? = null
) : Serializable
