package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Data of MultilineType8View: a top block (title and tag) and a bottom block of three titles with
 * their subtitles; either block is hidden when absent.
 */
data class MultilineTextSnippetDataType8(
    @Expose
    @SerializedName("top_container")
    val topContainer: MultilineType7TopContainer? = null,

    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: MultilineType7BottomContainer? = null
) : BaseSnippetData(), UniversalRvData
