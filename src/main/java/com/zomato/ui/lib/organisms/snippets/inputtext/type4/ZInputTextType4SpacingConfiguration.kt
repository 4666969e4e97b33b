/*
 * Gives spacing for one adapter position: left and right use the base spacing dimension only when
 * the item there is an ImageTextSnippetDataType13, and every other case, including top and bottom,
 * returns Int.MIN_VALUE.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13

class ZInputTextType4SpacingConfiguration(val zInputTextType4: ZInputTextType4, val position: Int) : SpacingConfiguration {

    /**
     * This is computed on every read, so it follows the item currently at the position; a null
     * adapter or null item fails the type check and yields Int.MIN_VALUE.
     */
    override val rightSpacing: Int get() {
        return if (zInputTextType4.getAdapter()?.getItemOrNull(position) as? UniversalRvData is ImageTextSnippetDataType13)
            zInputTextType4.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        else
            Int.MIN_VALUE
    }

    override val leftSpacing: Int get() {
        return if (zInputTextType4.getAdapter()?.getItemOrNull(position) as? UniversalRvData is ImageTextSnippetDataType13)
            zInputTextType4.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        else
            Int.MIN_VALUE
    }

    override val topSpacing: Int get() = Int.MIN_VALUE
    override val bottomSpacing: Int get() = Int.MIN_VALUE
}
