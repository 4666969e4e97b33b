/*
 * Reacts to drag and swipe gestures on the product list by moving the overlays, the list and both
 * pull-switch views together, and switches category on a swipe. Each call cancels the fragment's
 * running animations and then records the new ones in activeAnimations, so the next gesture can
 * cancel them in turn. A swipe up takes the first widget of the view model's widgetPair and a
 * swipe down the second. The chosen widget's id is logged as an analytics event and then passed to
 * selectCategory.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.view.View
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragAndPullHandler
import com.calvizo.calvizoCommonsKit.ui.animation.plp.PlpAnimationUtil
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent
import com.zomato.commons.helpers.ResourceUtils

class DragAndPullListener(private val fragment: ProductListingFragment) : DragAndPullHandler.OnDragListener {
    override fun onAction(
        action: DragAndPullHandler.Actions,
        direction: PullDirection,
        distance: Float,
        index: Int
    ) {
        // Returns early unless the fragment reports itself alive and resumed, so nothing is
        // animated, logged or selected otherwise.
        if (!fragment.isAliveAndResumed()) return
        val viewList = listOf(
            fragment.productsBinding.previousOverlay,
            fragment.productsBinding.nextOverlay,
            fragment.productsBinding.loadingErrorOverlay
        )

        // Cancelling first keeps an earlier gesture's animations from running against the new
        // translations.
        fragment.cancelAnimations()
        val listAnimations = PlpAnimationUtil.performAndGetViewListTranslationAnimation(
            viewList, action, direction, distance, index, fragment.bottomOffsetProvider
        )
        val rvAnimation = PlpAnimationUtil.performAndGetViewTranslation(
            fragment.productsBinding.productsRv, action, direction, baseTranslation = distance, swipeDistance = index
        )
        fragment.activeAnimations.addAll(listAnimations)
        fragment.activeAnimations.add(rvAnimation)
        fragment.productsBinding.previousPullSwitch.reactToRecyclerViewScroll(action, direction, distance, index)
        fragment.productsBinding.nextPullSwitch.reactToRecyclerViewScroll(action, direction, distance, index, getBottomOffset = fragment.bottomOffsetProvider)
        // Shows the bottom cart only while dragging down once the bottom offset is at or below the
        // negative-offset dimension. Nothing here hides it again.
        if (fragment.bottomOffsetProvider() <= ResourceUtils.f(R.dimen.qd_bottom_cart_plp_negative_offset) && action == DragAndPullHandler.Actions.DRAG && direction == PullDirection.DOWN) {
            fragment.productsBinding.bottomCart.visibility = View.VISIBLE
        }
        if (action == DragAndPullHandler.Actions.SWIPE) {
            val analyticsEventMap = hashMapOf<String, String?>(
                "event_name" to "Pull Action Category Switch",
                "current_object_id" to fragment.productViewModel.selectedCategoryId
            )
            val widgetModel = when (direction) {
                PullDirection.UP -> {
                    analyticsEventMap["swipe_direction"] = "up"
                    fragment.productViewModel.widgetPair.first
                }
                PullDirection.DOWN -> {
                    analyticsEventMap["swipe_direction"] = "down"
                    fragment.productViewModel.widgetPair.second
                }
                // NONE yields no widget, so a swipe without a direction neither logs nor changes
                // category.
                PullDirection.NONE -> {
                    null
                }
            }
            if (widgetModel != null) {
                val widgetData = widgetModel.data
                if (widgetData != null) {
                    analyticsEventMap["next_object_id"] = widgetData.id
                    // A failure while tracking is only logged, so the category switch below still
                    // happens.
                    try {
                        val eventName = analyticsEventMap["event_name"]
                        if (eventName != null) {
                            AnalyticsManager.trackEvent(AnalyticsEvent(eventName as String, analyticsEventMap))
                        }
                    } catch (e: Exception) {
                        AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                    }
                    fragment.productViewModel.selectCategory(widgetData.id!!)
                }
            }
        }
    }
}
