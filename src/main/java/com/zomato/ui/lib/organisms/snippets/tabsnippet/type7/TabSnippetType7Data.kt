package com.zomato.ui.lib.organisms.snippets.tabsnippet.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

/**
 * Tab snippet of type 7: fixed pill tabs on a rounded strip, styled from tabConfig.
 */
class TabSnippetType7Data(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("right_button") @Expose override val rightButton: ButtonData? = null,
    @SerializedName("items") @Expose override val items: List<BaseTabSnippetItem>? = null,
    @SerializedName("config") @Expose override var tabConfig: TabConfig? = null,
    override var scrollX: Int? = null,
    override var areChildViewsAlreadyCreated: Boolean? = null,
    override var id: Int? = null
) : BaseSnippetData(), BaseTabSnippet
