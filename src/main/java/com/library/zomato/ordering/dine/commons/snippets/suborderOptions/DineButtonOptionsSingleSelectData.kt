package com.library.zomato.ordering.dine.commons.snippets.suborderOptions

import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * @param title Default [title] to be displayed
 * @param loadingTitle [loadingTitle] to be displayed if showLoadingTitle = true
 * @param bgColor The background color of the snippet
 * @param options The list of options
 * @param selectedPos This is the position of the currently selected item
 * @param showLoadingTitle [showLoadingTitle] defines whether the loading title is shown
 *
 */
data class DineButtonOptionsSingleSelectData(
    val title: ZTextData? = null,
    val loadingTitle: ZTextData? = null,
    val bgColor: ZColorData? = null,
    val options: List<DineButtonOptionsSingleSelectItemData>? = null,
    var selectedPos: Int,
    var showLoadingTitle: Boolean = false
) : BaseSnippetData(), UniversalRvData {

    /**
     * Carries a single option update: the index in options and the item to place there.
     */
    class UpdateOptionData(val pos: Int, val itemData: DineButtonOptionsSingleSelectItemData)

    /**
     * Wraps one boolean so it can be handed around as a payload object.
     */
    class FlagHolder(@JvmField val value: Boolean)

    companion object
}
