/*
 * Supplies fixed spacing: base dimension on left and right, extra dimension on top, all resolved
 * to pixels on every read.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SnippetCuratorSpacingConfiguration19 : SpacingConfiguration {
    override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    override val topSpacing: Int get() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    /**
     * Int.MIN_VALUE is returned as is, not as a resolved dimension resource.
     */
    override val bottomSpacing: Int get() = Int.MIN_VALUE
}
