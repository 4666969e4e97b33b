/*
 * Models a wallet cart response as Gson reads it, with fields for status and message, header,
 * payment SDK data, a bottom container, snippet results, a page-load action and a delay value;
 * tracking fields come from BaseTrackingData.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.deserializer.PaymentsSnippetResponseData

/**
 * Only status and message lack defaults, so code that builds this must pass them; paymentSdkData
 * and bottomContainerData are var and can be replaced after parsing.
 */
data class ZWalletCartApiData(
    @SerializedName("status")
    @Expose
    val status: String?,

    @SerializedName("message")
    @Expose
    val message: String?,

    @SerializedName("header_data")
    @Expose
    val headerData: HeaderData? = null,

    @SerializedName("payment_sdk_data")
    @Expose
    var paymentSdkData: GenericPaymentSdkData? = null,


    @SerializedName("bottom_container")
    @Expose
    var bottomContainerData: ZWalletCartBottomContainerData? = null,

    @SerializedName("results")
    @Expose
    val results: List<PaymentsSnippetResponseData>? = null,

    @SerializedName("page_load_action")
    @Expose
    val pageLoadActionData: ActionItemData? = null,

    @SerializedName("api_call_delay")
    @Expose
    val apiCallDelayInMillis: Long? = null
) : BaseTrackingData()
