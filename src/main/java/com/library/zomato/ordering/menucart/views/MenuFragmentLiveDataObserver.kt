/*
 * Lets one Observer class serve several LiveData sources of MenuFragment, with kind choosing how
 * each value is cast and handled.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.commons.events.EventMessage

// Shared observer for several of the fragment's LiveData sources; kind selects the source being handled.
class MenuFragmentLiveDataObserver(val fragment: MenuFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The value may be null and is passed on unchanged.
            0 -> {
                val data = value as SearchBottomSheetColorConfig?
                fragment.communicator.showSearchSheet(data, null)
                return
            }
            // Highlights the section in each menu FAB that exists and scrolls to its tab unless
            // skipScrollToTab is set. The flag is then cleared, so it suppresses only one scroll.
            1 -> {
                val sectionId = value as String
                fragment.findMenuFab().applyHighlight(sectionId)
                val menuFabIfEnabled = fragment.getMenuFabIfEnabled()
                if (menuFabIfEnabled != null) {
                    menuFabIfEnabled.applyHighlight(sectionId)
                }
                val v2 = fragment.findMenuFabV2()
                if (v2 != null) {
                    v2.highlightItem(sectionId)
                }
                if (!fragment.skipScrollToTab) {
                    fragment.scrollToMenuTab(sectionId)
                }
                fragment.skipScrollToTab = false
                return
            }
            2 -> {
                // The value carries nothing; the emission itself triggers the cart reset.
                value as Void?
                fragment.communicator.resetCartState()
                return
            }
            3 -> {
                val data = value as BottomButtons?
                fragment.setupBottomButtons(data)
                return
            }
            else -> {
                // Every kind above 3 is treated as an EventMessage. Page data of any other type
                // becomes null, and a null view model makes this a no-op.
                val eventMessage = value as EventMessage
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    viewModel.showRefreshPage(eventMessage.data as? MenuRefreshPageData)
                    return
                }
                return
            }
        }
    }
}
