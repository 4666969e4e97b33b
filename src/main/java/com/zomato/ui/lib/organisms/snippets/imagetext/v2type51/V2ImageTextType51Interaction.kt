/*
 * Callback a host implements to receive a type-51 snippet's click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type51

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface V2ImageTextType51Interaction {
    fun onV2ImageTextType51ActionClicked(actionItem: ActionItemData?)
}
