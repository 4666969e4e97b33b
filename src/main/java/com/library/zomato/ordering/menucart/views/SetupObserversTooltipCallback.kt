/*
 * Receives a section id and an anchor view, and shows the AR tooltip on that view. The tooltip
 * uses the fragment's container, a MenuTabActionListener for that section and
 * ARTooltipAnimationProvider. It returns early if the view is null, the fragment is not added, or
 * its activity is missing, finishing or destroyed.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer

internal class SetupObserversTooltipCallback(private val fragment: MenuTabFragment) :
    (Pair<String, View?>) -> Unit {
    override fun invoke(pair: Pair<String, View?>) {
        val (sectionIdKey, view) = pair

        if (view == null) {
            return
        }

        // Only show the tooltip while the fragment is attached to a live activity
        val addedFragment = fragment.takeIf { it.isAdded } ?: return
        addedFragment.activity?.takeUnless { it.isFinishing || it.isDestroyed } ?: return
        // This is null when the repository's tooltip data fails shouldShowTooltip, and it is still
        // passed to showToolTipWithAnimation.
        val tooltipActivity = addedFragment.activity?.takeIf {
            val tooltipData: ZTooltipDataContainer? = fragment.viewModel?.getMenuRepository()?.tooltipARData
            TooltipManager.shouldShowTooltip(tooltipData)
        }

        TooltipManager.showToolTipWithAnimation(
            tooltipActivity,
            sectionIdKey,
            view,
            fragment.buildArTooltipContainer(),
            MenuTabActionListener(fragment, sectionIdKey),
            ARTooltipAnimationProvider,
            fragment
        )
    }
}
