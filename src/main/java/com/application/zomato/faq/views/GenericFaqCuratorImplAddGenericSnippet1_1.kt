package com.application.zomato.faq.views

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Base spacing on left, right and top, with no bottom spacing value supplied.
 */
class GenericFaqCuratorImplAddGenericSnippet1_1 : SpacingConfiguration {
    override fun getLeftSpacing(): Int {
        return ResourceUtils.getDimenPixel(R.dimen.sushi_spacing_base)
    }

    override fun getRightSpacing(): Int {
        return ResourceUtils.getDimenPixel(R.dimen.sushi_spacing_base)
    }

    override fun getTopSpacing(): Int {
        return ResourceUtils.getDimenPixel(R.dimen.sushi_spacing_base)
    }

    override fun getBottomSpacing(): Int {
        // Int.MIN_VALUE is returned in place of a pixel size for this side.
        return Int.MIN_VALUE
    }
}
