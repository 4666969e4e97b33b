/*
 * Drives the healthy-meal customisation page on top of the generic menu customisation view model,
 * using a HealthyMealRepository and curator built by the nested factory. On construction it
 * publishes the repository's next-page data and the first meal item from it, then either clears
 * the loading flag or asks the repository to refresh item details. Later list building puts the
 * curator's healthy-meal header first, and index changes are ignored. The page sets
 * interactionListener; until then it is a no-op.
 */
package com.library.zomato.ordering.healthy.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.repo.HealthyMealRepository
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.rv.data.curator.CustomizationDataCurator
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.zomato.ui.atomiclib.data.text.TextData

class HealthyMealCustomisationViewModel(
    override val repository: HealthyMealRepository,
    override val curator: CustomizationDataCurator
) : MenuCustomisationViewModel(repository, curator) {

    /**
     * Filled once in init from repository.getNextPageData(), and may hold null if the repository
     * returns null.
     */
    val nextPageData: MutableLiveData<NextPageDataHealthy> = MutableLiveData()

    /** Hears the tap on the healthy meal page's action button. */
    interface InteractionListener {
        fun onActionButtonClicked()
    }

    /** Set by the page that shows this meal; until then a tap does nothing. */
    var interactionListener: InteractionListener = object : InteractionListener {
        override fun onActionButtonClicked() {}
    }



    /**
     * These are the repository's own LiveData objects, so values posted by either the repository
     * or this view model reach the same observers.
     */
    val menuItem: MutableLiveData<ZMenuItem?> = repository.menuItemLiveData
    val titleText: MutableLiveData<TextData?> = repository.titleLiveData

    init {
        // Assigned through value rather than postValue, so LiveData requires this constructor to
        // run on the main thread.
        nextPageData.value = repository.getNextPageData()

        // Falls back to a blank ZMenuItem when the next-page data, its item list or its first
        // entry is missing, so menuItem never gets null from here.
        val mealItem : ZMenuItem = (repository.getNextPageData()?.menuItems?.firstOrNull()) ?: ZMenuItem()
        menuItem.postValue(mealItem)

        // A customisable item without groups needs its customisations loaded first
        if (!mealItem.isShowCustomisation || !mealItem.groups.isNullOrEmpty()) {
            (repository.loadingLiveData as MutableLiveData<Boolean>).postValue(false)
        } else {
            // Reached only when isShowCustomisation is true and groups is null or empty; the
            // loading flag is not touched on this path.
            repository.refreshItemDetails()
        }
    }



    /**
     * Page index changes have no effect on this page.
     */
    override fun onIndexChanged(index: Int) {
    }

    override fun addHeaderItem(helperData: CustomizationHelperData) {
        val customizationHeaderData =
            (curator.getCustomizationHeaderData(repository, CustomizationType.HealthyMeal) )
        // Inserted at index 0 so the header sits above any rows already in rvItems; helperData is
        // not used, and the header is built from the repository alone.
        rvItems.add(0, customizationHeaderData)

    }


    /**
     * Wraps the shared customisation contract in a HealthyMealRepository of type HealthyMeal, so
     * callers pass the plain contract rather than the healthy repository.
     */
    class HealthyMealViewModelFactory(
        private val repo: MenuCartCustomisationContract,
        private val customizationHelperData: CustomizationHelperData,
        private val curator: CustomizationDataCurator
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class not assignable from HealthyMealCustomisationViewModel makes create throw
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(HealthyMealCustomisationViewModel::class.java))
                return HealthyMealCustomisationViewModel(
                    HealthyMealRepository(
                        repo = repo,
                        customizationType = CustomizationType.HealthyMeal,
                        customizationHelperData = customizationHelperData
                    ),
                    curator
                ) as T
            else
                throw IllegalArgumentException("Unknown class name")
        }
    }
}
