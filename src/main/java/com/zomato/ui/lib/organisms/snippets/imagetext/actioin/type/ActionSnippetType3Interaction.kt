/*
 * Callback for ActionSnippetType3View buttons; the view calls it only when the clicked button has
 * a non-null click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction

interface ActionSnippetType3Interaction : RestaurantInteraction{
    fun onActionSnippetType3ButtonClick(actionItemData: ActionItemData?)

}
