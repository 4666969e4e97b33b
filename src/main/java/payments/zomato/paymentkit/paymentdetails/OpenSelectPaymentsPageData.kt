/*
 * Action payload with one optional flag, is_from_retry_flow, which stays null when the JSON omits
 * it, so absent must be told apart from false.
 */
package payments.zomato.paymentkit.paymentdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenSelectPaymentsPageData(

    @Expose
    @SerializedName("is_from_retry_flow")
    val isFromRetryFlow: Boolean? = null

) : ActionData
