/*
 * Fixed spacing for the border decoration: the size_12 offset above and below, and no gap between
 * items. It holds no state, so release has nothing to free.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class ResPageBorderSpacing : BorderDecoration.SpacingProvider {
    override fun getItemSpacing(itemPosition: Int): Int {
        return 0
    }

    override fun getTopSpacing(): Int {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
    }

    override fun getBottomSpacing(): Int {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
    }

    override fun release() {

    }
}
