/*
 * Holds a highlight colour and a free-form alignment string. HIGHLIGHT_ALIGNMENT_TOP is the only
 * alignment value named here.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class SnippetHighlightData(

    @Expose
    @SerializedName("color")
    var highlightColor: ColorData? = null,

    @Expose
    @SerializedName("alignment")
    var highlightAlignment: String? = null

) : Serializable {

    companion object {

        const val HIGHLIGHT_ALIGNMENT_TOP = "top"

    }

}
