/*
 * Scratch listener deciding when scratching navigates: at once on first touch if no threshold is
 * set, otherwise once progress passes the threshold; finishing resets the card.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.atom.ZScratchViewV2

class ScratchViewListener(val activity:DetailedScratchCardActivity,private val actionData: ActionItemData?) : ZScratchViewV2.ScratchListener {

    override fun onScratchStarted(view: ZScratchViewV2?) {
        if(activity.viewModel?.getScratchThreshold() == null) {
            DetailedScratchCardActivity.navigateOnScratch(activity, actionData)
        }
    }

    override fun onScratchFinished() {
        activity.resetScratchCard()

    }

    override fun onScratchProgress(percent: Float) {
        activity.viewModel?.getScratchThreshold()?.apply {
            // percent is scaled by 100 before comparing, so threshold 40 and percent 0.45 give 45
            // > 40 and navigate.
            if (percent*100 > this.toInt()) {
                DetailedScratchCardActivity.navigateOnScratch(activity, actionData)
            }
        }
    }
}
