package com.library.zomato.ordering.menucart.helpers

import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.footerData.MenuFooterSnippetTransformer
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselV6Data
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.StartSnapHelper
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.utils.UiViewUtils

class MenuRvDataCuratorImpl(
    val filter: MenuFilterChecker,
    val footerData: MenuFooterSnippetTransformer?,
) : BaseMenuRvDataCurator(), MenuHelper, MenuRvDataProvider {

    fun createFabListData(
        curatorModel: MenuDisplayData,
        categoryIn: ZMenu,
        menuInfoIn: MenuHeaderData,
        showArGridDish: Boolean?,
    ): MenuFab.FabListData {

        val subCategories = mutableListOf<MenuFab.FabListData>()
        val showSubCategoriesInFab = curatorModel.menuInfo?.menuFabButtonData?.fabListConfigData?.shouldShowSubCategoryInFab ?: false
        if (showSubCategoriesInFab) {
            val subCategoriesList = mutableListOf<MenuFab.FabListData>()
            categoryIn.categories?.forEach { category ->
                if (category.name.isNullOrEmpty().not()) {
                    var categoryItemCount = 0
                    // The count stays 0 when categoryDisplayConfigData is set or items are empty,
                    // so the check below then never adds this sub-category.
                    if (categoryIn.categoryDisplayConfigData == null && !category.items.isNullOrEmpty()) {
                        category.items
                            ?.filterNotNull()
                            ?.filter { item ->
                                filter.isShownForFilter(
                                    categoryIn, item, filter.passesFilters(
                                        item, curatorModel.filter, false, curatorModel.menuInfo,
                                        isValidGroupCustomisation = curatorModel.menuInfo.shouldFilterCustomisations(),
                                    ), curatorModel.filter
                                )
                            }?.let { filteredList ->
                                categoryItemCount = filteredList.size
                            }
                    }
                    // This applies the same filter as the item count but also requires
                    // arModelsData. Null items count as not shown.
                    val arItemCount = category.items?.filter { item ->
                        item?.let {
                            filter.isShownForFilter(
                                categoryIn, item, filter.passesFilters(
                                    item, curatorModel.filter, false, curatorModel.menuInfo,
                                    isValidGroupCustomisation = curatorModel.menuInfo.shouldFilterCustomisations(),
                                ), curatorModel.filter
                            )
                        } == true && item?.arModelsData != null
                    }?.count() ?: 0

                    // With showArGridDish false, a sub-category needs at least one shown item.
                    // With true or null, it also needs a shown AR item. For example, with null, a
                    // category with 5 shown items and 0 AR items is skipped.
                    if (categoryItemCount > 0 && (showArGridDish == false || arItemCount > 0)) {
                        // Only true switches to the AR count; null falls back to the filtered item
                        // count.
                        val fabDishItemCount = if (showArGridDish == true) arItemCount else categoryItemCount
                        subCategoriesList.add(
                            MenuFab.FabListData(
                                name = category.name,
                                itemCount = fabDishItemCount.toString(),
                                highlightId = menuInfoIn.highlightId,
                                categoryId = category.id,
                                menuId = categoryIn.id,
                                isFavorite = categoryIn.isFavorite,
                                type = "sub_category",
                            )
                        )
                    }
                }
            }

            subCategories += subCategoriesList
        }

        // The parent count comes from categoryIn's stored counts, not the filtered sub-category
        // sums. An empty sub-category list is passed as null, never as an empty list.
        return MenuFab.FabListData(
            name = categoryIn.name,
            itemCount = if (showArGridDish == true) categoryIn.itemCountAR.toString() else categoryIn.itemCount.toString(),
            highlightId = menuInfoIn.highlightId,
            subCategories = subCategories.takeIf { subCat ->
                subCat.isNullOrEmpty().not()
            },
            menuId = categoryIn.id,
            isFavorite = categoryIn.isFavorite,
        )
    }

    fun applyFooterToRvData(
        curatorModel: MenuDisplayData
    ): List<UniversalRvData>? {
        val curatedFooterRvData = footerData?.curate(null)
        val rvData = curatorModel.rvData
        rvData?.run {
            // indexOfFirst gives -1 when no accordion exists, so the lookup and safe cast must
            // tolerate it. Only the first accordion is expanded, in place.
            this.indexOfFirst { it is AccordionType2Data }
                .let { ListUtils2.elementAtOrNull(it, curatorModel.rvData) }
                .let { it as? AccordionType2Data }
                ?.isExpanded = true

            // The curated footer takes precedence over the menu rows. The result is null whenever
            // footerData is null.
            val footerInput = curatedFooterRvData ?: curatorModel.rvData ?: return null
            return footerData?.applyFooterStyling(footerInput, true)
        }
        // This is reached only when rvData is null, so the curated footer comes back unstyled.
        return curatedFooterRvData ?: rvData
    }


    override fun buildFilteredRvData(
        curatorModel: MenuDisplayData,
        isWarmOffersEnabled: Boolean,
        initialCategoryId: String?,
    ): ArrayList<UniversalRvData> {
        val allUniversalRvData = ArrayList<UniversalRvData>()
        val menuInfoCopy = curatorModel.menuInfo
        val menuPageRVList = ArrayList<UniversalRvData>()
        val goldStateInCheckout = curatorModel.goldState
        // Zero elevation is applied to both the type-33 snippet and its card below.
        val type33RvDataElevation = 0F

        // A gold card is added only when the built state is OrderGoldStateData with card data. It
        // is always the first row.
        if (goldStateInCheckout != null) {
            val orderGoldStateData = buildGoldState(curatorModel.menuInfo, goldStateInCheckout) as? OrderGoldStateData
            val goldStateCardData = orderGoldStateData?.stateData?.cardData
            if (goldStateCardData != null) {
                val goldAccordionRVData = GoldCardRVData(
                    type = orderGoldStateData,
                    bottomSpacing = 0f,
                    isDelivery = curatorModel.isDelivery,
                    bgColor = curatorModel.menuInfo.goldData?.bgColor,
                )
                menuPageRVList.add(goldAccordionRVData)
            }
        }

        // Add review rv data
        if (!ListUtils.isEmpty(menuInfoCopy.reviewData?.reviews)) {
            val reviewList =
                ArrayList<UniversalRvData>()
            menuInfoCopy.reviewData?.reviews?.map {
                it.titleData?.text.orEmpty()
            }?.let { titles ->
                val padding = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
                val peekRight = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)

                val itemsPerScreen =
                    ViewUtils2.getResourceFloat(R.dimen.items_per_screen_review_item, ResourceUtils.getContext())
                val numberOfItemsToShow = android.support.v4.media.a.e(
                    2,
                    padding,
                    ViewUtils.getScreenWidth(),
                    itemsPerScreen
                ).toInt()

                val contentPaddingSize = padding + peekRight

                val medium = ResourcesCompat.a(
                    R.font.okra_medium,
                    ResourceUtils.getContext())

                val narrowIconWidth = medium?.let {
                    UiViewUtils.measureMaxTextWidth(
                        ResourceUtils.getContext(),
                        titles,
                        -2.1474836E9f,
                        contentPaddingSize,
                        it,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_300),
                        numberOfItemsToShow.toFloat()
                    )
                } ?: 0

                // The width is 0 when the font is not loaded; coercing it gives at least 1.
                val menuReviewRVData = menuInfoCopy.reviewData?.reviews?.mapIndexed { index, review ->
                    MenuReviewRVData(
                        itemData = review,
                        position = index,
                        maxReviewTextOneLineWidth = narrowIconWidth.coerceAtLeast(1)
                    )
                }

                if (menuReviewRVData != null) {
                    reviewList.addAll(menuReviewRVData)
                }
            }

            // The list action sits after every review, as the last item of the horizontal row.
            menuInfoCopy.reviewData?.listAction?.let {
                reviewList.add(it)
            }

            val reviewUniversalRV = HorizontalRvData(
                reviewList,
                snapHelper = StartSnapHelper()
            )
            menuPageRVList.add(reviewUniversalRV)
        }

        var universalRvData: UniversalRvData? = null
        var topSnippetType = ZUtilKT.resolveSnippetType(menuInfoCopy.topSnippets)
        if (!isWarmOffersEnabled) {
            topSnippetType = ZUtilKT.resolveSnippetType(menuInfoCopy.topSnippets)
            universalRvData = ZUtilKT.buildSnippetRvData(
                menuInfoCopy,
                topSnippetType,
                false,
                menuInfoCopy.topSnippets?.find { it.layoutData?.snippetType.equals(topSnippetType, true) }?.snippetData
            )
        } else {
            // With warm offers on, universalRvData stays null. The snippet map then sends this
            // type to null, and no impression is tracked below.
            topSnippetType = "promo_snippet_type_1"
        }

        // Add top snippets rv data
        if (!ListUtils.isEmpty(menuInfoCopy.topSnippets) && footerData != null) {
            footerData?.applyFooterStyling(
                MenuRvListHelper.ListBuilder.buildSnippetList(
                    MenuRvListHelper.initModel,
                    menuInfoCopy.topSnippets,
                    mapOf(topSnippetType to universalRvData)
                ),
                scrollToBottom = false,
            )?.let {
                menuPageRVList.addAll(it)
            }
        } else {
            universalRvData?.let {
                menuPageRVList.add(it)
            }
        }

        // A missing restaurant is tracked with id 0.
        val restaurantId = curatorModel.menuInfo.restaurant?.id ?: 0

        // The impression type follows the built row's class. HorizontalRvData reports a null type.
        when(universalRvData) {
            is HorizontalRvData ->  MenuTrackingImpl.instance.trackSuperOfferImpression(
                null,
                items = (universalRvData as? HorizontalRvData)?.horizontalListItems,
                restaurantId = restaurantId,
            )
            is PromoCarouselData ->  MenuTrackingImpl.instance.trackSuperOfferImpression(
                "promo_snippet_type_4",
                items = (universalRvData as? PromoCarouselData)?.items,
                restaurantId = restaurantId,
            )
            is PromoCarouselV6Data ->  MenuTrackingImpl.instance.trackSuperOfferImpression(
                "promo_snippet_type_6",
                items = (universalRvData as? PromoCarouselV6Data)?.items,
                restaurantId = restaurantId,
            )
            else -> null
        }


        if (!ListUtils.isEmpty(menuInfoCopy.bottomSnippets)) {
            val buildSnippetList =
                MenuRvListHelper.ListBuilder.buildSnippetList(
                    MenuRvListHelper.initModel,
                    menuInfoCopy.bottomSnippets, snippetTypesMap = null
                )

            // Only the first type-33 snippet gets zero elevation; any later ones keep theirs.
            buildSnippetList.find {
                it is ImageTextSnippetDataType33
            }?.let {
                if (it is ImageTextSnippetDataType33) {
                    it.setElevation(type33RvDataElevation)

                    // A snippet without card data gets a new card with base corner radius and zero
                    // elevation.
                    val cardUIData = it.getCardUIData()?.also {cardUIData ->
                        cardUIData.setElevation(type33RvDataElevation)
                    } ?: CardUIData(
                        viewGroupCornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                        elevation = type33RvDataElevation
                    )
                    it.setCardUIData(cardUIData)
                }
            }

            menuPageRVList.addAll(buildSnippetList)
        }

        // Row order is gold card, reviews, top snippets, then bottom snippets. Menu tab items can
        // only follow after these.
        allUniversalRvData.addAll(menuPageRVList)

        // Find the tab matching the initial category id
        val matchingTab =
            menuInfoCopy.menuTabs?.find { item ->
                if (item != null) {
                    // Blank ids never match, so a null or blank initialCategoryId finds no tab.
                    !item.id.isNullOrBlank() && item.id == initialCategoryId
                } else false
            }

        if (matchingTab != null) {
            // Tab items are appended only when a tab matches and this check passes. Otherwise the
            // result holds only the page rows above.
            if (hasMultipleTopSnippetsWithoutMenus(curatorModel.menuInfo)) {
                val filteredRvDataWithIGFooter = applyFooterToRvData(curatorModel)
                addMenuTabItems(allUniversalRvData, curatorModel.menuInfo, filteredRvDataWithIGFooter, matchingTab, curatorModel, false)
            }
        }

        return allUniversalRvData
    }

}
