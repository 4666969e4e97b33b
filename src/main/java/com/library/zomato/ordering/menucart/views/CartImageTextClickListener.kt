/*
 * Turns a tap on a type-28 image-text snippet into handling of that snippet's click action by the
 * cart view model.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetInteraction

class CartImageTextClickListener(private val fragment: com.library.zomato.ordering.menucart.views.BaseCartFragment) :
    V2ImageTextSnippetInteraction {
    override fun onItemClicked(type: V2ImageTextSnippetDataType28?) {
        // If the snippet data is null, null is passed on as the action.
        fragment.cartViewModel?.handleActionItem(type?.clickAction, null)
    }
}
