package com.library.zomato.ordering.menucart.helpers

import android.graphics.Color
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.MenuItemCardType6Data
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData

/**
 * Shared base of the menu curators (the menu list and the item search): item visibility under the
 * active filters and the one builder of item rows both of them use.
 */
abstract class BaseMenuRvDataCurator(private val filterChecker: MenuFilterChecker) {

    companion object {
        /**
         * An item is disabled when its parent menu or the tab holding that menu is inactive; the
         * message is the menu's disabled stepper text, else the tab's.
         */
        @JvmStatic
        fun resolveDisabledState(
            menuItem: ZMenuItem,
            menus: List<ZMenu>?,
            menuTabs: List<ZMenuTab>?
        ): Pair<Boolean, String?> {
            val menu = menus?.firstOrNull { it.id == menuItem.parentMenuId }
            val tab = menuTabs?.firstOrNull { it.menuIds?.contains(menuItem.parentMenuId) == true }
            val disabled = menu?.isActive() == false || tab?.active == false
            return Pair(disabled, if (disabled) menu?.disabledStepperText ?: tab?.disabledStepperText else null)
        }

        /** The social button of the given type ("like", "share") that the menu sends for item cards. */
        @JvmStatic
        fun findItemCardSocialButton(curatorModel: MenuDisplayData, type: String): SocialButtonData? =
            curatorModel.socialButtons?.get(type)

        /** An overlay with a transparent background; callers set its size and type. */
        @JvmStatic
        fun createTransparentOverlay(): UniversalOverlayData = UniversalOverlayData().apply {
            backgroundColor = Color.TRANSPARENT
        }

        /** The price the item is shown at, i.e. after its offer discount. */
        @JvmStatic
        fun getDisplayPrice(item: ZMenuItem): Double = MenuCartUIHelper.applyOfferDiscount(item, item.price)
    }

    /** Whether the item is shown under the current filter of the menu. */
    fun isItemVisible(item: ZMenuItem, menu: ZMenu?, curatorModel: MenuDisplayData, isVisibleByDefault: Boolean): Boolean =
        filterChecker.isShownForFilter(menu, item, isVisibleByDefault, curatorModel.filter)

    /**
     * The filter bar: the pure veg toggle when the menu shows the veg filter, the menu's quick
     * filters, and the dish search icon when asked for.
     */
    fun createFilterSearchData(curatorModel: MenuDisplayData, isSearch: Boolean, shouldAddDishSearch: Boolean): MenuFilterSearchData? =
        MenuFilterSearchData(
            pureVeg = curatorModel.menuInfo.isShowVegFilter,
            availableFilters = curatorModel.filter?.filterItems,
            searchIconVisibility = shouldAddDishSearch
        )

    /**
     * Builds the row of one menu item, under the menu and category it is shown in. A story row
     * ("menu_item_card_type_6") is a [MenuItemCardType6Data], a superhit row a [SuperHitMenuItemData].
     */
    fun createMenuItemData(
        curatorModel: MenuDisplayData,
        item: ZMenuItem,
        dishSection: String? = null,
        rank: Int? = null,
        menuName: String? = null,
        menuId: String? = null,
        categoryName: String? = null,
        categoryId: String? = null,
        isDisabled: Boolean = false,
        disabledStepperText: String? = null,
        isPartOfPreview: Boolean = false,
        isSuperHitItem: Boolean = false,
        isFavorite: Boolean = false,
        isSearchTab: Boolean = false,
        source: String? = null,
        snippetType: String? = null,
        itemCardType: String? = null,
        similarDishesImageEnabled: Boolean = false,
        trackingSource: String? = null,
        shouldHideLinkedDishes: Boolean = false,
        isItemNotVisible: Boolean = false,
        unavailableIn: String? = null,
        lastAvailableIn: String? = null
    ): MenuItemData {
        val currency = curatorModel.menuInfo.currency ?: ""
        val data = if (snippetType == "menu_item_card_type_6") {
            MenuItemCardType6Data(item, currencySign = currency)
        } else if (isSuperHitItem) {
            SuperHitMenuItemData(
                item, null, null, null, currency, false, rank ?: 0, false, false, false, false, 0, false, 0,
                null, null, isCustomisationAllowed = true
            )
        } else {
            MenuItemData(item, currencySign = currency, isVeg = curatorModel.isVeg, cardType = itemCardType)
        }
        return data.apply {
            this.rank = rank
            this.menuName = menuName
            this.menuId = menuId
            this.parentMenuName = menuName
            this.categoryId = categoryId
            this.isDisabled = isDisabled
            this.disablePopupMessage = disabledStepperText
            this.categoryName = categoryName
            this.subCategoryName = dishSection
            this.isFavorite = isFavorite
            this.isHeroRailItem = isPartOfPreview
            this.itemListingSource = trackingSource ?: source
            this.showImage = !item.imageUrl.isNullOrEmpty() || similarDishesImageEnabled
            this.hasLinkedDishesPresent = !shouldHideLinkedDishes && item.linkedDishesInfo != null
            this.bookmarkButtonToggleState = MenuItemData.getBookmarkIdToggleState(item)
            this.additionalTags = curatorModel.mapAdditionalTags(item.additionalTags)
        }
    }
}
