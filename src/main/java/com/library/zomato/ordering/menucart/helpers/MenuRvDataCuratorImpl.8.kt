package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import com.application.zomato.R
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.footerData.MenuFooterSnippetTransformer
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.TextFormatUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.zdatakit.restaurantModals.TextAndColorObject

// Turns menu items, categories, headers and footers into rows for the menu list.
class MenuRvDataCuratorImpl(val filter: MenuFilterChecker,
                            val footerData: MenuFooterSnippetTransformer?)
    : BaseMenuRvDataCurator(), MenuHelper, MenuRvDataProvider {

    override fun getMenuCartFilter(): MenuFilterChecker = filter

    override fun buildMenuItemData(curatorModel: MenuDisplayData, id: String): MenuItemData? {
        // An id not present in menuItems gives no row.
        val item = curatorModel.menuItems?.get(id)?: return null

        val menus = curatorModel.menuInfo.menus
        val tabs = curatorModel.menuInfo.menuTabs

        val (shouldDisable, reason) = resolveDisabledState(item, menus, tabs)

        // Rows built here take their section and rank from the item's parent menu, unlike the cart
        // rows, which use an empty section and their list position.
        return createMenuItemData(
            curatorModel = curatorModel,
            item = item,
            dishSection = null,
            dishRank = item.dishCategoryRank,
            sectionName = item.parentMenuName,
            sectionId = item.parentMenuId,
            isDisabled = shouldDisable,
            disabledText = reason
        )
    }

    override fun buildCategoryHeader(curatorModel: MenuDisplayData, shouldAddDishSearch: Boolean): UniversalRvData? {
        // No filter header at all when the menu turns item filters off.
        if (!curatorModel.menuInfo.showItemsFilter) {
            return null
        }

        // Only the exact value "menu_filter_type_default" selects the pill filter; any other value
        // or a missing config gives the filter-search row.
        return if (curatorModel.menuConfig?.menuFilterVersion == "menu_filter_type_default") {
            getPillViewFilterData(curatorModel, false, shouldAddDishSearch)
        } else {
            createFilterSearchData(curatorModel, false, shouldAddDishSearch)
        }
    }

    override fun mergeInteractions(
        communicator: MenuRvInteractionImpl,
        snippetInteractionProvider: MenuRvInteractionImpl
    ): ArrayList<UniversalRvData> = MenuRvListHelper.getInteractionList(communicator, snippetInteractionProvider, true)

    fun mapCategoryItems(category: ZMenuCategory,
                         curatorModel: MenuDisplayData,
                         menu: ZMenu?): HashMap<String, Int> = HashMap<String, Int>().apply {
        // When this check is true, items are kept only if they pass the filters; otherwise that
        // pass result goes to isShownForFilter along with the menu, and that call decides whether
        // the item is kept.
        if (android.support.v4.media.d.C("disable_category_count_double_filter")) {
            category.items?.filterNotNull()?.filter { filter.passesFilters(it, curatorModel.filter, menuInfo = curatorModel.menuInfo, shouldFilterCustomisations = curatorModel.menuInfo.shouldFilterCustomisations()) }
                    ?.forEach { item ->
                        put(item.id, MenuCartHelper.getItemQuantityInCart(item, curatorModel.cartItemsByGroup))
                    }
        } else {
            category.items?.filterNotNull()?.filter { item ->
                val shouldFilterTheItem = filter.passesFilters(item, curatorModel.filter, menuInfo = curatorModel.menuInfo, shouldFilterCustomisations = curatorModel.menuInfo.shouldFilterCustomisations())
                item.let { filter.isShownForFilter(menu, it, shouldFilterTheItem, curatorModel.filter) }
            }?.forEach { item ->
                put(item.id, MenuCartHelper.getItemQuantityInCart(item, curatorModel.cartItemsByGroup))
            }
        }
    }

    override fun buildHeaderWithItems(curatorModel: MenuDisplayData,
                                      menuId: String,
                                      verticalMode: Boolean,
                                      targetTabId: String?,
                                      isExpanded: Boolean): Pair<MenuHeaderData, List<UniversalRvData>>? {

        val tabs = curatorModel.menuInfo.menuTabs ?: return null

        // A null targetTabId matches a tab whose id is null; when no tab matches, no header is
        // built.
        val tab = tabs.firstOrNull { it?.id == targetTabId } ?: return null

        tab.menus?.filterNotNull()?.let { menus ->
            val index = menus.indexOfFirst { it.id == menuId }
            // indexOfFirst gives -1 when no menu has menuId, so the lookup goes through
            // ListUtils2.getOrNull instead of direct indexing.
            return ListUtils2.getOrNull(index, menus)?.curateMenu(tab, verticalMode, curatorModel, isExpanded = isExpanded)
        }
        return null

    }

    fun createFooterData(data: ZMenuInfo, transformedRvData: List<UniversalRvData>?, useDummyScrollSpace: Boolean, ): ArrayList<UniversalRvData> = ArrayList<UniversalRvData>().apply {
        // Row order is fixed: transformed rows, then the branding footer, then the spacer last.
        transformedRvData?.let { if (it.isNotEmpty()) addAll(it) }
        // The branding row is added when footerText is non-empty or a footer button exists.
        if (!(TextUtils.isEmpty(data.restaurant?.footerText) && data.restaurant?.footerButton == null)) {

            val footerItemData = MenuBrandingData(
                restaurantFooterText = data.restaurant?.footerText!!,
                footerImage = data.restaurant?.footerImage ?: "",
                textData = data.restaurant?.footerButton,
                bgColorData = footerData?.getPageBackgroundColor()
            ).apply {
                // Both paddings are dimension resource ids, not pixel values.
                paddingLayoutConfigData.paddingBottom = R.dimen.nitro_menu_dummy_bottom_space
                paddingLayoutConfigData.paddingTop = R.dimen.sushi_spacing_loose
            }

            add(footerItemData)
        }
        if (useDummyScrollSpace) {
            add(EmptySnippetData(snippetHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_360)))
        }
    }


    override fun applyLayoutConfig(curatorModel: MenuDisplayData,
                                   list: ArrayList<UniversalRvData>,
                                   layoutConfigData: LayoutConfigData?): Boolean {

       (curatorModel.menuConfig?.clearFiltersConfig?.data as?  SnippetHeaderType4DataV2)?.let {
           // The clear-filters row is added only when some filter has a non-empty
           // recommended-filters map and the list already holds rows.
           if (curatorModel.filter?.filterDtos?.find { filter -> filter.codeAndRecommendedFiltersMap.isNotEmpty() } != null
                   && list.isNotEmpty()){
               val clearText = it.copy(rightButton = ActionItemData("clear_filters"))
               // Only when both bgColor and borderColor have a non-empty type does the original
               // background move to snippetBgColor, get replaced by the fixed indigo colour, and
               // take the layout config.
               if (clearText.bgColor?.type?.isNotEmpty()== true &&
                       clearText.borderColor?.type?.isNotEmpty()== true) {
               clearText.snippetBgColor = it.bgColor
               clearText.bgColor = ColorData("indigo", "050")
               clearText.layoutConfigData = layoutConfigData
                   ?: LayoutConfigData(R.dimen.sushi_spacing_nano_negative,
                       R.dimen.sushi_spacing_base,
                       0,
                       0,
                       R.dimen.dimen_10,
                       R.dimen.dimen_10,
                       R.dimen.dimen_10,
                       R.dimen.dimen_10)
               }

               // total_items is the size of the whole menuItems map, not of the filtered list; it
               // becomes an empty string when the map is null.
               clearText.subtitle?.text =  TextFormatUtils.replacePlaceholders(clearText.subtitle?.text, mapOf("total_items" to (curatorModel.menuItems?.size?.toString() ?: "")))

               list.add(clearText)
               // True only when the clear-filters row was appended.
               return true
           }
        }

        return false
    }

    override fun buildDescriptionRows(curatorModel: MenuDisplayData,
                                      cart: ArrayList<ZMenuItem>,
                                      desc: TextAndColorObject?): ArrayList<UniversalRvData> {

        return ArrayList<UniversalRvData>().apply {
            // The index is counted after nulls are dropped but before the visibility check, so
            // hidden items still use up a rank: for cart [A, null, hidden H, B], B gets dishRank
            // 2.
            cart.filterNotNull().forEachIndexed { index, item ->

                if (item.itemState.isVisibleState()) {
                    val menus = curatorModel.menuInfo.menus
                    val tabs = curatorModel.menuInfo.menuTabs
                    val (shouldDisable, reason) = resolveDisabledState(item, menus, tabs)
                    val menuItemData = createMenuItemData(
                        curatorModel = curatorModel,
                        item = item,
                        dishSection = "",
                        dishRank = index,
                        sectionName = "",
                        sectionId = null,
                        isDisabled = shouldDisable,
                        disabledText = reason
                    ).apply {
                        // Cart rows show their add-ons expanded, are not customisable, and take
                        // their count from the item's quantity.
                        this.desc = MenuCartHelper.buildAddOnsText(item)
                        this.descriptionExpanded = true
                        this.customizable = false
                        this.stepperType = 0
                        this.count = item.quantity
                        this.unitPrice = TextData(
                            MenuCartUIHelper.formatPriceWithCurrency(
                                item.totalPrice,
                                curatorModel.menuInfo.currency!!,
                                isCurrencySuffix = curatorModel.menuInfo.isCurrencySuffix,
                                isCurrencyWisePrice = true
                            ).strikeThrough(),
                            isMarkdown = 1
                        )

                        val price = MenuCartUIHelper.applyOfferDiscount(item, item.totalPrice)
                        // With no positive discounted price, discountPrice stays an empty string
                        // while the struck-through unit price still shows.
                        this.discountPrice = if (price > 0) {
                            MenuCartUIHelper.formatPriceWithCurrency(price,
                                    curatorModel.menuInfo.currency!!,
                                    isCurrencySuffix = curatorModel.menuInfo.isCurrencySuffix,
                                    isCurrencyWisePrice = true)
                        } else {
                            ""
                        }
                    }
                    add(menuItemData)


                }
            }



            // The separator is added only together with non-blank description text.
            if (desc?.text != null && !desc.text.isNullOrBlank()) {
                add(SeparatorItemData(R.color.sushi_grey_200))
                // Int.MIN_VALUE is both the parse default and the "no colour" marker, so exactly
                // one of the colour attribute and textColor holds a real value.
                val parsedColor = CommonLib.parseColor(Int.MIN_VALUE, desc.color)
                // Without a parsable colour the text falls back to the theme's primary text colour
                val textColorAttr = if (parsedColor == Int.MIN_VALUE) android.R.attr.textColorPrimary else Int.MIN_VALUE
                add(ZTextViewItemRendererData(ZTextViewItemData(ZTextData.create(
                        34,
                        text = TextFormatUtils.orEmptyString(desc.text),
                        color = textColorAttr),
                        layoutConfigData = LayoutConfigData(
                            R.dimen.sushi_spacing_extra,
                            0,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side), textColor = parsedColor)))
            }
        }
    }

}
