/*
 * Callback a host implements to receive the type-48 bottom button's click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type48

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface V2ImageTextType48Interaction {
    fun onV2ImageTextType48ButtonClicked(actionItem: ActionItemData?)
}
