/*
 * Spacing where all four sides return the pixel size of the same dimen_0 resource. Each getter
 * resolves it through ResourceUtils every time it is read, so a changed resource value shows up on
 * the next read.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SeperatorDataCustomSpacingConfiguration : SpacingConfiguration {
    override val leftSpacing: Int get() {
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }

    override val topSpacing: Int get() {
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }

    override val rightSpacing: Int get() {
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }

    override val bottomSpacing: Int get() {
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }
}
