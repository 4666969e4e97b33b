/*
 * A one-shot global layout listener that sizes a rating item view to the fragment's scroll view
 * height minus a spacing dimension. It removes itself from the container's observer, so it must be
 * registered there.
 */
package com.application.zomato.npsreview.view

import android.view.ViewTreeObserver
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class RatingScaleLayoutListener(private val fragment: NpsReviewPageItemsFragment, private val ratingItemView: RatingScaleItemView) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val params = ratingItemView.layoutParams

        // For example, a 1200px scroll view and a 48px offset give 1152px.
        params.height = fragment.binding.scrollView.height - ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)

        ratingItemView.layoutParams = params

    }
}
