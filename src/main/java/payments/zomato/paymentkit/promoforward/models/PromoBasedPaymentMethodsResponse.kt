package payments.zomato.paymentkit.promoforward.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import java.io.Serializable

/**
 * Which payment methods a promo can be used with. flowType is "single_eligible",
 * "multiple_eligible" or "none_eligible", and the matching data block is filled.
 */
class PromoBasedPaymentMethodsResponse(
    @Expose @SerializedName("flow_type") val flowType: String? = null,
    @Expose @SerializedName("single_eligible_data") val singleEligibleData: SectionDataItem? = null,
    @Expose @SerializedName("multiple_eligible_data") val multipleEligibleData: List<SectionDataItem>? = null,
    @Expose @SerializedName("none_eligible_data") val noneEligibleData: SectionDataItem? = null,
    @Expose @SerializedName("bottom_sheet_display_data") val bottomSheetDisplayData: BottomSheetData? = null
) : Serializable
