/*
 * Runs layout work for a fragment, picked by mode. Mode 0 gives the header title of a
 * CrystalFragmentV2 equal insets that clear its side views. Any other mode calls refreshLayout on
 * a CrystalTopFragmentV2. It reads measuredWidth, so it needs to run after the views are measured;
 * before that the widths are 0.
 */
package com.zomato.crystal.view

import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.setMargins
import kotlin.math.max

class PaddingRunnable(private val fragment: BaseFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The mode must match the fragment's type, or this cast throws.
                fragment as CrystalFragmentV2
                val miniPadding = fragment.context?.let { getDimenPixelOffset(R.dimen.sushi_spacing_mini, it) } ?: 0
                val basePadding = fragment.context?.let { getDimenPixelOffset(R.dimen.sushi_spacing_base, it) }
                val bikeWidth = fragment.toolbarArrowBack?.measuredWidth
                val bikeArea = if (bikeWidth != null) miniPadding + bikeWidth else 0
                val parkingWidth = fragment.headerEndView?.measuredWidth
                // The end view also reserves the base spacing. Example: mini 4, base 16 and an end
                // view 40 wide give 60, while a back arrow 24 wide gives 28, so both sides get 60.
                val parkingArea = if (parkingWidth != null) miniPadding + (basePadding ?: 0) + parkingWidth else 0
                // Same inset on both sides keeps the title centred between the side views
                val padding = max(bikeArea, parkingArea)
                fragment.headerTitle?.setPadding(padding, 0, padding, 0)
                fragment.headerTitleLayout?.setMargins(padding, 0, padding, 0)
            }
            else -> {
                fragment as CrystalTopFragmentV2
                fragment.refreshLayout()
            }
        }
    }
}
