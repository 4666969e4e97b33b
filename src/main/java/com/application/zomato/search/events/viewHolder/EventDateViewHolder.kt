/*
 * View holder for the date row of view type 1025, which EventsAdapter inflates from a date-picker
 * binding and pairs with a SearchEventsFilterModel that receives the bound DateItem.
 */
package com.application.zomato.search.events.viewHolder

import androidx.databinding.ViewDataBinding
import com.application.zomato.search.events.model.DateItem
import com.application.zomato.search.events.viewModel.SearchEventsFilterModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class EventDateViewHolder(itemView: ViewDataBinding, model: SearchEventsFilterModel) : BaseBindingViewHolder<DateItem, SearchEventsFilterModel>(itemView, model) {
    companion object {
        const val VIEW_TYPE = 1025
    }
}
