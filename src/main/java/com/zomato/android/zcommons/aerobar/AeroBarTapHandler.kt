/*
 * Answers every AeroBarCardInteraction query with false or zero and ignores taps, actions, updates
 * and swipe starts. Its only effect is that a completed left swipe makes the wrapped item's main
 * view dispatch its data change.
 */
package com.zomato.android.zcommons.aerobar

class AeroBarTapHandler(val itemViewWrapper: V2AeroBarItemViewWrapper) : AeroBarCardInteraction {
    override fun onAeroBarTap(data: AeroBarData?) {}

    override fun onAeroBarAction(data: AeroBarData?, actionType: String) {}

    override fun onSwipeLeftComplete(data: AeroBarData?) {
        // When mainView is null, nothing is dispatched.
        itemViewWrapper.mainView?.dispatchDataChanged()
    }

    override fun hasAction(data: AeroBarData?): Boolean = false

    override fun onAeroBarUpdate(data: AeroBarData?) {}

    override fun canSwipeLeft(): Boolean = false

    override fun canSwipeRight(): Boolean = false

    /**
     * The swipe distance and width are both zero, matching the false results of both swipe checks.
     */
    override fun getSwipeDistance(): Float = 0f

    override fun getSwipeWidth(): Int = 0

    override fun onSwipeStart(data: AeroBarData?) {}

    override fun onSwipeProgress(progress: Float): Boolean = false

    override fun isTouchEnabled(): Boolean = false

    override fun isSelected(data: AeroBarData?) = false

    override fun isExpanded(data: AeroBarData?) = false
}
