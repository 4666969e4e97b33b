package com.zomato.android.zcommons.utils

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

object SpacingConfigUtils {

    /**
     * topSpacing is a dimension resource id; the other sides get no spacing.
     */
    fun getSpacingConfiguration(topSpacing: Int): SpacingConfiguration =
        object : SpacingConfiguration {
            override val topSpacing: Int = ResourceUtils.getDimensionPixelOffset(topSpacing)
            override val leftSpacing: Int = 0
            override val rightSpacing: Int = 0
            override val bottomSpacing: Int = 0
        }
}
