/*
 * View holder for an event row of view type 1024, which EventsAdapter builds from a
 * SearchEventTagsBinding and an EventViewModel; the base class hands the bound EventData to that
 * view model.
 */
package com.application.zomato.search.events.viewHolder

import com.application.zomato.databinding.SearchEventTagsBinding
import com.application.zomato.search.events.model.EventData
import com.application.zomato.search.events.viewModel.EventViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class EventSnippetViewHolder(itemView: SearchEventTagsBinding, snippetViewModel: EventViewModel) : BaseBindingViewHolder<EventData, EventViewModel>(itemView, snippetViewModel) {
    companion object {
        const val VIEW_TYPE = 1024
    }
}
