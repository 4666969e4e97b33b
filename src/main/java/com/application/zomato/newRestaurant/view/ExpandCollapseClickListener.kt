/*
 * Syncs the expand icon, top video and tab scroll with the app bar when the expand control is
 * tapped.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener

class ExpandCollapseClickListener(
    private val activity: ResMenuCartActivity,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both conditions must hold. A collapsed bar, or a paused or missing video, takes the else
        // branch, which resets the icon and scrolls to tab 0.
        if (activity.appBarState == AppBarStateChangeListener.State.EXPANDED
            && activity.topVideoView?.videoVM?.player?.isPlaying() == true
        ) {
            activity.binding?.expandIcon?.animate()?.rotation(180f)?.start()
            activity.toggleTopVideo()
            activity.trackAndScrollToTab(position, false)
        } else {
            activity.binding?.expandIcon?.animate()?.rotation(0f)?.start()
            activity.trackAndScrollToTab(0, true)
        }
    }
}
