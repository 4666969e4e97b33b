/*
 * Adds item-detail loading on top of the menu customisation repository and reports its state to
 * the UI through LiveData. On construction it preselects the item from the helper data unless that
 * item's details must be fetched first. refreshItemDetails asks an ItemDetailsRepository for the
 * item, using the postback and deeplink params from getNextPageData. On success it selects the
 * required defaults and publishes the item.
 */
package com.library.zomato.ordering.healthy.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.data.CatalogueModel
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.text.TextData

class HealthyMealRepository(customizationAPI: Int = 0, private val repo: MenuCartCustomisationContract, customizationType: CustomizationType, customizationHelperData: CustomizationHelperData): MenuCustomisationRepository(customizationAPI, repo, customizationType, false, customizationHelperData) {

    val menuItemLiveData = MutableLiveData<ZMenuItem?>()
    val errorLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<TextData?>()

    init {
        //To preselect the item coming
        val selectedMenuItem = ZMenuItem(findMenuItem(customizationHelperData.itemId,customizationHelperData.categoryId),1,false)
        // Items that need a detail fetch are selected later, in refreshItemDetails, once the full
        // item arrives.
        if (!shouldFetchItemDetails(selectedMenuItem)) {
            setSelectedItem(selectedMenuItem,false)
        }
    }

    fun getNextPageData(): NextPageDataHealthy? {
        return if(repo is ItemDetailsRepository) {
            repo.getNextPageData()
        } else {
            // Prefers the item inside the given category. If createData returns null for it, the
            // lookup falls back to the item id alone, which is also the path taken when no
            // category id is set.
            if (customizationHelperData.categoryId?.isNotEmpty() == true) {
                NextPageDataHealthy.createData(repo.findMenuItem(customizationHelperData.itemId,customizationHelperData.categoryId))
                    ?: NextPageDataHealthy.createData(repo.getMenuItem(customizationHelperData.itemId))
            }
            else
                NextPageDataHealthy.createData(repo.getMenuItem(customizationHelperData.itemId))
        }
    }

    fun refreshItemDetails() {
        // State is reset before the request so observers see loading first; isPartialLoad marks
        // the request as in flight and both callbacks clear it.
        isPartialLoad=true
        isStepperVisibleLiveData.postValue(false)
        errorLiveData.postValue(false)
        loadingLiveData.postValue(true)
        statusLiveData.postValue(3)
        val itemDetailCallback = object : ResourceCallback<CatalogueModel> {
            override fun onFailure(throwable: Throwable?) {
                isPartialLoad=false
                errorLiveData.postValue(true)
                loadingLiveData.postValue(false)
                statusLiveData.postValue(0)
            }

            override fun onSuccess(response: CatalogueModel) {
                isPartialLoad=false
                errorLiveData.postValue(false)
                loadingLiveData.postValue(false)
                errorTextLiveData.postValue(response.errorObject)
                // isItemFetched is true when the response carries error text. In that case the
                // stepper stays hidden and the item is published without becoming the selection.
                isItemFetched = response.errorObject?.text!=null
                if(isItemFetched){
                    isStepperVisibleLiveData.postValue(false)
                }
                response.menuItem?.let { menuItem ->
                    MenuCartHelper.selectRequiredDefaults(menuItem)
                    menuItem.setIsSelected(true)
                    if(!isItemFetched){ //If item needs to be shown, show it as selected
                        setSelectedItem(menuItem,false)
                    }
                    menuItemLiveData.value = menuItem
                }
                statusLiveData.postValue(0)
            }
        }
        // Only an ItemDetailsRepository can fetch; otherwise only the loading flag is cleared.
        if(repo is ItemDetailsRepository){
            repo.getItemDetails(getMenuItem(customizationHelperData.itemId).id, getNextPageData()?.postbackParams, getNextPageData()?.deeplinkParams,itemDetailCallback)
        } else {
            loadingLiveData.postValue(false)
        }
    }

}
