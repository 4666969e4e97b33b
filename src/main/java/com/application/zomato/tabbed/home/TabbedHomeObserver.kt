package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer

/**
 * Observer that only keeps a mediator active; type 1 is the listing mediator, whose sources do
 * their work as values pass through, so the value itself is not used here.
 */
class TabbedHomeObserver(val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
