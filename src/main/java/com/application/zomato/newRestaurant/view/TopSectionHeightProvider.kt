/*
 * Returns the top section height in pixels as the status bar height plus the size_56 dimension;
 * for example, 63 and 147 give 210.
 */
package com.application.zomato.newRestaurant.view

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils

internal object TopSectionHeightProvider : () -> Int {
    override fun invoke(): Int {
        return ViewUtils.getStatusBarHeight() + ResourceUtils.getDimensionPixelSize(R.dimen.size_56)
    }
}
