/*
 * Ties a tag-field row's four LiveData subscriptions to its window attachment. Each observer
 * object is built once per holder and receives this holder, is registered with observeForever on
 * attach, and is removed as the same instance on detach. observeForever has no lifecycle of its
 * own, so without these removals the view model would keep the holder reachable after it is
 * recycled.
 */
package com.library.zomato.ordering.order.address.v2.rv

import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.phoneverification.view.PhoneVerificationListener
import com.library.zomato.ordering.databinding.LayoutLocationTagBinding
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class LocationTagViewHolder(
    override val binding: LayoutLocationTagBinding,
    viewModel: AddressTagFieldViewModel
) : BaseBindingViewHolder<AddressTagField, AddressTagFieldViewModel>(binding, viewModel), ViewRenderer {

    val allTagsVisibleObserver  = ScreenObserver(this, 22)
    val selectedTagObserver     = PhoneVerificationListener(3, viewModel, this)
    val tagsInvalidObserver     = LiveDataDispatcher(this, 10)
    val dataObserver            = ObserverDispatcher(this, 14)

    companion object {
        const val DURATION_MS = 400L
    }

    override fun onDetachFromWindow() {
        viewModel?.tagField?.selectedAddressTag?.removeObserver(selectedTagObserver)
        viewModel?.tagField?.allTagsVisible?.removeObserver(allTagsVisibleObserver)
        viewModel?.tagField?.tagsInvalid?.removeObserver(tagsInvalidObserver)
        // indexEvent is held on the view model itself rather than on tagField, so it is removed
        // separately from the three tag-field streams.
        viewModel?.indexEvent?.removeObserver(dataObserver)
    }

    override fun onAttachToWindow() {
        // Attach registers the same four observers that detach removes, so the two methods must
        // keep matching lists.
        viewModel?.tagField?.selectedAddressTag?.observeForever(selectedTagObserver)
        viewModel?.tagField?.allTagsVisible?.observeForever(allTagsVisibleObserver)
        viewModel?.tagField?.tagsInvalid?.observeForever(tagsInvalidObserver)
        viewModel?.indexEvent?.observeForever(dataObserver)
    }

}
