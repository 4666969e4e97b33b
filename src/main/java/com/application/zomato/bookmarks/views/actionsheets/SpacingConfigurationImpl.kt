/*
 * Supplies SpacingConfiguration values from optional dimension resource ids, falling back to
 * dimen_0 for any side that is null.
 */
package com.application.zomato.bookmarks.views.actionsheets

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Constructor order is left, right, top, bottom, unlike the left, top, right, bottom order of the
 * curator's getSpacingConfiguration.
 */
class SpacingConfigurationImpl(
    val spacingLeft: Int?,
    val spacingRight: Int?,
    val spacingTop: Int?,
    val spacingBottom: Int?
) : SpacingConfiguration {

    /**
     * Each getter resolves its resource on every read, so no pixel value is cached.
     */
    override val leftSpacing: Int get() {
        return ResourceUtils.getDimensionPixelOffset(spacingLeft ?: R.dimen.dimen_0)
    }

    override val bottomSpacing: Int get() {
        return ResourceUtils.getDimensionPixelOffset(spacingBottom ?: R.dimen.dimen_0)
    }

    override val topSpacing: Int get() {
        return ResourceUtils.getDimensionPixelOffset(spacingTop ?: R.dimen.dimen_0)
    }

    override val rightSpacing: Int get() {
        return ResourceUtils.getDimensionPixelOffset(spacingRight ?: R.dimen.dimen_0)
    }
}
