/*
 * Payload nested under the response key: a second header and snippet list, plus optional
 * pull-to-refresh and polling settings. Java serialization of this object succeeds only if the
 * types it holds are serializable as well.
 */
package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.genericlisting.utils.GenericListingPollingModel
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshModel
import java.io.Serializable

class GenericListingResponseModel(
    @SerializedName("header_data") @Expose val headerTitle: HeaderData?,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>?,
    @SerializedName("pull_to_refresh_data") @Expose val pullToRefreshModel: PullToRefreshModel?,
    @SerializedName("polling_data") @Expose val pollingData: GenericListingPollingModel?
) : Serializable
