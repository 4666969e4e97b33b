/*
 * Customisation view model for the healthy meal flow, backed by a HealthyMealRepository. On
 * creation it takes the first menu item of the repository's next page data and posts it. It then
 * either asks the repository to fetch the item's details or ends the loading state. The list shown
 * to the UI is rvItems, refreshed each time the repository's selected item changes.
 * updateCarouselAndHeader keeps at most the header and carousel rows at the top.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.repo.HealthyMealRepository
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.rv.data.curator.CustomizationDataCurator
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

@Suppress("UNCHECKED_CAST")
class HealthyCustomisationViewModel(
    override val repository: HealthyMealRepository,
    override val curator: CustomizationDataCurator
) : MenuCustomisationViewModel(repository, curator) {

    /**
     * Shares the repository's LiveData object itself, so errors the repository posts show up here
     * directly.
     */
    val errorMessageLiveData: MutableLiveData<TextData> = repository.errorTextLiveData

    /**
     * Declared before the init block, so it already exists when init runs. It only transforms
     * while observed. A null selected item leaves rvItems untouched, and every emission hands out
     * that same rvItems list.
     */
    override val itemsLiveData: LiveData<List<UniversalRvData>> =
        repository.selectedItemLiveData.map { selectedItem ->
            if (selectedItem != null) {
                updateItem(selectedItem, true)
            }
            rvItems
        }

    /**
     * postValue delivers the item later on the main thread, not while this constructor runs.
     */
    init {
        val nextPageLiveData = MutableLiveData<NextPageDataHealthy>()
        val menuItemLiveData = repository.menuItemLiveData
        nextPageLiveData.value = repository.getNextPageData()
        // Falls back to an empty ZMenuItem when there is no next page data or its menuItems is
        // null or empty.
        val item = repository.getNextPageData()?.menuItems?.firstOrNull() ?: ZMenuItem()
        menuItemLiveData.postValue(item)
        // Customisable item without groups still needs its details fetched
        if (item.isShowCustomisation && item.groups.isNullOrEmpty()) {
            // Otherwise loading is ended here. If loadingLiveData is not actually mutable, the
            // safe cast yields null and nothing is posted.
            repository.refreshItemDetails()
        } else {
            (repository.loadingLiveData as? MutableLiveData<Boolean>)?.postValue(false)
        }
    }

    override val rvItemsLiveData: LiveData<List<UniversalRvData>> get() = itemsLiveData

    override fun updateCarouselAndHeader(zMenuItem: ZMenuItem) {
        if (!isHeaderAdded) {
            rvItems.add(0, curator.getCustomizationHeaderData(repository, CustomizationType.CDMenu))
            isHeaderAdded = true
        }
        if (!isCarouselAdded && !zMenuItem.media.isNullOrEmpty()) {
            addCarouselItem(zMenuItem)
            isCarouselAdded = true
        }

        if (isHeaderAdded && isCarouselAdded) {
            when {
                // The range 2..lastIndex is fixed when the loop starts, so it removes size minus 2
                // rows from the end. For example, 5 rows lead to three removals, leaving the
                // header and carousel.
                rvItems.size > 2 -> for (i in 2..rvItems.lastIndex) rvItems.removeAt(rvItems.lastIndex)
            }
        } else if (!isHeaderAdded && !isCarouselAdded) {
            rvItems.clear()
        } else {
            // With only one of the two rows added, just the first row survives.
            while (rvItems.size > 1) rvItems.removeAt(rvItems.lastIndex)
        }
    }

    fun onItemRemoved(position: Int) {}

    @Suppress("UNCHECKED_CAST")
    class HealthyViewModelFactory(
        val repo: MenuCartCustomisationContract,
        val customizationHelperData: CustomizationHelperData,
        val curator: CustomizationDataCurator,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * isAssignableFrom accepts HealthyCustomisationViewModel or any of its supertypes. Each
         * call builds a fresh HealthyMealRepository with version 0 and the CDMenu type, and any
         * other class throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                modelClass.isAssignableFrom(HealthyCustomisationViewModel::class.java) -> HealthyCustomisationViewModel(
                    HealthyMealRepository(
                        defaultVersion,
                        repo,
                        CustomizationType.CDMenu,
                        customizationHelperData,
                    ), curator
                )
                else -> throw IllegalArgumentException("Unknown class name")
            } as T
        }
    }

    companion object {
        const val defaultVersion = 0
    }
}
