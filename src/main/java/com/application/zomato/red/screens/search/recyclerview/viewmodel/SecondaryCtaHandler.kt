/*
 * Click action for the secondary call to action that acts only when the section has a compared
 * plan that carries a non-null CTA deeplink.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class SecondaryCtaHandler(private val viewModel: SearchPlanSectionVM) : OnClickListenerAdapter.Action {
    override fun execute() {
        viewModel.data.comparedPlan?.let { plan ->
            plan.ctaDeeplink?.let {
                viewModel::class.java
            }
        }
    }
}
