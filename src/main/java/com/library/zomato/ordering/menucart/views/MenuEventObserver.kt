package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.zomato.commons.events.Event
import com.zomato.gamification.handcricket.lobby.HCLobbyFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * An ordering event observer held by a screen outside the menu. [kind] names the screen: 18 is the
 * hand-cricket lobby, which runs an action item carried by the event.
 */
class MenuEventObserver(private val target: Any, private val kind: Int) : Observer<Event> {
    override fun onChanged(value: Event) {
        when (kind) {
            18 -> HCLobbyFragment.handleActionItem(target as HCLobbyFragment, value.data as? ActionItemData)
        }
    }
}
