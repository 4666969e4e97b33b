/*
 * A click action that first dismisses any floating toast currently shown. It then hands
 * actionItemData and the activity to the shared communicator to perform.
 */
package com.zomato.android.zcommons.utils.ui

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog

class HandleButtonClickAction(private val actionItemData: ActionItemData?) : (FragmentActivity) -> Unit {
    override fun invoke(fragmentActivity: FragmentActivity) {
        FloatingToastDialog.dismissCurrent()
        com.zomato.android.zcommons.init.CommonsHolder.communicator.performAction(actionItemData, fragmentActivity)
    }
}
