package com.library.zomato.ordering.menucart.views

import androidx.annotation.DimenRes
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Holds dimen resource ids, not pixels; each getter converts its id to pixels on every call, so
 * nothing is cached.
 */
class LocationPromptSpacingConfiguration(
    @DimenRes val spacingLeft: Int,
    @DimenRes val spacingRight: Int,
    @DimenRes val spacingTop: Int,
    @DimenRes val spacingBottom: Int
) : SpacingConfiguration {

    override fun getBottomSpacing(): Int {
        return ResourceUtils.getDimensionPixelOffset(spacingBottom)
    }

    override fun getLeftSpacing(): Int {
        return ResourceUtils.getDimensionPixelOffset(spacingLeft)
    }

    override fun getRightSpacing(): Int {
        return ResourceUtils.getDimensionPixelOffset(spacingRight)
    }

    override fun getTopSpacing(): Int {
        return ResourceUtils.getDimensionPixelOffset(spacingTop)
    }
}
