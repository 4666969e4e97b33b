/*
 * On finger lift, runs the bottom container's click action through the fragment under the crystal
 * action-item flow type, then reports the click to the tracking provider if one is set.
 */
package com.zomato.android.zcommons.zStories

import android.view.MotionEvent
import android.view.View
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data

class StoryType3TouchListener(
        private val fragment: ZStoryFragmentType3,
        private val data: ZStoryType3Data
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            fragment.handleClickAction(data.bottomContainer?.clickAction,
                    FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data.bottomContainer)
        }
        // Returns true for every event, so the view consumes all touches.
        return true
    }
}
