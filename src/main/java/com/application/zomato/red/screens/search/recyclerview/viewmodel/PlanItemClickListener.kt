/*
 * Click action for a plan option that reports its index to the interaction only when the option is
 * not already selected, so taps on the selected plan have no effect.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class PlanItemClickListener(private val viewModel: SearchItemViewModel) : OnClickListenerAdapter.Action {
    override fun execute() {
        if (!viewModel.selected) {
            viewModel.interaction.onItemSelected(viewModel.index)
        }
    }
}
