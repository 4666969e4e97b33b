/*
 * Customisation view model for box combos. It fills the list with one MenuItemData row for each
 * item in the item's first group. It also places a single grey separator directly after the first
 * customisation header row. A factory builds it from a BoxComboRepository and a curator.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.BoxComboRepository
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.curator.CustomizationDataCurator
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData

class CustomisationSeparatorViewModel(
    repository: BoxComboRepository,
    override val curator: CustomizationDataCurator,
) : MenuCustomisationViewModel(repository, curator) {

    /**
     * Keeps the constructor's repository under its BoxComboRepository type.
     */
    val boxComboRepository: BoxComboRepository = repository

    /**
     * Only groups[0] is read. If there are no groups or that group's items are null, no rows are
     * added. Food tags come from the repository's curator model, and every row carries the parent
     * item's sharePostBody rather than its own.
     */
    override fun buildItemSections(item: ZMenuItem) {
        item.groups
            .getOrNull(0)
            ?.items
            ?.forEach { zItem ->
                rvItems.add(
                    MenuItemData.getMenuItemData(
                        zItem,
                        MenuCartUIHelper.buildTagData(zItem, repository.curatorModel?.menuInfo?.foodTags, null),
                        MenuCartUIHelper.getTertiaryPillTag(zItem, repository.curatorModel?.menuInfo?.foodTags),
                        null,
                        repository.currency,
                        false,
                        zItem.quantity,
                        false,
                        true,
                        false,
                        false,
                        false,
                        zItem.dishCategoryRank,
                        "",
                        null,
                        "",
                        "",
                        zItem.previousRatingData,
                        false,
                        bottomButtonData = zItem.bottomButton,
                        sharePostBody = item.sharePostBody,
                    )
                )
            }
    }

    override fun addSeparators() {
        val separatorData = SeparatorItemData(R.color.sushi_grey_200).apply {
            sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }

        // ListIterator.add inserts right after the element just returned without breaking the
        // iteration. The separator therefore lands directly below the first
        // MenuCustomisationHeaderData. The break keeps it to one separator, and a list with no
        // header gets none.
        val iterator = rvItems.listIterator()

        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is MenuCustomisationHeaderData) {
                iterator.add(separatorData)
                break
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(
        val repo: BoxComboRepository,
        val curator: CustomizationDataCurator
        ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns this class with an unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CustomisationSeparatorViewModel(repo, curator) as T
        }
    }

}
