/*
 * Gson model for one batch of wallet transactions: snippet results, paging fields, and the filter
 * list with its colour config.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Every field defaults to null. This class implements Serializable, and the nested filtersConfig
 * type does too.
 */
data class ZWalletDashboardTransactionsData(

    @SerializedName("has_more")
    @Expose
    val hasMore: Boolean? = null,

    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,

    @SerializedName("filters")
    @Expose
    val filtersListData: List<ZWalletDashboardFilterData>? = null,

    @SerializedName("filters_config")
    @Expose
    val filtersConfig: ZWalletDashboardFiltersConfig? = null,

    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null

) : Serializable
