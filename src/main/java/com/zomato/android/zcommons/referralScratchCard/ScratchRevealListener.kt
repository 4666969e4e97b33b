/*
 * Handles the end of scratching on the detail screen. On reveal it hides and clears the scratch
 * view, drops the overlay and fades in the offer detail and share views. It then fires the success
 * action's API call, if there is one, and shows or hides the background animation. The start and
 * percent callbacks do nothing.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.view.View
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.atom.ZScratchViewV2

class ScratchRevealListener(private val activity: ReferralScratchCardDetailActivity) : ZScratchViewV2.ScratchViewListenerV2 {
    override fun onRevealed(v: ZScratchViewV2?) {
        v?.visibility = View.GONE
        v?.clear()
        // The overlay is cleared before the animation check further down, which only plays the
        // animation when no overlay is set.
        activity.detailData?.overlayContainer = null
        activity.setVisibilityAnimated(true, true, activity.offerDetail, activity.shareContent, activity.share)

        // Only an ApiCallActionData triggers a network call; ScratchCardRefreshCallback gets both
        // the action and the activity to handle the reply.
        val apiCallActionData = activity.detailData?.successAction?.actionData as? ApiCallActionData
        apiCallActionData?.let {
            ClickActionApiOnTapExecutionHelper.triggerNetworkCall(activity.currentTag, it,
                    ScratchCardRefreshCallback(it, activity))
        }

        val bgImage = activity.detailData?.bgImage?.animationData?.url

        // A null or empty animation URL hides the animated image instead of leaving an earlier one
        // visible.
        if (bgImage.isNullOrEmpty()) {
            activity.animatedImage.visibility = View.GONE
        } else {
            if (activity.detailData?.overlayContainer == null) {
                activity.animatedImage.setAnimationFromUrl(bgImage)
                activity.animatedImage.visibility = View.VISIBLE
            }
        }
    }

    override fun onScratchStarted() {
    }

    override fun onRevealPercentChanged(percent: Float) {
    }
}
