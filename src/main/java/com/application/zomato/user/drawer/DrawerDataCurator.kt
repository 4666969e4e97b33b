package com.application.zomato.user.drawer

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

object DrawerDataCurator {
    /**
     * Horizontal spacing is always dimen_0; only top and bottom vary, and they are returned
     * exactly as passed in.
     */
    fun getSpacingConfiguration(topSpacing: Int, bottomSpacing: Int): SpacingConfiguration {
        val right = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
        val left = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
        return object : SpacingConfiguration {
            override fun getLeftSpacing() = left
            override fun getRightSpacing() = right
            override fun getTopSpacing() = topSpacing
            override fun getBottomSpacing() = bottomSpacing
        }
    }
}
