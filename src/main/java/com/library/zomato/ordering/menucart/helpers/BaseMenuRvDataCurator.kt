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
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PureVegConfig
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.library.zomato.ordering.menucart.rv.data.MenuOrderItemData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.HorizontalHybridData
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54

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

        /**
         * Puts the pure veg pill (filter item id "pure_veg", title and icon from [config]) at the
         * head of [curatedData].
         */
        @JvmStatic
        fun addPureVegFilter(curatedData: ArrayList<UniversalRvData>, config: PureVegConfig?, isSearch: Boolean) {
            val pureVegItem = FilterObject.FilterItem(textData = config?.title, prefixImage = config?.iconData, id = "pure_veg")
            curatedData.add(0, PillRenderer.PillData(pureVegItem))
        }

        /**
         * The item as the image snippet its menu config names (itemConfig.type), with the image
         * shown at the given ratio; [stepper] is the plain item row, returned for other types.
         */
        @JvmStatic
        fun createRatioItemSnippet(
            curator: BaseMenuRvDataCurator,
            curatorModel: MenuDisplayData,
            item: ZMenuItem,
            rank: Int?,
            menuName: String?,
            itemConfig: HorizontalHybridData?,
            ratio: Float,
            stepper: MenuItemData,
            orderItem: OrderItem? = null
        ): UniversalRvData = curator.buildUniversalRvData(
            curatorModel, item, rank, menuName, itemConfig, stepper, ratio, orderItem
        )
    }

    /**
     * Builds the image snippet of [menuItem] for the snippet type of [snippetConfig] (the menu's
     * item config when it has none): id, name, description and the image at [ratio]. The snippet
     * carries [menuItemData] as metadata (type 26: the [orderItem] when there is one), which the
     * stepper and view callbacks read back. Types without a snippet keep [menuItemData].
     */
    fun buildUniversalRvData(
        curatorModel: MenuDisplayData,
        menuItem: ZMenuItem,
        rank: Int?,
        menuName: String?,
        snippetConfig: HorizontalHybridData?,
        menuItemData: MenuItemData,
        ratio: Float,
        orderItem: OrderItem? = null
    ): UniversalRvData {
        menuItemData.rank = rank ?: menuItemData.rank
        if (menuName != null) menuItemData.menuName = menuName
        val id = menuItem.id
        val image = ImageData(url = menuItem.imageUrl, aspectRatio = ratio)
        val title = TextData(menuItem.name)
        val subtitle = TextData(menuItem.desc)
        val qty = menuItem.quantity
        return when (snippetConfig?.type ?: curatorModel.menuConfig?.itemConfig?.type) {
            "v3_image_text_snippet_type_12" -> ZV3ImageTextSnippetDataType12(
                id = id, title1Data = ZTextData.create(43, title), subtitle1Data = ZTextData.create(13, subtitle),
                image1Data = image, quantity = qty
            )
            "v3_image_text_snippet_type_45" -> ZV3ImageTextSnippetDataType45(
                id = id, imageData = image, titleData = ZTextData.create(43, title),
                subtitle1Data = ZTextData.create(13, subtitle), metadata = menuItemData, position = rank, quantity = qty
            )
            "v3_image_text_snippet_type_32" -> ZV3ImageTextSnippetDataType32(
                id = id, image = image, titleData = ZTextData.create(43, title),
                subtitleData = ZTextData.create(13, subtitle), metadata = menuItemData, quantity = qty
            )
            "v2_image_text_snippet_type_70" -> ZV2ImageTextSnippetType70Data(
                id = id, imageData = image, titleData = title, subtitleData = subtitle, quantity = qty, metadata = menuItemData
            )
            "v2_image_text_snippet_type_78" -> V2ImageTextSnippetDataType78(
                titleData = title, subtitleData = subtitle, imageData = image, id = id, metadata = menuItemData, quantity = qty
            )
            "image_text_snippet_type_26" -> ImageTextSnippetDataType26(
                id = id, title = title, subtitle = subtitle, imageData = image, quantity = qty,
                metadata = orderItem?.let { MenuOrderItemData(it) } ?: menuItemData
            )
            "v3_image_text_snippet_type_54" -> V3ImageTextSnippetDataType54(
                id = id, imageData = image, metadata = menuItemData, quantity = qty
            )
            "v3_image_text_snippet_type_33" -> ZV3ImageTextSnippetDataType33(
                id = id, imageData = image, titleData = ZTextData.create(43, title),
                subtitleData = ZTextData.create(13, subtitle), quantity = qty
            )
            "v3_image_text_snippet_type_57" -> ZV3ImageTextSnippetDataType57(
                imageData = image, titleData = ZTextData.create(43, title), subtitleData = ZTextData.create(13, subtitle),
                quantity = qty, metadata = menuItemData, id = id
            )
            else -> menuItemData
        }
    }

    /** Whether the item is shown under the menu's current filter: visible by default or passing it (as MenuFragmentViewModelImpl.updateMetrics counts it). */
    fun isItemVisible(item: ZMenuItem, menu: ZMenu?, curatorModel: MenuDisplayData, isVisibleByDefault: Boolean): Boolean =
        filterChecker.isShownForFilter(menu, item,
            isVisibleByDefault || filterChecker.passesFilters(item, curatorModel.filter, false, curatorModel.menuInfo), curatorModel.filter)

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
     * The pill filter row ("filter_type_v3" menus): one pill per visible filter item of the menu's
     * filter, applied ones showing as applied; null when the menu has no filter items.
     */
    fun getPillViewFilterData(curatorModel: MenuDisplayData, isSearch: Boolean, shouldAddDishSearch: Boolean): UniversalRvData? {
        val pills = curatorModel.filter?.filterItems
            ?.filter { !it.isHidden }
            ?.map { PillRenderer.PillData(it) }
            ?.takeIf { it.isNotEmpty() } ?: return null
        return HorizontalPillRvData(horizontalListItems = pills)
    }

    /**
     * Builds the row of one menu item, under the menu and category it is shown in. A story row
     * ("menu_item_card_type_6") is a [MenuItemCardType6Data], a superhit row a [SuperHitMenuItemData].
     * [unavailableIn] and [lastAvailableIn] are the pair of [resolveDisabledState] (disabled, message)
     * for rows that carry it under those names (previous order items).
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
        unavailableIn: Boolean = false,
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
            this.isDisabled = isDisabled || unavailableIn
            this.disablePopupMessage = disabledStepperText ?: lastAvailableIn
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
