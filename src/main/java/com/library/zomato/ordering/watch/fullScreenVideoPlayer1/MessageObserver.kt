/*
 * Reacts to every emission and ignores the value it carries. For type 0 it dispatches the page
 * view model's threshold success action with the host activity, and for any other type it toggles
 * the activity's orientation.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.ui.lib.utils.UiViewUtils

class MessageObserver(val activity: FullScreenVideoPlayer1Activity, val type: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                    clickAction = activity.pageVM?.thresholdAction?.successAction,
                    activity = UiViewUtils.findActivity(activity)
                )
            }
            else -> activity.toggleOrientation()
        }
    }

}
