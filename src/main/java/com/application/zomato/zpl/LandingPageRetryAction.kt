/*
 * Retry callback that re-requests the landing page data and then marks the view model as loading.
 */
package com.application.zomato.zpl

class LandingPageRetryAction(private val viewModel: ZPLViewModelImpl) : () -> Unit {

    override fun invoke() {
        viewModel.fetchLandingPageApiData()
        viewModel.loadingStateLD.value = true
    }
}
