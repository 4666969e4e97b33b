/*
 * Horizontal insets for the background decoration. Items with a background colour get the
 * sushi_spacing_base offset on both left and right, and items without one get none. Top and bottom
 * return null, leaving them to the decoration.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ResPageSnippetSpacing(val fragment: ResPageV2Fragment) : BackgroundDecoration.SpacingProvider {
    override fun getTopSpacing(itemPosition: Int): Int? {
        return null
    }

    /**
     * The position goes straight to getItem, without the safeGet used in ResPageSnippetProvider.
     */
    override fun getLeftSpacing(itemPosition: Int): Int {
        return if ((fragment.universalAdapter.getItem(itemPosition) as? BackgroundColorHolder)?.bgColor != null)
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) else 0
    }

    override fun getRightSpacing(itemPosition: Int): Int {
        return if ((fragment.universalAdapter.getItem(itemPosition) as? BackgroundColorHolder)?.bgColor != null)
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) else 0
    }

    override fun getBottomSpacing(itemPosition: Int): Int? {
        return null
    }
}
