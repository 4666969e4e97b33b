/*
 * Gives base spacing on the left, right and top, each resolved again on every read. The bottom
 * returns Int.MIN_VALUE, the same value GenericFaqSpacingConfiguration uses for the sides it does
 * not set.
 */
package com.application.zomato.faq.views

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class GenericFaqCuratorImplAddGenericSnippet1_1 : SpacingConfiguration {
    override val leftSpacing: Int get() {
        return ResourceUtils.getDimenPixel(R.dimen.sushi_spacing_base)
    }

    override val rightSpacing: Int get() {
        return ResourceUtils.getDimenPixel(R.dimen.sushi_spacing_base)
    }

    override val topSpacing: Int get() {
        return ResourceUtils.getDimenPixel(R.dimen.sushi_spacing_base)
    }

    /**
     * Unlike the other sides, this one does not read a dimension resource.
     */
    override val bottomSpacing: Int get() {
        return Int.MIN_VALUE
    }
}
