package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

/**
 * Tap on a plan section's amount row; the section's host decides what a section tap does.
 */
class SearchFilterClick(private val model: SearchFilterViewModel) : OnClickListenerAdapter.Action {
    override fun execute() {
        model.interaction?.onSectionClick()
    }
}
