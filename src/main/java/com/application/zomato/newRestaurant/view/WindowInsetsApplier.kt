/*
 * Moves screen content below the status bar by the top system window inset, for the menu activity
 * or one of three fragment types. Each view is either padded or given a top margin equal to that
 * inset. Child fragments that handle snippet interactions are also told the inset. The insets are
 * returned unchanged, so this listener does not consume them.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import android.view.WindowInsets
import androidx.core.view.updatePadding
import com.application.zomato.R
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalFragmentV2
import com.library.zomato.ordering.menucart.views.BaseEDVFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPaddings
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener

// Applies the top system window inset to the views of the screen selected by kind.
class WindowInsetsApplier(val target: Any, val kind: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        when (kind) {
            0 -> {
                val activity = target as ResMenuCartActivity
                val inset = windowInsets.systemWindowInsetTop
                activity.binding?.toolbar?.updatePadding(top = inset)
                // Content sits below the toolbar: with a top inset of 24 px, its top padding is
                // the size_54 dimension plus 24 px.
                activity.binding?.contentLayout?.updatePadding(top = ResourceUtils.getDimensionPixelSize(R.dimen.size_54) + inset)
                activity.supportFragmentManager.fragments.forEach {
                    if (it is SnippetInteractionListener) {
                        it.setTopInset(inset)
                    }
                }
            }
            1 -> {
                val fragment = target as CrystalFragmentV2
                val inset = windowInsets.systemWindowInsetTop
                fragment.baseFragmentContainer.setMargins(0, inset, 0, 0)
                // The toolbar is padded rather than given a margin, so it still starts at the top
                // edge.
                fragment.toolbar.setPadding(0, inset, 0, 0)
                fragment.toolbarShimmerView.setMargins(0, inset, 0, 0)
            }
            2 -> {
                val fragment = target as BaseEDVFragment
                val inset = windowInsets.systemWindowInsetTop
                fragment.toolbar.setPadding(0, inset, 0, 0)
            }
            else -> {
                val fragment = target as com.zomato.crystal.view.CrystalFragmentV2
                val inset = windowInsets.systemWindowInsetTop
                // The inset is also kept on the fragment as its status bar height.
                fragment.statusBarHeight = inset
                fragment.headerContainer.setMargins(0, inset, 0, 0)
                fragment.overlayContainer.setMargins(0, inset, 0, 0)
                // The action buttons keep the base spacing on every side, and only their top
                // margin also adds the inset.
                fragment.actionButtonsLayout.setMargins(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) + inset, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
                fragment.toolbarView?.setPadding(0, inset, 0, 0)
                fragment.contentContainer.setMargins(0, inset, 0, 0)
                fragment.childFragmentManager.fragments?.forEach {
                    if (it is SnippetInteractionListener) {
                        it.setTopInset(inset)
                    }
                }
            }
        }
        return windowInsets
    }
}
