/*
 * Builds view holders for the events list by view type, giving each row view model the adapter's
 * listener cast to the interface that row needs. Types 1024 and 1025 give event and date rows, 999
 * a footer, 127 a horizontal snapping list and 1015 an overlay; any other type gives null.
 * SearchEventsViewModel passes itself as the listener, so each cast there succeeds.
 */
package com.application.zomato.search.events.viewModel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.DatePickerItemBinding
import com.application.zomato.databinding.SearchEventTagsBinding
import com.application.zomato.search.events.viewHolder.EventDateViewHolder
import com.application.zomato.search.events.viewHolder.EventSnippetViewHolder
import com.application.zomato.user.profile.model.FeedNitroOverlayData
import com.application.zomato.user.profile.viewHolder.FeedNitroOverlayViewHolder
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.CtlViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.HorizontalAdapterViewModel
import com.zomato.ui.android.databinding.FooterBinding
import com.zomato.ui.android.databinding.RecyclerBinding
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.android.mvvm.recyclerview.HorizontalsRecyclerViewRenderer
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.recyclerView.BetweenSpacingDecoration
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.recyclerview.StartSnapHelper
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

class EventsAdapter constructor(val listener: RecyclerViewListener?) : RecyclerViewAdapter<RecyclerItemData>() {
    override fun onCreateBindingViewHolder(parent: RecyclerView, viewType: Int): BaseBindingViewHolder<*, *>? = when (viewType) {
        EventSnippetViewHolder.VIEW_TYPE -> {
            val binding = SearchEventTagsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // If the listener does not implement EventSnippetListener, the cast yields null and
            // event clicks go nowhere.
            val viewModel = EventViewModel(listener as? EventViewModel.EventSnippetListener)
            binding.setViewModel(viewModel)
            EventSnippetViewHolder(binding, viewModel)
        }
        EventDateViewHolder.VIEW_TYPE -> {
            val binding = DatePickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Same pattern for the date row: a listener without OnDateClickListener means date
            // clicks do nothing.
            val viewModel = SearchEventsFilterModel(listener as? SearchEventsFilterModel.OnDateClickListener)
            binding.setViewModel(viewModel)
            EventDateViewHolder(binding, viewModel)
        }
        999 -> {
            val binding = DataBindingUtil.inflate<FooterBinding>(
                LayoutInflater.from(parent.context), R.layout.item_home_footer, parent, false)
            binding.setViewModel(FooterViewModel(listener as? FooterViewModel.ActionListener))
            // The holder is paired with the view model just set on the binding, so the footer's
            // actions reach the same listener.
            BaseBindingViewHolder<Any, FooterViewModel>(binding, binding.viewModel)
        }
        127 -> {
            // The horizontal row's view model and the binding share the same listener and recycler
            // data.
            val viewModel = HorizontalAdapterViewModel(listener)
            val binding = DataBindingUtil.inflate<RecyclerBinding>(
                LayoutInflater.from(parent.context), R.layout.item_horizontal_rv_list, parent, false).also {
                it.setRecyclerData(viewModel)
            }
            val renderer = HorizontalsRecyclerViewRenderer(binding, viewModel)
            // The snap helper aligns the first visible item of the inner list to the start after a
            // fling.
            StartSnapHelper().attachToRecyclerView(renderer.findRecyclerView())
            // The inner list's height is fixed to the CTL item height; the null-safe access skips
            // this when no layout params exist yet.
            renderer.findRecyclerView().layoutParams?.height = CtlViewHolder.ctlItemHeight
            renderer.findRecyclerView().addItemDecoration(BetweenSpacingDecoration())
            renderer
        }
        // The overlay is built in code instead of inflated; only a listener implementing
        // OverlayClickInterface gets its clicks, via an unchecked cast.
        1015 -> {
            val overlay = NitroOverlay<FeedNitroOverlayData>(parent.context, 2)
            if (listener is BaseNitroOverlay.OverlayClickInterface<*>) {
                overlay.setOverlayClickInterface(listener as BaseNitroOverlay.OverlayClickInterface<FeedNitroOverlayData>)
            }
            FeedNitroOverlayViewHolder(overlay)
        }
        else -> null
    }

}
