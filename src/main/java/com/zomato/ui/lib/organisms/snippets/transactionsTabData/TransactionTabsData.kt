/*
 * Top-level transactions tabs payload: a shared empty state plus the list of category tabs, usable
 * as one recycler item through UniversalRvData.
 */
package com.zomato.ui.lib.organisms.snippets.transactionsTabData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class TransactionTabsData(
    @SerializedName("empty_state_object") @Expose val tabsEmptyStateData: TabsEmptyStateData? = null,
    @SerializedName("categories") @Expose val transactionCategoriesData: List<TransactionCategoryData>? = null
) : Serializable, UniversalRvData
