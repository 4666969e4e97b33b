/*
 * Carries one rail's nullable items, background colour and an optional gradient that defaults to
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type10

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class InfoRailDataType10(
    val items: List<InfoRailType10ItemData>?,
    val bgColor: ColorData?,
    val bgGradient: GradientColorData? = null
) : BaseSnippetData(), UniversalRvData {
    /**
     * Declared in the body, so both fields stay out of the generated equals, hashCode and copy,
     * and can change after construction.
     */
    var shouldFixHeight: Boolean? = null
    var viewHeight: Int? = null
}
