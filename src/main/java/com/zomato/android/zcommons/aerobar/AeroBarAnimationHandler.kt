package com.zomato.android.zcommons.aerobar

import com.application.zomato.app.orderkit.OrderKitHelper.MultiCardAeroBarRemovalInteraction

/**
 * Implemented by the aero bar holder: the cards and their pager drive its animations and state
 * through these calls.
 */
interface AeroBarAnimationHandler {
    fun onRecycle()

    fun setInteractionListener(interaction: AeroBarCardInteraction)

    fun enableScroll(shouldEnable: Boolean)

    fun dismissWithDelay()

    fun animateShadowIn(delay: Long?)

    fun hideCrossButton()

    fun setCurrentItemSize(height: Int, width: Int)

    fun setExpanded(isExpanded: Boolean)

    fun animateBackground(
        shouldShowBackground: Boolean,
        shouldAnimate: Boolean,
        duration: Long?,
        updateIndicator: Boolean,
        initialAnimation: Boolean?,
    )

    fun collapseMultiCard(): Boolean

    fun removeMultiCardItem(resId: Int, multiCardAeroBarRemovalInteraction: MultiCardAeroBarRemovalInteraction)

    fun resetToDefaultState()

    fun resetToDefaultStateAll()

    fun setCollapsed(isCollapsed: Boolean)

    fun updateDimensions(height: Int, width: Int) = setCurrentItemSize(height, width)

    fun dismissCard() = dismissWithDelay()

    fun onCollapseFinished() = setCollapsed(true)

    /**
     * The pager does not scroll while a card animates.
     */
    fun onAnimationStateChanged(isAnimating: Boolean) = enableScroll(!isAnimating)

    fun registerActions(actions: AeroBarActions) {}

    /**
     * Moves the holder to the collapsed or expanded state the cards report; the background shows
     * while expanded and the indicator follows when more than one widget is shown.
     */
    fun updateAeroBarState(
        isCollapsed: Boolean,
        isExpanded: Boolean,
        shouldAnimate: Boolean,
        duration: Long? = null,
        isMultiWidgetSupported: Boolean
    ) {
        setCollapsed(isCollapsed)
        setExpanded(isExpanded)
        animateBackground(isExpanded, shouldAnimate, duration, isMultiWidgetSupported, null)
    }
}
