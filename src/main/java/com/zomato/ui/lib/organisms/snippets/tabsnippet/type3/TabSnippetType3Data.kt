package com.zomato.ui.lib.organisms.snippets.tabsnippet.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

/**
 * Tab snippet of type 3.
 */
class TabSnippetType3Data(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("right_button") @Expose override val rightButton: ButtonData? = null,
    @SerializedName("items") @Expose override val items: List<TabSnippetType3ItemData>? = null,
    @SerializedName("config") @Expose override var tabConfig: TabConfig? = null,
    override var scrollX: Int? = null,
    override var areChildViewsAlreadyCreated: Boolean? = null,
    override var id: Int? = null
) : BaseSnippetData(), BaseTabSnippet
