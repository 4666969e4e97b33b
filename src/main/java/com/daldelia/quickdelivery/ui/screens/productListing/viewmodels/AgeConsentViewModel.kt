package com.daldelia.quickdelivery.ui.screens.productListing.viewmodels

import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.base.callBackendAction
import com.daldelia.quickdelivery.ui.screens.productListing.repo.AgeConsentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The age consent sheet: its buttons' fetch_api actions are called here and the response goes to
 * the shared fetch-API LiveData, whose actions the sheet runs.
 */
class AgeConsentViewModel(
    private val repository: AgeConsentRepository,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider,
    isConsentGiven: Boolean
) : BaseViewModel() {

    /**
     * Runs on IO with the logging exception handler, as the product listing's backend actions do.
     */
    fun callBackendActionApi(fetchApiData: QdFetchApiActionData) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandlerForLogger) {
            val responseData = repository.callBackendAction(fetchApiData)
            fetchApiMutableLiveData.postValue(responseData)
        }
    }
}
