package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

/**
 * Tab strip of type 5. subTabConfig styles the strip when it is shown as a sub tab bar;
 * bgContainer is the config whose colours paint the strip's container. scrollX,
 * areChildViewsAlreadyCreated and id hold view state.
 */
class TabSnippetType5Data(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("right_button") @Expose override val rightButton: ButtonData? = null,
    @SerializedName("items") @Expose override val items: List<TabSnippetItemDataType5>? = null,
    @SerializedName("config") @Expose override var tabConfig: TabConfig? = null,
    @SerializedName("sub_tab_config") @Expose var subTabConfig: TabConfig? = null,
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    var bgContainer: TabConfig? = null,
    override var scrollX: Int? = null,
    override var areChildViewsAlreadyCreated: Boolean? = null,
    override var id: Int? = null
) : BaseSnippetData(), BaseTabSnippet {

    /** Whether the strip should stay pinned at the top while the list scrolls. */
    fun isStickyTabData(): Boolean = tabConfig?.shouldStickToTopOnScroll == true
}
