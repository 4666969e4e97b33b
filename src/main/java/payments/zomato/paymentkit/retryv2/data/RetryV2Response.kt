/*
 * Gson model for the retry page payload. Each JSON key maps to one nullable field that defaults to
 * null, so a key missing from the response leaves that field null instead of failing. The snippet
 * list is read from "results", "screen_height_ratio" is read as bottomSheetHeightRatio, and
 * BaseTrackingData carries the tracking data.
 */
package payments.zomato.paymentkit.retryv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.deserializer.PaymentsSnippetResponseData

data class RetryV2Response (
    @SerializedName("page_bg_color")
    @Expose
     val pageBgColorData: ColorData? = null,
    @SerializedName("page_load_action")
    @Expose
    val pageLoadAction: ActionItemData? = null,
    @SerializedName("results")
    @Expose
    val items: List<PaymentsSnippetResponseData>? = null,
    @SerializedName("retry_page_type")
    @Expose
    val retryPageType: String? = null,
    @SerializedName("screen_height_ratio")
    @Expose
    val bottomSheetHeightRatio: Double? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: RetrySheetBottomContainer? = null,
    @SerializedName("payment_sdk_data")
    @Expose
    val paymentSdkData: GenericPaymentSdkData? = null,
): BaseTrackingData()
