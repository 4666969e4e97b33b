/*
 * Carries the list of snippet responses under the JSON key items, so the bill summary can be shown
 * as a recycler view item.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

class CartBillSummaryV2Data(
    @SerializedName("items") @Expose val items: List<SnippetResponseData>? = null
) : UniversalRvData
