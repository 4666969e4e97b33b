package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import java.io.Serializable

/**
 * The first version of the quick navigation strip: a header, a line under it and an icon at the
 * end; tapping it runs action.
 */
class QuickNavStripData(
    val headerConfig: TextData? = null,
    val subtext: TextData? = null,
    val trailingIconData: IconData? = null,
    val action: ActionItemData? = null
) : BaseQuickNavStripData, Serializable {
    override val title: TextData?
        get() = headerConfig
    override val subtitle: TextData?
        get() = subtext
    val rightIcon: IconData?
        get() = trailingIconData
    override val actionData: ActionItemData?
        get() = action
    override var bgColor: ColorData? = null
    var highlightData: SnippetHighlightData? = null
}
