/*
 * When the unlock animation ends, switches the popup to its success state and schedules dismissal.
 * It flags completion and notifies onUnlocked first. It then fills the title, footer and saved
 * amount, swaps the progress view for the Lottie success animation, and posts onDismiss after the
 * popup's dismissDelay.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.view.View
import android.view.animation.Animation
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.truncate
import java.util.Random

class UnlockAnimationListener(val popup: GoldUnlockPopupViewHolder) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        popup.animationCompleted = true
        popup.listener?.onUnlocked()
        // nextInt(5) returns 0 to 4, so getOrNull always finds one of the five strings; for
        // example, 2 selects the third one.
        val occasion = arrayOf(ResourceUtils.getString(R.string.bogo_sweet),
                ResourceUtils.getString(R.string.bogo_super),
                ResourceUtils.getString(R.string.bogo_woohoo),
                ResourceUtils.getString(R.string.bogo_awesome),
                ResourceUtils.getString(R.string.bogo_congrats)).getOrNull(Random().nextInt(5)).truncate().truncate()
        // When unlockPopupData is null, the string template writes "null" in place of the name.
        popup.titleView.text = "$occasion ${popup.unlockPopupData?.name}"
        popup.footerView.text = popup.unlockPopupData?.orderGoldUnlockMessage
        // The amount comes from the listener each time the animation ends, not from the popup
        // data.
        popup.saveAmountView.text = ResourceUtils.getFormattedString(R.string.order_gold_saved, popup.listener?.getSaveAmount().truncate())
        popup.progressContainer.visibility = View.GONE
        popup.titleView.visibility = View.VISIBLE
        popup.successAnimation.visibility = View.VISIBLE
        popup.successAnimation.setAnimation("gold_unlock_pro.json")
        popup.successAnimation.playAnimation()
        popup.footerView.visibility = View.VISIBLE
        popup.saveAmountView.visibility = View.VISIBLE
        // Posted on the popup's view, so onDismiss runs 2500 ms after the animation ends.
        popup.itemView.postDelayed({
            popup.listener?.onDismiss()
        }, popup.dismissDelay)
    }

    /**
     * Only the end of the animation matters; repeat and start do nothing.
     */
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
