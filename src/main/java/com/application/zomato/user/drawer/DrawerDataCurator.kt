/*
 * Builds drawer item spacing from fixed left and right offsets taken from a resource dimension and
 * caller-supplied top and bottom padding.
 */
package com.application.zomato.user.drawer

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

object DrawerDataCurator {
    fun getSpacingConfiguration(paddingTop: Int, paddingBottom: Int): SpacingConfiguration {
        // Both offsets are resolved once per call, so the returned object always reports the same
        // values.
        val right = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
        val left = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
        val top = paddingTop
        val bottom = paddingBottom
        return object : SpacingConfiguration {
            override val leftSpacing get() = left
            override val rightSpacing get() = right
            override val topSpacing get() = top
            override val bottomSpacing get() = bottom
        }
    }
}
