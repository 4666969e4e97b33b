/*
 * Dispatches LiveData emissions for the home activity according to the _id2 given at construction.
 * With 0 it takes a one-time floating-view payload, with 1 it opens an activity with the
 * "HomePage" source, and with any other value it resolves an ActionItemData click action. Each
 * registration must pass the _id2 that matches the type its LiveData emits.
 */
package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer
import com.application.zomato.app.CommonLib
import com.library.zomato.ordering.home.data.MediaOverlay
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.data.action.ActionItemData

class HomeActivityObserver(private val activity: HomeActivity, val _id2: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (_id2) {
            0 -> {
                // The value must be an EventMessage or the cast throws. Data of any other type
                // becomes null and is ignored.
                val data = (value as EventMessage).data as? TabFloatingViewData
                // Only the first non-null TabFloatingViewData is stored, because the flag set
                // below blocks all later emissions.
                if (!activity.isFloatingViewDataReceived && data != null) {
                    activity.tabFloatingViewData = data
                    val floatingViewData = data.floatingViewData
                    if (floatingViewData is MediaOverlay) {
                        val mediaOverlay = floatingViewData
                    }
                    activity.isFloatingViewDataReceived = true
                    if (activity.shouldShowFloating()) {
                        activity.postTrackedAction(activity.floatingView, null, true)
                    }
                }
            }
            1 -> CommonLib.openZomatoActivity(false, activity, "HomePage", null)
            else -> {
                val data = value as ActionItemData?
                if (!activity.isFinishing && !activity.isDestroyed && data != null) {
                    ZomatoClickActionHandler.handleActionItem(data, activity, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                }
            }
        }
    }
}
