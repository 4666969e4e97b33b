/*
 * Gson model for one page of wallet dashboard snippets, together with the filter that page belongs
 * to.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * hasMore, filterData and postbackParams are var and can be reassigned after parsing. Results is
 * read-only.
 */
data class ZWalletDashboardCategoryData(
    @Expose @SerializedName("has_more") var hasMore: Boolean? = null,
    @Expose @SerializedName("filter_data") var filterData: ZWalletDashboardFilterData? = null,
    @Expose @SerializedName("postback_params") var postbackParams: String? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null
) : Serializable
