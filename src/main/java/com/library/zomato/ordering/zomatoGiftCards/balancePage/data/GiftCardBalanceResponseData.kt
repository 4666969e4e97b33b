/*
 * Gson model for the balance payload: a header, the snippet results, the transaction tabs and
 * blocker data, each of them nullable.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * transactionsData is read from the JSON key paging_view_data, not from a key of its own name.
 * Renaming the property leaves parsing unchanged, but changing the key does not.
 */
data class GiftCardBalanceResponseData(
    @Expose
    @SerializedName("header_data")
    val headerData: HeaderData? = null,
    @Expose
    @SerializedName("results")
    val results: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("paging_view_data")
    val transactionsData: TransactionTabsData? = null,
    @Expose
    @SerializedName("blocker_data")
    val blockerData: BlockerData? = null

) : BaseTrackingData()
