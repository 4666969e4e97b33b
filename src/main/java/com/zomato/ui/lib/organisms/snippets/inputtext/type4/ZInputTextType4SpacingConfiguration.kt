package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13

class ZInputTextType4SpacingConfiguration(val zInputTextType4: ZInputTextType4, val position: Int) : SpacingConfiguration {

    override fun getRightSpacing(): Int {
        // Only an ImageTextSnippetDataType13 item at this position gets base horizontal spacing;
        // an empty adapter, out-of-range position or other type returns Int.MIN_VALUE.
        return if (zInputTextType4.adapter?.getItemOrNull(position) as? UniversalRvData is ImageTextSnippetDataType13)
            zInputTextType4.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        else
            Int.MIN_VALUE
    }

    override fun getLeftSpacing(): Int {
        return if (zInputTextType4.adapter?.getItemOrNull(position) as? UniversalRvData is ImageTextSnippetDataType13)
            zInputTextType4.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        else
            Int.MIN_VALUE
    }

    /**
     * Top and bottom always return Int.MIN_VALUE, so vertical spacing is never set here.
     */
    override fun getTopSpacing(): Int = Int.MIN_VALUE
    override fun getBottomSpacing(): Int = Int.MIN_VALUE
}
