/*
 * Gson model for the wallet dashboard page response: status, message, an optional navigation
 * header, the snippet results and an action for page load.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Only status and message lack defaults, so constructing this in code requires passing both, even
 * though either may be null.
 */
data class ZWalletDashboardPageData(

    @SerializedName("status")
    @Expose
    val status: String?,

    @SerializedName("message")
    @Expose
    val message: String?,

    @SerializedName("navigation_header")
    @Expose
    val header: HeaderData? = null,

    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null,

    @SerializedName("page_load_action")
    @Expose
    val pageLoadAction: ActionItemData? = null

) : BaseTrackingData()
