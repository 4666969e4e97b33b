package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction

/**
 * The address-sharing info card of the location search list: its impression is remembered by the
 * page's view model, and its cross hides the card from the list.
 */
class AddressSharingInfoListener(
    val adapter: LocationSearchAdapter,
    val viewHolder: BaseBindingViewHolder<*, *>
) : ImageTextSnippetType33Interaction {

    private val pageViewModel: LocationSearchViewModel?
        get() = adapter.listener as? LocationSearchViewModel

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        pageViewModel?.onAddressSharingInfoTracked()
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        pageViewModel?.onAddressSharingInfoDismissed()
        pageViewModel?.refreshCuratedData()
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
    }

    override fun fireDeeplink(deeplink: String?) {
    }
}
