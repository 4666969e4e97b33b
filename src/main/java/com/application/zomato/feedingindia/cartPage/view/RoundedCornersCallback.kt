package com.application.zomato.feedingindia.cartPage.view

import android.view.View
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.setOutlineWithRadius

/**
 * Keeps the sheet of [fragment] rounded like the layers the fragment rounds in its setup: each
 * time the sheet settles in a new state its own frame gets the same corner radius again.
 */
class RoundedCornersCallback(private val fragment: FeedingIndiaCartFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        setOutlineWithRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, bottomSheet)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
