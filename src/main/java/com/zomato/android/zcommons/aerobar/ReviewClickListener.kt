package com.zomato.android.zcommons.aerobar

/**
 * Listener of the "review uploaded" bar: the left action ("View") and a tap on the bar open the
 * review (or the user's profile when reviewId is 0); the right (close) action removes the bar.
 */
class ReviewClickListener(private val reviewId: Int) : AeroBarClickListener {
    override fun onLeftActionClicked(data: AeroBarData) {
        AeroBarHelper.openUserOrReview(data, reviewId)
    }

    override fun onAeroBarClicked(data: AeroBarData) {
        onLeftActionClicked(data)
    }

    override fun onRightActionClicked(data: AeroBarData) {
        AeroBarManager.instance.removeAeroBar(data)
    }
}
