/*
 * Tracks one play of an animation: its start dispatches an impression event for the holder's data,
 * and its end saves the data's checksum in preferences.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.helpers.BasePreferencesManager

class ChecksumAnimatorListener(val holder: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        holder.assistedBuyingData?.checksum?.let {
            // Skipped when data or checksum is null; Android also calls onAnimationEnd after a
            // cancel, so a cancelled animation still stores the value.
            BasePreferencesManager.putString("zpro_assisted_buying_checksum", it)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            holder.assistedBuyingData,
            "impression",
            null,
            null,
            null
        )
    }
}
