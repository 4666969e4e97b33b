/*
 * Builds the plan page view model from the fragment. It uses the given init model, the home page
 * data read from the listener when the model is created, and the fragment's repository and
 * curator, whose lazy values are resolved here.
 */
package com.application.zomato.pro.planPage.v2.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.planPage.v2.domain.ProPlanPageV2ViewModelImpl

class ProPlanPageV2ViewModelFactory(
    private val fragment: ProPlanPageV2Fragment,
    private val homeModel: ProHomePageInitModel,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // initialPageData is null when the fragment has no listener at creation time.
        return ProPlanPageV2ViewModelImpl(
            initModel = homeModel,
            initialPageData = fragment.listener?.getHomePageData(),
            repository = fragment.repoLazy.value,
            curator = fragment.curatorLazy.value
        ) as T
    }
}
