/*
 * Customisation repository for a single item. On construction it resolves the item, by category
 * when a category id is given and by outlet otherwise. It then seeds the bottom snackbar from the
 * curator's config and posts an initial snackbar for out-of-stock or disallowed items. When an
 * item is selected, it keeps that item's inclusion list, image tag and curator-mapped food tags.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.dine.CustomisationBottomSnackBarData
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.rv.data.InclusionListData
import com.zomato.ui.atomiclib.data.TagData

class ItemCustomisationRepository(
    outletId: Int,
    val menuRepo: MenuCartCustomisationContract,
    customizationType: CustomizationType,
    customizationHelperData: CustomizationHelperData
) : MenuCustomisationRepository(
    outletId, menuRepo, customizationType, false, customizationHelperData
) {

    var imageTag: TagData? = null
    val bottomSnackbarLiveData = MutableLiveData<CustomisationBottomSnackBarData?>()
    var inclusionList: InclusionListData? = null

    init {
        val item = if (customizationHelperData.categoryId != null) {
            ZMenuItem(findMenuItem(
                customizationHelperData.itemId,
                customizationHelperData.categoryId
            ), 1, true)
        } else {
            ZMenuItem(getMenuItem2(outletId, customizationHelperData.itemId), 1, true)
        }

        // apply runs on the nullable config and returns that same object, so the click action is
        // set on the value the LiveData receives. A missing config yields null.
        bottomSnackbarLiveData.value = menuRepo.curatorModel?.menuInfo?.customisationConfig?.bottomButtonSnackbar.apply {
            this?.buttonData?.clickAction = item.customisationBottomSnackBarClickAction
        }

        // The item counts as allowed when there are no selected items. Otherwise it is allowed
        // only if some selected entry lists its id in allowedItemsId.
        val isItemAllowed = menuRepo.selectedItems?.takeIf { !it.isNullOrEmpty() }
            ?.any { entry ->
                entry.value?.any {
                    it.allowedItemsId?.contains(customizationHelperData.itemId) ?: false
                } ?: false
            } ?: true

        snackbarLiveData.postValue(
            if (!item.isVisible && item.stepper.shouldHide == true) {
                Pair(customizationHelperData.customisationConfig?.outOfStockSnackbar, false)
            } else if (!isItemAllowed) {
                Pair(customizationHelperData.customisationConfig?.itemNotAllowedMessage, isItemAllowed)
            } else {
                Pair(null, isItemAllowed)
            }
        )
    }

    override fun setSelectedItem(item: ZMenuItem, isVeg: Boolean) {
        super.setSelectedItem(item, isVeg)
        inclusionList = item.inclusionList
        imageTag = item.imageTag

        val tags = item.tags
        val pillTags = item.pillTagLabels
        val mappedTags = menuRepo.curatorModel?.mapFoodTags(tags, pillTags)

        // Tags without tagData are dropped. A missing curator model gives an empty list.
        tagDataList = if(mappedTags != null){
            mappedTags.mapNotNull { foodTag -> foodTag.tagData }
        } else {
            emptyList()
        }
    }
}
