/*
 * Lets the snippet's host receive its click actions, which may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type52

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface V2ImageTextType52ClickListener {

    fun onZV2ImageTextType52Click(actionData: ActionItemData?)
}
