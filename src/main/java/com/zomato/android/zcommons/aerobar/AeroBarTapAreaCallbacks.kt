/*
 * Gives a V2AeroBarItemViewWrapper a card interaction that disables touch and both swipe
 * directions and ignores taps, updates and actions. Its one working hook, onSwipeProgress, resizes
 * the secondary view's swipeView to follow the drag.
 */
package com.zomato.android.zcommons.aerobar

class AeroBarTapAreaCallbacks(val itemWrapper: V2AeroBarItemViewWrapper) : AeroBarCardInteraction {
    override fun onAeroBarTap(data: AeroBarData?) {}

    override fun onAeroBarUpdate(data: AeroBarData?) {}

    override fun onAeroBarAction(data: AeroBarData?, action: String) {}

    override fun getSwipeDistance(): Float {
        return 0.0f
    }

    override fun canSwipeLeft(): Boolean {
        return false
    }

    override fun canSwipeRight(): Boolean {
        return false
    }

    // Widens the swipe view to the swiped distance once it passes the minimum width.
    override fun onSwipeProgress(distanceX: Float): Boolean {
        itemWrapper.secondaryView?.apply {
            // Direction is ignored: with minSwipeWidth 40, a distanceX of -60 sets the width to 60
            // and returns true, while -30 changes nothing and returns false.
            return if (Math.abs(distanceX) < minSwipeWidth) {
                false
            } else {
                val params = swipeView.layoutParams
                params.width = Math.abs(distanceX).toInt()
                swipeView.layoutParams = params
                true
            }
        }
        // Reached only when secondaryView is null.
        return false
    }

    override fun getSwipeWidth(): Int {
        return 0
    }

    override fun isSelected(data: AeroBarData?): Boolean {
        return false
    }

    override fun hasAction(data: AeroBarData?): Boolean {
        return false
    }

    override fun isExpanded(data: AeroBarData?): Boolean {
        return false
    }

    override fun onSwipeLeftComplete(data: AeroBarData?) {}

    override fun isTouchEnabled(): Boolean {
        return false
    }

    override fun onSwipeStart(data: AeroBarData?) {}
}
