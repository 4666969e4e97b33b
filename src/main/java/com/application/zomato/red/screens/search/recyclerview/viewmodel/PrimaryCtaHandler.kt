/*
 * Click action for the primary call to action that acts only when the section has a current plan
 * and that plan has a non-null CTA deeplink.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class PrimaryCtaHandler(private val viewModel: SearchPlanSectionVM) : OnClickListenerAdapter.Action {
    override fun execute() {
        viewModel.data.currentPlan?.let { plan ->
            plan.ctaDeeplink?.let {
                viewModel::class.java
            }
        }
    }
}
