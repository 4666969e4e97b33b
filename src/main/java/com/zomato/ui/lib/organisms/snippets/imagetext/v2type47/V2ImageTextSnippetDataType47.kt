/*
 * Gson-mapped model for a snippet with an optional top container, an optional bottom button and a
 * list of type-2 image-text items, all nullable and defaulting to null when the JSON omits them.
 * It lets a recycler list show the snippet and ask whether its impressions should be tracked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DisableImpressionTrackingProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2

data class V2ImageTextSnippetDataType47(
    @Expose @SerializedName("top_container") val topContainer: V2ImageTextTopContainer? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("items") val items: List<V2ImageTextSnippetDataType2>? = null,
    var disableImpressionTracking: Boolean = false
) : BaseSnippetData(), UniversalRvData, DisableImpressionTrackingProvider {

    /**
     * Reads the mutable field, so a later change is seen; the default false keeps tracking on.
     */
    override fun disableImpressionTracking(): Boolean = disableImpressionTracking
}
