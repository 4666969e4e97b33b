/*
 * Gson model of a tappable header row in the location search list. The list tells it apart from
 * other rows by the type it reports, click_action carries what a tap does, and Serializable lets
 * it travel in a Bundle.
 */
package com.library.zomato.ordering.location.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.search.recyclerview.data.LocationSearchRvData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A row shown above the location search results: an icon with a title and subtitle.
 */
class TopSearchSnippet(
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : LocationSearchRvData, Serializable {

    /**
     * The list keys this row's layout on TOP_SNIPPET, while TopSearchSnippetV2 reports
     * TOP_SNIPPET_V2.
     */
    override fun getType(): Int = LocationSearchRvData.TOP_SNIPPET
}
