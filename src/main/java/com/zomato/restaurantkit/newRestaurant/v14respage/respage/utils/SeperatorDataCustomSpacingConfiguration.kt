package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Every side resolves the same dimension resource, so the spacing is uniform on all four sides.
 */
class SeperatorDataCustomSpacingConfiguration : SpacingConfiguration {
    override fun getLeftSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }

    override fun getTopSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }

    override fun getRightSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }

    override fun getBottomSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }
}
