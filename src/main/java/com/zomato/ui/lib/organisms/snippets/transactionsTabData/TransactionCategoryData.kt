/*
 * Describes one transactions tab as parsed by Gson: its title and id, whether it is selected, its
 * list of items, an optional empty state, and paging hints for loading more.
 */
package com.zomato.ui.lib.organisms.snippets.transactionsTabData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TransactionCategoryData(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("is_selected") @Expose var isSelected: Boolean? = false,
    @SerializedName("id") @Expose override var id: String? = null,
    @SerializedName("items") @Expose var transactionsList: List<TransactionItemData>? = null,
    @SerializedName("empty_state_object") @Expose var tabsEmptyStateData: TabsEmptyStateData? = null,
    @SerializedName("should_load_more") @Expose var shouldLoadMore: Boolean? = null,
    @SerializedName("postback_params") @Expose var postBackParams: String? = null
) : HasTitleData, Identifiable, Serializable
