package payments.zomato.paymentkit.paymentmethods.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import java.io.Serializable

/**
 * The retry payment sheet: its texts and images, the suggested payment methods, and the failure
 * message to show when the caller has none. bottomSheetHeight is a fraction of the screen.
 */
class RetryPaymentResponse(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("footer_button") val footerButtonData: ButtonData? = null,
    @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
    @Expose @SerializedName("backup_failure_message") val backupFailureMessage: String? = null,
    @Expose @SerializedName("select_method_image") val selectMethodImage: String? = null,
    @Expose @SerializedName("select_method_text") val selectMethodText: String? = null,
    @Expose @SerializedName("bottom_sheet_height") val bottomSheetHeight: Double? = null,
    @Expose @SerializedName("payment_methods") val paymentMethods: List<SectionDataItem?>? = null
) : Serializable
