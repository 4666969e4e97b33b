/*
 * Click action that forwards the event row's current item to the listener's onEventClick, doing
 * nothing when the item or the listener is null.
 */
package com.application.zomato.search.events.viewModel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class EventTagViewModel(val snippetViewModel: EventViewModel) : OnClickListenerAdapter.Action {
    override fun execute() {
        snippetViewModel.item?.let { snippetViewModel.listener?.onEventClick(it) }
    }
}
