/*
 * Adapts clicks on the delivery-feature snippet to the cart screen. Feature clicks go to the
 * fragment, which tracks them and shows the popup. Suffix clicks go to the view model as ordinary
 * action items.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.DELIVERY_FEATURE_SNIPPET_TYPE
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data

class CartDeliveryFeatureListener(private val fragment: BaseCartFragment) :
    CartOnTimeOrFreeViewHolder.CartOnTimeOrFreeClickListener {

    override fun onDeliveryFeatureClicked(
        isEnabled: Boolean,
        rank: Double,
        itemName: String,
        popDto: PopupObject?,
        snippetType: DELIVERY_FEATURE_SNIPPET_TYPE,
    ) {
        // All five values are passed through unchanged, so the fragment decides on its own whether
        // and how the popup is shown.
        fragment.trackAndShowDeliveryPopup(isEnabled, rank, itemName, popDto, snippetType)
    }

    override fun onSuffixClicked(data: ActionItemData?) {
        // A null action is forwarded as it is, without being filtered here.
        fragment.cartViewModel?.handleActionItem(data, null)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {

    }
}
