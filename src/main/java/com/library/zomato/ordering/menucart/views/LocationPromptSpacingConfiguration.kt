/*
 * Wraps four dimension resource ids as a SpacingConfiguration that reports each side in pixels.
 */
package com.library.zomato.ordering.menucart.views

import androidx.annotation.DimenRes
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class LocationPromptSpacingConfiguration(
    @DimenRes val spacingLeft: Int,
    @DimenRes val spacingRight: Int,
    @DimenRes val spacingTop: Int,
    @DimenRes val spacingBottom: Int
) : SpacingConfiguration {

    /**
     * Each getter converts its resource id to a pixel offset on every read and caches nothing. The
     * constructor order is left, right, top, bottom.
     */
    override val bottomSpacing: Int get() {
        return ResourceUtils.getDimensionPixelOffset(spacingBottom)
    }

    override val leftSpacing: Int get() {
        return ResourceUtils.getDimensionPixelOffset(spacingLeft)
    }

    override val rightSpacing: Int get() {
        return ResourceUtils.getDimensionPixelOffset(spacingRight)
    }

    override val topSpacing: Int get() {
        return ResourceUtils.getDimensionPixelOffset(spacingTop)
    }
}
