/*
 * Reacts to a tap on an overlay by picking a reaction from actionId, which is fixed at
 * construction, and casting target to the type that owns that reaction. The data argument is never
 * read. A target whose type does not match its id fails the cast with a ClassCastException.
 */
package com.application.zomato.collections.v14.views

import com.application.zomato.subscription.view.SubscriptionFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.RecyclerViewHolder
import com.zomato.android.zcommons.webview.ui.WebViewFragment

class NitroOverlayDispatcher(val target: Any, val actionId: Int) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(data: NitroOverlayData?) {
        when (actionId) {
            0 -> {
                val viewModel = (target as CollectionDetailsFragment).collectionDetailsViewModel
                viewModel.iCollectionRepository.loadCollections(0)
                // Called after loadCollections(0) so that the view model observes the repository's
                // result LiveData for this reload.
                viewModel.collectionLiveData = viewModel.iCollectionRepository.resultLiveData
            }
            1 -> {
                (target as SubscriptionFragment).viewModel?.onErrorScreenRetryClicked()
            }
            2 -> {
                (target as RecyclerViewHolder).provider.onLoadMoreData(null)
            }
            else -> {
                (target as WebViewFragment).reloadDefaultUrl()
            }
        }
    }
}
