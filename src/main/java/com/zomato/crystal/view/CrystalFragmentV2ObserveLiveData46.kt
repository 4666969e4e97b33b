/*
 * On each signal, whose value is ignored, recomputes the carousel height as toolbar height plus
 * timeline height and stores it through initModel.
 */
package com.zomato.crystal.view

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class CrystalFragmentV2ObserveLiveData46(private val fragment: CrystalFragmentV2) : (Void?) -> Unit {
    override fun invoke(value: Void?) {
        // Without initModel there is nowhere to store the height, so nothing is measured.
        val viewModel = fragment.initModel ?: return
        // A missing toolbar counts as 0, and measuredHeight is also 0 before the view has been
        // measured.
        val headerHeight = fragment.toolbar?.measuredHeight ?: 0
        val carouselLayout = fragment.timelineContainer
        // Falls back to a fixed dimension when the carousel is not inflated yet
        val carouselHeight = if (carouselLayout != null) {
            carouselLayout.measuredHeight
        } else {
            val context = fragment.context
            if (context != null) ViewUtils2.getDimensionPixelOffset(R.dimen.size_100, context) else 0
        }
        // A toolbar measured at 56 px and a container measured at 200 px store 256.
        viewModel.updateCarouselHeight(headerHeight + carouselHeight)
    }
}
