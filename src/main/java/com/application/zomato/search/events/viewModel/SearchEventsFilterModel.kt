/*
 * View model for the date row: setItem stores the DateItem and refreshes the bindings, and
 * clickHandler passes each tap on to the OnDateClickListener, which is null-safe.
 */
package com.application.zomato.search.events.viewModel

import com.application.zomato.search.events.model.DateItem
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class SearchEventsFilterModel(val clickListener: OnDateClickListener?) : ItemViewModel() {
    val clickHandler = OnClickListenerAdapter(object : OnClickListenerAdapter.Action {
        override fun execute() {
            clickListener?.onDateClick()
        }
    })

    interface OnDateClickListener {
        fun onDateClick()
    }

    var item: DateItem? = null

    override fun setItem(obj: Any?) {
        item = obj as DateItem?
        notifyChange()
    }
}
