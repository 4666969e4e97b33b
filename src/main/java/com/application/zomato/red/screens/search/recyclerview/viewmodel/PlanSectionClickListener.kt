/*
 * Click action that sets the view model's plan section to expanded, in place, on the first tap;
 * tapping a section that is already expanded changes nothing.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class PlanSectionClickListener(private val viewModel: SearchFilterViewModel) : OnClickListenerAdapter.Action {
    override fun execute() {
        val item = viewModel.planData
        if (!(item.expanded)) {
            item.expanded = true
            viewModel::class.java
        }
    }
}
