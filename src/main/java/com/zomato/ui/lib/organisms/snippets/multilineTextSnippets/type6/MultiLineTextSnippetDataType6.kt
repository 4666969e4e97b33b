/*
 * Combines a top, middle and bottom container into one type-6 snippet model, each container parsed
 * from its own JSON key and left null when absent.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Extends BaseSnippetData and implements UniversalRvData, so this model can be passed wherever
 * either type is expected.
 */
data class MultiLineTextSnippetDataType6(
    @SerializedName("top_container")
    @Expose
    val topContainer: TopContainer? = null,
    @SerializedName("middle_container")
    @Expose
    val midContainer: MidContainer? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainer? = null
) : BaseSnippetData(), UniversalRvData
