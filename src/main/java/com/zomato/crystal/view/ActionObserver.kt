/*
 * Forwards an optional action to ActionDispatcher wrapped in an ActionItemData, after stamping it
 * with the fragment's contact_id argument.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OFSEAction
import com.zomato.crystal.util.ActionDispatcher

class ActionObserver(private val fragment: CrystalFragmentV2) : Function1<OFSEAction?, Unit> {
    override fun invoke(action: OFSEAction?) {
        ActionDispatcher.handleAction(
            fragment.getActivityReference(),
            ActionItemData(
                null,
                if (action != null) {
                    // Mutates the action in place; contactId becomes null if arguments or
                    // contact_id are missing.
                    action.contactId = fragment.arguments?.getString("contact_id")
                    action
                } else {
                    null
                }
            )
        )
    }

}
