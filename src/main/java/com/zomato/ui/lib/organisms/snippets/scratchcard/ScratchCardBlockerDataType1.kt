package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Blocker that shows a scratch card snippet before the page; snippetId names the snippet it
 * belongs to. The snippet and its response are linked back in code once the snippet is built.
 */
data class ScratchCardBlockerDataType1(
    @Expose @SerializedName("snippet_id") val snippetId: String? = null
) : Serializable {
    var snippetData: UniversalRvData? = null
    var snippetResponseData: SnippetResponseData? = null
}
