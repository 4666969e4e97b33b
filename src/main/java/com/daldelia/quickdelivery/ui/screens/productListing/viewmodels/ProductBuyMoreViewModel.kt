package com.daldelia.quickdelivery.ui.screens.productListing.viewmodels

import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductBuyMoreResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductBuyMoreRepository
import kotlinx.coroutines.launch

/**
 * The buy-more sheet: its page comes with the sheet's model, so it is not fetched; the repository
 * turns it into rows, with a separator after each text row.
 */
class ProductBuyMoreViewModel(
    repository: ProductBuyMoreRepository
) : BaseRvDataHolderImpl<Any>(repository, repository) {

    /**
     * Shows the given page as the sheet's whole list, as a first page load would.
     */
    fun fetchWidgetizedData(layoutData: ProductBuyMoreResponseModel) {
        viewModelScope.launch(apiCoroutineContext) {
            handleResponseBase(layoutData, ApiRequestType.DEFAULT)
        }
    }
}
