/*
 * Top level of the payment options page reply: a navigation header, a sticky header, the action
 * for a back press, and the snippet list under results. It extends BaseTrackingData, so it also
 * carries whatever that base class holds.
 */
package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.paymentkit.deserializer.PaymentsSnippetResponseData

data class PaymentOptionsPageResponse(
    @Expose
    @SerializedName("navigation_header")
    val navigationHeaderData: PaymentsNavigationHeaderData? = null,

    @Expose
    @SerializedName("results")
    val items: List<PaymentsSnippetResponseData>? = null,

    @Expose
    @SerializedName("back_click_action")
    val clickActionOnBackpress: ActionItemData? = null,

    @Expose
    @SerializedName("sticky_header")
    val stickyHeader: StickyHeader? = null
) : BaseTrackingData()
