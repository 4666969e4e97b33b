/*
 * Toggles the toolbar shimmer and the bottom-sheet shimmer from a nullable loading flag; a null
 * flag does nothing.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.lib.utils.CurrentStatusBar

internal class ShimmerVisibilityObserver(private val fragment: CrystalFragmentV2) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        isLoading?.let {
            fragment.toolbarShimmerView.run {
                if (it) {
                    visibility = View.VISIBLE
                    fragment.shimmerViewBottomSheet.startShimmer()
                    // While loading, the status bar colour is taken from the toolbar shimmer's
                    // context, and the real toolbar is made INVISIBLE, which unlike GONE keeps its
                    // space in the layout.
                    context?.let {
                        fragment.activity?.window?.statusBarColor = ContextCompat.getColor(it, R.color.status_bar_color)
                    }
                    fragment.updateStatusBar(CurrentStatusBar.LIGHT)
                    fragment.toolbar.visibility = View.INVISIBLE
                } else {
                    // This branch only hides this shimmer and stops the bottom-sheet one; the
                    // status bar and toolbar visibility stay as the loading branch left them.
                    visibility = View.GONE
                    fragment.shimmerViewBottomSheet.stopShimmer()
                }
            }
        }
    }
}
