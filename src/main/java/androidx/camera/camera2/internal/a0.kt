package androidx.camera.camera2.internal

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.search.events.model.DateItem
import com.application.zomato.search.events.model.EventCollectionData
import com.application.zomato.search.events.model.EventCtlHorizontalRvData
import com.application.zomato.search.events.viewModel.SearchEventsViewModel
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter
import com.application.zomato.subscription.repo.SubscriptionFooterData
import com.application.zomato.subscription.view.SubscriptionFragment
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

// Observes one of several screens' live data, chosen by kind.
class a0(
    @JvmField val first: Any?,
    @JvmField val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            11 -> {
                // The events page: the date header shows the repository's range, the list shows
                // the collections row and the events loaded so far, and the full-screen overlay
                // shows loading or the error while nothing is listed.
                val viewModel = first as SearchEventsViewModel
                val resource = value as? Resource<*> ?: return
                val data = resource.data as EventCollectionData?
                viewModel.repository?.let { viewModel.dateItemViewModel.setItem(DateItem(it.dateSelection)) }
                val items = ArrayList<RecyclerItemData>()
                data?.ctls?.takeIf { it.isNotEmpty() }?.let { items.add(EventCtlHorizontalRvData(it, 127)) }
                data?.events?.let { items.addAll(it) }
                @Suppress("UNCHECKED_CAST")
                (viewModel.getAdapter() as RecyclerViewAdapter<RecyclerItemData>).apply {
                    if (items.isEmpty()) clearItems() else replaceItems(items)
                }
                viewModel.overlayData?.let {
                    it.setResourceStatus(if (items.isEmpty()) resource.status else Resource.Status.SUCCESS)
                    viewModel.setOverlayData(it)
                }
            }
            12 -> {
                // The subscription page's footer: its label over the bottom button and the second
                // button with its label; a part the footer lacks is hidden.
                val fragment = first as SubscriptionFragment
                val footer = value as SubscriptionFooterData?
                ViewUtils2.setTextDataOrHide(fragment.footerLabel, ZTextData.create(22, footer?.topTitle))
                fragment.bottomButton?.setButtonData(footer?.buttonData)
                fragment.bottomButtonLayout?.visibility = if (footer?.buttonData == null) View.GONE else View.VISIBLE
                ViewUtils2.setTextDataOrHide(fragment.bottomTitle, ZTextData.create(22, footer?.bottomButton2Label))
                fragment.bottomButton2?.setButtonData(footer?.bottomButton2Data)
                fragment.bottomButton2?.visibility = if (footer?.bottomButton2Data == null) View.GONE else View.VISIBLE
            }
        }
    }
}
