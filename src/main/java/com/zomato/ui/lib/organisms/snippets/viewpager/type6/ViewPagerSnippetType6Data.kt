/*
 * Top-level model for a type 6 view pager snippet. It holds nullable top, middle and bottom
 * containers plus an action type string, and it can be used as recycler view data.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.RvDataMarker

class ViewPagerSnippetType6Data(
    @SerializedName("top_container") @Expose val topContainer: ViewPagerSnippetType6TopContainer? = null,
    @SerializedName("middle_container") @Expose val middleContainer: ViewPagerSnippetType6MiddleContainer? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: ViewPagerSnippetType6BottomContainer? = null,
    @SerializedName("action_type") @Expose val actionType: String? = null,
    var disableImpressionTracking: Boolean = false
) : BaseSnippetData(), UniversalRvData, RvDataMarker {
    /**
     * Passes the mutable flag to the base contract. Unlike the other fields, it has no Gson
     * annotations and is a var, so code can change it after construction.
     */
    override fun disableImpressionTracking() = disableImpressionTracking
}
