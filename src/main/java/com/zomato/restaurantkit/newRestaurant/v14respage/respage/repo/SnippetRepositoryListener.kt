/*
 * Turns repository callbacks into SnippetRestaurantViewModel state. Loading start clears the list
 * and shows loading, and errors switch to the error state with the message as title. Data
 * readiness curates the restaurant into renderList and pushes items, the tab snippet and the
 * bottom container to the view. Loaded ads trigger recuration with their sections.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import com.zomato.commons.helpers.ListUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAds
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

class SnippetRepositoryListener(private val viewModel: SnippetRestaurantViewModel) : RestaurantPageRepository.RestaurantPageListener {
    override fun onRestaurantDataReady() {
        val restaurant = viewModel.repository.restaurant
        // With no repository restaurant, the view falls back to data from its bundle.
        if (restaurant == null) {
            viewModel.populateDataFromBundle()
            return
        }

        // A restaurant with null or empty sections is treated as an error. This check reads
        // restaurantFromRepo, not repository.restaurant.
        if (ListUtils.isNullOrEmpty(viewModel.restaurantFromRepo?.sections)) {
            onErrorOccurred("")
            return
        }
        // This is always true here, since a null restaurant returned above.
        viewModel.restaurantFullDataLoaded = viewModel.repository.restaurant != null

        viewModel.errorStateEnabled = false
        viewModel.loadingStateEnabled = false
        viewModel.restaurantFromRepo?.let {
            viewModel.restaurantName = it.metaData?.name
            viewModel.curateDataForRendering(it, viewModel.renderList)
            viewModel.viewModelInteraction.setItems(viewModel.renderList)
            viewModel.viewModelInteraction.setTabSnippet(it.tabSnippet?.snippetData as? BaseTabSnippet)
            viewModel.viewModelInteraction.setBottomContainer(it.bottomContainer)
        }
    }

    override fun onLoadingStarted() {
        viewModel.errorStateEnabled = false
        viewModel.loadingStateEnabled = true
        viewModel.restaurantFullDataLoaded = false
        viewModel.viewModelInteraction.clearList()
    }

    override fun onErrorOccurred(errorMessage: String) {
        viewModel.errorStateEnabled = true
        viewModel.loadingStateEnabled = false
        viewModel.viewModelInteraction.onTitleUpdated(errorMessage)
    }

    override fun onAdsLoaded(mobileAds: RestaurantAds) {
        viewModel.handleRecuration(mobileAds.sections)
    }

}
