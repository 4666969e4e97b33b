package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.models.WarningBanner
import java.io.Serializable

/**
 * The payment options page: its header, an optional warning banner and the sections of options.
 */
class PaymentMethodsV2Response(
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("warning_banner") val warningBanner: WarningBanner? = null,
    @Expose @SerializedName("sections") val sections: List<PaymentSectionData>? = null
) : Serializable
