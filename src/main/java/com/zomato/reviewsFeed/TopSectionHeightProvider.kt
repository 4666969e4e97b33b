/*
 * Computes the status bar height plus the size_56 dimension in pixels, recalculated on every call.
 */
package com.zomato.reviewsFeed

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils

private object TopSectionHeightProvider : () -> Int {
    override fun invoke(): Int {
        return ViewUtils.getStatusBarHeight() + ResourceUtils.getDimensionPixelSize(R.dimen.size_56)
    }
}
