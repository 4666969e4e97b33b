/*
 * Shows or hides the cart's bottom sticky location strip from CartLocationData. A null value hides
 * the strip. Otherwise, the first time the strip appears, four views get start-side margins and
 * the cart list gets extra bottom padding. The data is then bound and the separator is toggled.
 * Last, an impression is tracked with whether the restaurant delivers.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class CartLocationAction(private val fragment: BaseCartFragment) :
    (CartLocationData?) -> Unit {
    override fun invoke(it: CartLocationData?) {
        // Null hides the container but leaves any margins and padding set earlier in place.
        if (it == null) {
            fragment.getBottomStickyLocationContainer().visibility = View.GONE
            return
        }

        // This lookup may find nothing, so the type is nullable and the separator is later set
        // through a safe call.
        val bottomStickySnippetSeparator: View? =
            fragment.getBottomContainer().findViewById(R.id.bottom_sticky_snippet_separator)

        // Margins and list padding are adjusted while the container is not yet visible
        if (fragment.getBottomStickyLocationContainer().visibility != View.VISIBLE) {
            ViewUtils2.updateMargin(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0,
                fragment.getBottomStickyTitleView()
            )

            ViewUtils2.updateMargin(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0,
                fragment.getBottomContainer().findViewById<View>(R.id.tv_top_message)
            )

            ViewUtils2.updateMargin(
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_11), 0,
                fragment.getCartButtonLayout().findViewById<View>(R.id.cart_button_container)
            )

            ViewUtils2.updateMargin(
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_11), 0,
                fragment.getBottomContainer().findViewById<View>(R.id.bottom_sticky_snippet_separator)
            )

            // Start, top and end padding are kept; only the bottom padding is replaced with a
            // fixed dimension.
            fragment.getCartRecyclerView().setPadding(
                fragment.getCartRecyclerView().paddingStart, fragment.getCartRecyclerView().paddingTop,
                fragment.getCartRecyclerView().paddingEnd, ResourceUtils.getDimensionPixelSize(R.dimen.dimen_300)
            )
        }
        // Binding happens before the container is made visible, so the strip first appears with
        // the new content.
        fragment.getBottomStickyLocationView().bind(it)
        fragment.getBottomStickyLocationContainer().visibility = View.VISIBLE
        // The separator shows when any of the five fields is non-null, for example a title alone.
        // With all five null it is hidden.
        bottomStickySnippetSeparator?.visibility =
            if (it.filterData != null || it.checkBoxData != null || it.title != null || it.bottomCheckboxContainer?.titleData != null || it.bottomCheckboxContainer?.checkBoxData != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        fragment.cartViewModel?.apply {
            // The second value is "1" when doesRestaurantDeliver returns true for the cart
            // repository, else "0". Nothing is tracked without a view model.
            AnalyticsTracker.trackCartDialog(
                CartDialogTrackingData(
                    "CartLocationBottomStickyImpression",
                    if (CartFragmentViewModel.doesRestaurantDeliver(cartRepo)) "1" else "0",
                    null
                )
            )
        }

    }
}
