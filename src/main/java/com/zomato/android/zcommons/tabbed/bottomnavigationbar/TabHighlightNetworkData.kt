/*
 * A Gson model for a tab highlight that maps the JSON "type" and "tag" keys; both fields are null
 * when absent.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

data class TabHighlightNetworkData(
    @Expose
    @SerializedName(value = "type")
    val highlightType: String? = null,
    @Expose
    @SerializedName(value = "tag")
    val tag: TagData? = null
) : Serializable {
    /**
     * Values to compare highlightType against.
     */
    companion object {
        const val HIGHLIGHT_TYPE_TAG: String = "tag"
        const val HIGHLIGHT_TYPE_DOT: String = "dot"
    }
}
