/*
 * Click action for the plan price row that acts only when the current price data carries a
 * non-null action URL.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class PlanPriceClickListener(private val viewModel: PlanPriceVM)
    : OnClickListenerAdapter.Action {
    override fun execute() {
        viewModel.priceData.actionUrl?.let {
            viewModel::class.java
        }
    }
}
