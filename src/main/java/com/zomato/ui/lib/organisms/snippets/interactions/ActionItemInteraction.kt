/*
 * Callbacks for clicks on a snippet's first and second action items, either of which may be null;
 * implementers must also handle restaurant taps.
 */
package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemInteraction : BaseInteraction {
    fun onActionItem1Clicked(actionItem: ActionItemData?)

    fun onActionItem2Clicked(actionItem: ActionItemData?)
}
