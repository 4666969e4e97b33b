package com.zomato.gamification.handcricket.rewards

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Draws the page background of each rewards response: the background image when the response has
 * one, and the gradient on the root otherwise.
 */
class CurrentResponseHandler(private val fragment: HCRewardsFragment) : (HCRewardsResponse?) -> Unit {
    override fun invoke(response: HCRewardsResponse?) {
        response ?: return
        val bgImageView = fragment.view?.findViewById<ZRoundedImageView>(R.id.bg_image_view)
        if (response.bgImage != null) {
            bgImageView?.visibility = View.VISIBLE
            ViewUtils2.setImageData(bgImageView, response.bgImage)
        } else {
            bgImageView?.visibility = View.GONE
            ViewUtils2.setGradientBackground(fragment.view?.findViewById<View>(R.id.root), response.bgGradient)
        }
    }
}
