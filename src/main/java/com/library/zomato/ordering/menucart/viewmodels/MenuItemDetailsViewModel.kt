/*
 * Builds the rows of an item's details page in the order the caller invokes the add methods: a
 * header, the description when it has text, then one block of rows per customisation group. Each
 * method only appends to items and nothing removes rows, so calling one twice adds its rows twice.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.curator.CustomizationDataCurator
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

/**
 * Holds the rows of the item details page. The rows are built into items by the caller, which
 * also sets textFieldIndex to the position of the special instructions field.
 */
class MenuItemDetailsViewModel(
    val repository: MenuCustomisationRepository,
    val curator: CustomizationDataCurator
) : ViewModel() {

    val items = ArrayList<UniversalRvData>()

    var textFieldIndex: Int? = null

    fun addHeaderData(item: ZMenuItem) {
        items.add(curator.getCustomizationHeaderData(repository, CustomizationType.Menu, item.name))
    }

    fun addItemDescription(item: ZMenuItem) {
        val desc = item.desc
        if (!desc.isNullOrBlank()) {
            items.add(ZTextViewItemRendererData(ZTextViewItemData(text = TextData(desc))))
        }
    }

    fun addCustomizations() {
        // With no selected item in the repository no group rows are added.
        val item = repository.selectedItemLiveData.value ?: return
        // Null groups are dropped before indexing, so index counts only non-null groups; the item
        // is passed in both item positions.
        item.groups?.filterNotNull()?.forEachIndexed { index, group ->
            items.addAll(curator.curateDataForMenuGroup(group, repository, index, item, item))
        }
    }
}
