/*
 * Fades the header and swaps its content as the AppBarLayout collapses. Alpha is derived from the
 * bar's y position plus a size_12 dimension, divided by the total scroll range. Below 0.1 the
 * header goes back to full opacity and shows the collapsed image with FIT_END. Otherwise it
 * restores the expanded content with FIT_XY.
 */
package com.library.zomato.ordering.zomatoAwards

import android.view.View
import android.widget.ImageView
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5

class ZomatoAwardsHeaderOffsetListener(val fragment : ZomatoAwardsFragment, val headerData : HeaderSnippetDataType5?) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val verticalOffset = appBarLayout.y + ResourceUtils.getDimension(R.dimen.size_12)
        // Float division. With y -300, a dimension of 36 and a range of 300, the offset is -264
        // and alpha is 1 - 0.88 = 0.12. A zero range gives infinity or NaN.
        val headerAlpha = 1 - verticalOffset / fragment.headerRoot.totalScrollRange * -1
        fragment.header.apply {
            // Out-of-range values fall back to 1. For example, y 0 gives 1.12, and NaN or infinity
            // also give 1.
            alpha = when(headerAlpha in 0F..1F){
                true -> headerAlpha
                else -> 1F
            }
            // Under 0.1 counts as collapsed. Alpha is reset to 1 so that the collapsed image is
            // fully visible.
            when(alpha < 0.1F){
                true -> {
                    alpha = 1F
                    collapsedStateScaleType = ImageView.ScaleType.FIT_END
                    val collapsedSnippetData = headerData?.collapsedSnippetData
                    imageTitleContainer.visibility = View.GONE
                    ViewUtils.setImageData(image, collapsedSnippetData?.collapsedImage, null)
                }
                else -> {
                    collapsedStateScaleType = ImageView.ScaleType.FIT_XY
                    // The expanded data is applied again on every offset callback above the
                    // threshold.
                    fragment.setUpExpandedHeader(headerData?.expandedSnippetData)

                }
            }
        }
    }
}
