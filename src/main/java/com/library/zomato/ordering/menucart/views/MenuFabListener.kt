/*
 * Connects the menu's floating action button to its fragment. List toggles and item picks are
 * forwarded to the fragment's view model. A tooltip phase tints the content and button foregrounds
 * and hides the floating view until dismissal restores them. Showing or hiding the fab list fades
 * a shadow and pushes the visible fab's highlight identifier into search. Each tap or impression
 * sends a tracking event keyed by the menu repository's res id, and all state lives on the
 * fragment, which this listener reads and writes directly.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import com.application.zomato.R
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.jumbo2.tables.MenuFabRailTracking
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.helpers.MenuFabRailTrackingHelper
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class MenuFabListener(val fragment: MenuFragment) : MenuFab.FabClickListener {

    override fun onItemToggled(fabListData: MenuFab.FabListData, position: Int, isToggled: Boolean) {
        fragment.viewModel?.showFabList(fabListData, position, isToggled)
    }

    override fun onItemSelected(fabListData: MenuFab.FabListData, position: Int) {
        //Cancel the previously running animation & start the new one
        fragment.isFabItemSelected = true
        fragment.selectMenuId(fabListData.menuId)
        fragment.fabAnimator?.cancel()
        // A one-shot fade-out is built for the overlay view and stored on the fragment, so the
        // next selection can cancel it.
        fragment.fabAnimator = AnimatorUtil.getFadeOutAnimator(fragment.getFabOverlayView(),
                fadeOutOneShotAnimation = true)
        fragment.fabAnimator?.start()
        fragment.viewModel?.onFabItemClicked(fabListData, position)
    }

    /**
     * The given color covers the content container and, on API 23 and above where View exposes
     * foreground, the menu button. onTooltipDismissed undoes this with a transparent drawable and
     * shows the floating view again.
     */
    override fun onFabPositionChanged(color: Int) {
        val colorDrawable = ColorDrawable(color)
        fragment.getContentContainer().setForeground(colorDrawable)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.getMenuButton().foreground = colorDrawable
        }
        fragment.getFloatingView()?.visibility = View.GONE
    }

    override fun onFabListVisibilityChanged(isVisible: Boolean) {
        // While the menu button is collapsed nothing changes: no shadow animation, no elevation,
        // no callback and no search update.
        if (fragment.getMenuButton()?.isCollapsed == true) {
            return
        }
        fragment.isFabShadowVisible = isVisible
        fragment.getMenuFabV2()?.apply {
            // Any running shadow animation is cancelled before a new one replaces it. Showing
            // fades in over 300 ms, and hiding fades out once.
            animator?.cancel()
            holder?.layoutFabShadow?.let {
                animator = when (isVisible) {
                    true -> AnimatorUtil.getFadeInAnimator(it, animationDuration = 300)
                    else -> AnimatorUtil.getFadeOutAnimator(it, fadeOutOneShotAnimation = true)
                } as ObjectAnimator
                animator?.start()
            }
        }
        fragment.getMenuButton()?.elevation = ResourceUtils.getDimension(R.dimen.elevation_regular)
        fragment.communicator.onFabListVisibilityChanged(isVisible)
        if (isVisible) {
            fragment.viewModel?.let { vM ->

                val highlightIdentifier = when (fragment.getMenuFab()?.visibility == View.VISIBLE) {
                    true -> {
                        fragment.getMenuFab()?.highlightIdentifier
                    }
                    false -> {
                        fragment.getMenuFabSecondary()?.let {
                            when (it.visibility == View.VISIBLE) {
                                true -> fragment.getMenuFabSecondary()?.highlightIdentifier
                                false -> null
                            }
                        }

                    }
                }

                vM.onSearchTextChanged(highlightIdentifier.orEmpty())
            }
        }
    }

    override fun onMainButtonClicked() {
        // A tap on the main button is tracked first and then clears any highlight.
        ARMetricsTracker.trackEventWithDefaults(event = MenuARMetrics.EventName.EVENT_FAB_TAP,
                resId = fragment.viewModel?.getMenuRepository()?.resId)
        fragment.clearHighlight(null)
    }

    override fun onTooltipDismissed() {
        val transparentDrawable = ColorDrawable(Color.TRANSPARENT)
        fragment.getContentContainer().foreground = transparentDrawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.getMenuButton().foreground = transparentDrawable
        }
        fragment.getFloatingView()?.visibility = View.VISIBLE
    }

    override fun onArButtonShown() {
        ARMetricsTracker.trackEventWithDefaults(event = MenuARMetrics.EventName.EVENT_FAB_IMPRESSION,
                resId = fragment.viewModel?.getMenuRepository()?.resId)
    }

    override fun onFabItemEvent(rank: Int?, name: String?) {
        MenuFabRailTrackingHelper.trackEvent(eventName = MenuFabRailTracking.EventName.EVENT_TAP,
                resId = fragment.viewModel?.getMenuRepository()?.resId,
                categoryRank = rank,
                categoryName = name)
    }
}
