/*
 * Gson-mapped data for the type 9 multiline snippet: an optional top snippet, a list of item
 * snippets, a background color and an optional bottom container. MultilineTextSnippetType9.setData
 * reads each part, and it falls back to default colors when bgColor is null.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22

/**
 * bgColor is the only property without a default, so Kotlin callers must pass it. The view uses it
 * for both the outer and the inner rounded backgrounds.
 */
data class MultilineTextSnippetDataType9(
    @Expose @SerializedName("top_container")
    val topContainer: V3ImageTextSnippetDataType22? = null,
    @Expose @SerializedName("items")
    val items: List<V3ImageTextSnippetDataType22>? = null,
    @Expose @SerializedName("bg_color")
    override var bgColor: ColorData?,
    @Expose @SerializedName("bottom_container")
    val bottomContainer: MultilineTextSnippetDataType9BottomContainerData? = null
) : BaseSnippetData(), UniversalRvData, RoundedBackgroundHolder, BackgroundColorHolder
