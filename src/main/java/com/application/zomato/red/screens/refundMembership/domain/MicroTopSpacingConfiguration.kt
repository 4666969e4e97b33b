/*
 * Spacing for an item with a micro-sized top gap and page-side gaps on the other three edges; each
 * getter reads its dimension resource on every access, with no caching.
 */
package com.application.zomato.red.screens.refundMembership.domain

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class MicroTopSpacingConfiguration() : SpacingConfiguration{
    override val topSpacing: Int get() {
        return ResourceUtils.i(R.dimen.sushi_spacing_micro)
    }

    override val bottomSpacing: Int get() {
        return ResourceUtils.i(R.dimen.sushi_spacing_page_side)
    }

    override val leftSpacing: Int get() {
        return ResourceUtils.i(R.dimen.sushi_spacing_page_side)
    }

    override val rightSpacing: Int get() {
        return ResourceUtils.i(R.dimen.sushi_spacing_page_side)
    }
}
