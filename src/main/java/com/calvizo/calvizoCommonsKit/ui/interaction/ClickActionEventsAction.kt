/*
 * Packages a list of action items as a callable that, given an activity, forwards them to the
 * kit-wide callback for handling.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

internal class ClickActionEventsAction(private val actionDataList: List<ActionItemData>?) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // A null list skips the callback entirely, but an empty list is still forwarded.
        actionDataList?.let { actionItemData ->
            calvizoCommonsKitCallback.handleActionItems(activity, actionItemData)
        }
    }
}
