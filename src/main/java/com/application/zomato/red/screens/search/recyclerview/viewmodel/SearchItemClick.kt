package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

/**
 * Tap on a plan of the plan list; the host is told which position was selected.
 */
class SearchItemClick(private val model: SearchItemViewModel) : OnClickListenerAdapter.Action {
    override fun execute() {
        model.interaction.onItemSelected(model.index)
    }
}
