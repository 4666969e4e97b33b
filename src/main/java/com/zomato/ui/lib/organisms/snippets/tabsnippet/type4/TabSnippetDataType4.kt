/*
 * Holds a type 4 tab snippet as Gson reads it, together with scrollX, areChildViewsAlreadyCreated
 * and id, which carry no JSON key and are set while the strip is shown. Whether the strip sticks
 * to the top comes only from its tabConfig. The data class itself holds no flag for this, so
 * changing that config changes both query methods below.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

/**
 * Tab snippet of type 4: pill shaped tabs with an optional top image and subtitle, on a rounded
 * background inset by offsetPadding (in dp) on both sides.
 */
class TabSnippetDataType4(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("right_button") @Expose override val rightButton: ButtonData? = null,
    @SerializedName("items") @Expose override val items: List<TabSnippetItemDataType4>? = null,
    @SerializedName("config") @Expose override var tabConfig: TabConfig? = null,
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("offset_padding") @Expose val offsetPadding: Int? = null,
    @SerializedName("alignment") @Expose val alignment: String? = null,
    override var scrollX: Int? = null,
    override var areChildViewsAlreadyCreated: Boolean? = null,
    override var id: Int? = null
) : BaseSnippetData(), BaseTabSnippet {
    /**
     * This is true only when tabConfig exists and its flag is explicitly true. A missing config or
     * a null flag both give false.
     */
    fun shouldStickToTopOnScroll(): Boolean = tabConfig?.shouldStickToTopOnScroll == true

    /**
     * Gives the same answer as shouldStickToTopOnScroll, under the name that TabSnippetType5Data
     * also uses for its sticky check.
     */
    fun isStickyTabData(): Boolean = shouldStickToTopOnScroll()
}
