/*
 * Supplies item spacing in pixels. Left and right read the base spacing dimension and top reads
 * the extra spacing dimension, each resolved on every read. Bottom always returns Int.MIN_VALUE.
 */
package com.zomato.dining.commons.ui

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class BaseSpacingConfiguration : SpacingConfiguration {

    override val leftSpacing: Int get() =
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    override val topSpacing: Int get() =
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    override val rightSpacing: Int get() =
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    override val bottomSpacing: Int get() = Int.MIN_VALUE
}
