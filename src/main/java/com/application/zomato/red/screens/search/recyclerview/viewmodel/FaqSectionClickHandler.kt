/*
 * Click action that passes the row's current section data to the listener; it does nothing before
 * setItem has run or when no listener was given.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class FaqSectionClickHandler(private val viewModel: FaqSectionViewModel) : OnClickListenerAdapter.Action {
    override fun execute() {
        viewModel.sectionData?.let {
            viewModel.interaction?.onSectionTapped(it)
        }
    }
}
