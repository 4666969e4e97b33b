/*
 * Forwards every action from the empty-state overlay to the tab fragment's action handler, paired
 * with a callback that reports failures with a toast.
 */
package com.application.zomato.user.contactPermissions.view

import com.zomato.android.zcommons.genericformbottomsheet.ActionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ContactPermissionsFormListener(
    private val fragment: ContactPermissionsTabFragment,
) : ActionListener {
    override fun onAction(data: ActionItemData) {
        fragment.actionListener.onActionClick(data, ContactPermissionsFormActionCallback(fragment))
    }
}
