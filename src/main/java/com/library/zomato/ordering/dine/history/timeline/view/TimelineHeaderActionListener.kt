/*
 * Handles action clicks from the timeline header snippet by dispatching them through
 * ZomatoClickActionHandler with the action-item resolver flow type.
 */
package com.library.zomato.ordering.dine.history.timeline.view

import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.TimelineHeaderView
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData

class TimelineHeaderActionListener(val fragment: DineTimelineFragment) : TimelineHeaderView.TimelineInteraction {
    override fun onActionClick(data: ActionItemData) {
        data ?: return
        // Drops the click once the fragment is detached or its activity is finishing or destroyed,
        // so the action is dispatched only against a live activity.
        if (!fragment.isAdded || fragment.activity == null
            || fragment.activity?.isFinishing == true
            || fragment.activity?.isDestroyed == true
        ) {
            return
        }
        ZomatoClickActionHandler.dispatchClickAction(
            data,
            fragment.activity,
            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
        )
    }
}
