/*
 * Callback the type-2 footer view calls with its click action when tapped.
 */
package com.zomato.ui.lib.organisms.snippets.footer

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface FooterInteraction {
    fun onFooterType3Clicked(clickAction: ActionItemData?)
}
