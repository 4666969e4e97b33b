/*
 * Turns a BType221Data widget model into a flat list of recycler-view snippets: a tab header, or a
 * plain title header when there is only one tab, followed by the content of the selected tab. Each
 * tab's content is a horizontal carousel of small product cards from createProductCardData plus an
 * optional staggered row of search pills from the companion's createSearchPillsData. transform
 * drives the flow: it validates and sorts the tabs, builds every tab's snippets and stores them in
 * the tab renderer data, and copies only the selected tab's snippets into the returned list.
 * Stepper counts are read from the cart database when the cards are built.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs.TabSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.typepill.TextSnippetDataTypePill
import com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard.ImageTextSnippetDataTypeSmallProductCard
import com.calvizo.calvizoCommonsKit.utils.extensions.validListOrNull
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSearchActionData
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import com.daldelia.quickdelivery.ui.widgets.BType221Data
import com.daldelia.quickdelivery.ui.widgets.common.models.ProductCardPropertiesModel
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.productCardHelpers.ProductCardHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.Locale

/**
 * Acts as the ProductCardHelper for widget type 221, so the same object both transforms the whole
 * widget and builds each product card inside it.
 */
class BType221BTypeTabSmallProductCardAndPillTransformer : ProductCardHelper {

    /**
     * Builds one small product card from a product. The map argument is not read, and transform
     * always passes a non-null product and null for the map.
     */
    override fun createProductCardData(
        product: Product?,
        model: ProductCardPropertiesModel?,
        map: LinkedHashMap<String, List<com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData>>?
    ): BaseProductCardData? {
        // A null product yields no card, which transform treats as "skip this product".
        product ?: return null
        // Uses the variant whose productId equals defaultProductId when one exists, otherwise the
        // product itself. For example, a product with variants 11 and 12 and defaultProductId 12
        // is shown with variant 12's name, price and image.
        val firstProduct =
            product.variantInfo?.firstOrNull { it.productId == product.defaultProductId }
                ?: product

        // Every field below is read from the chosen variant, and parentProduct also points to this
        // same object rather than to the outer product.
        val item = firstProduct

        // Prices are formatted into the same qd_price_format string. The normal price goes through
        // toInt, so a fractional price such as 49.9 shows as 49, while mrp is inserted as it
        // stands.
        return ImageTextSnippetDataTypeSmallProductCard(
            imageData = ImageData(item.imageUrl.orEmpty()),
            nameData = TextData(
                text = item.name,
                color = ColorData("black", "900"),
                font = TextSizeData("regular", "200")
            ),
            variantData = TextData(
                text = item.unit,
                color = ColorData("grey", "600"),
                font = TextSizeData("regular", "200")
            ),
            mrpData = TextData(
                text = ResourceUtils.getString(R.string.qd_price_format)
                    .format("${item.mrp}"),
                color = ColorData("grey", "500"),
                font = TextSizeData("regular", "200")
            ),
            normalPriceData = TextData(
                text = ResourceUtils.getString(R.string.qd_price_format)
                    .format("${item.price?.toInt()}"),
                color = ColorData("black", "900"),
                font = TextSizeData("bold", "200")
            ),
            offerTagData = TagData(
                tagText = TextData(text = item.offer),
            ).takeIf { item.offer.isNullOrEmpty().not() },
            inventory = item.inventory,
            stepperData = StepperData(
                size = "small",
                activeState = StepperState.EnabledState,
                count = item.productId?.let {
                    // Stepper count is the quantity already in the cart for this productId at
                    // build time. It falls back to 0 when the product has no id.
                    QuickDeliveryLib
                        .cartDBManager
                        .getProductQuantityFromCart(it)
                } ?: 0
            ),
            etaTagData = TagData(
                tagText = TextData(text = item.etaTag?.text),
                image = item.etaTag?.iconImageURI?.let {
                    // The ETA tag image is only created when the ETA tag has an icon URI. The tag
                    // itself is always created, even when its text is null.
                    ImageData(url = it)
                }
            ),
            merchantType = item.merchantType,
            atcButtonViewActionTrigger = ActionItemData(
                actionData = CartItemFactory.createCartItem(item, HostAppProvider.getMerchantId()),
                actionIdentifier = item.productId ?: 0
            ),
            variantList = null,
            parentProduct = item,
            bWidgetType = 221,
            spanLayoutConfig = model?.spanLayoutConfig,
            triggerActions = null,
            identificationData = IdentificationData(item.productId?.toString(), null)
        ).apply {
            // Sets visibleCards on the constructed card after the constructor call; every card
            // this method returns gets 3.5.
            visibleCards = 3.5f
        }
    }

    companion object {
        /**
         * Builds one pill per search query, all sharing the same optional prefix icon. The result
         * is only returned when enough pills exist to meet minQuantity, otherwise null.
         */
        fun createSearchPillsData(
            searchPillsData: BType221Data.Tab.SearchPillsData
        ): HorizontalRvData? {

            var searchPillsSnippet: HorizontalRvData? = null

            val searchPills = mutableListOf<TextSnippetDataTypePill>()

            // Resolved once from the pill data's type and used only to build the snippet id.
            val searchType = SearchType.findByValue(searchPillsData.type)
            searchPillsData.searches?.validListOrNull()?.forEach { searchQuery ->
                val startIcon = searchPillsData.icon
                // The icon code is applied to each pill's text as a prefix IconData. With no icon,
                // the pills carry text only.
                val textData = TextData(
                    text = searchQuery,
                    color = ColorData("grey", "700"),
                    font = TextSizeData("medium", "300"),
                    prefixIcon = startIcon?.let {
                        IconData(
                            _code = it,
                            size = ResourceUtils.getDimensionPixelSize(R.dimen.iconfont_size_medium),
                            color = ColorData("grey", "700")
                        )
                    }
                )

                // Each pill's action is a search action carrying its own query, so tapping a pill
                // searches for exactly that text.
                searchPills.add(
                    TextSnippetDataTypePill(
                        text = textData,
                        actionData = ActionItemData(
                            actionData = CalvizoSearchActionData(
                                query = searchQuery
                            )
                        ),
                        bgColor = ColorData("grey", "300"),
                        topRightBorderRadius = ResourceUtils.getDimensionPixelSize(R.dimen.qd_padding_0_5),
                        borderRadius = ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
                        elevation = ResourceUtils.getDimension(R.dimen.elevation_micro),
                        itemSpacingLayoutConfig = LayoutConfigData(
                            marginStart = R.dimen.sushi_spacing_mini,
                            marginEnd = R.dimen.sushi_spacing_mini,
                            marginTop = R.dimen.sushi_spacing_macro,
                            marginBottom = R.dimen.sushi_spacing_macro
                        )
                    )
                )
            }

            // A null minQuantity counts as 0, so any non-empty list passes. With 4 pills and
            // minQuantity 5, no snippet is built and null is returned.
            if (searchPills.isNotEmpty() &&
                searchPills.size >= (searchPillsData.minQuantity ?: 0)
            ) {
                // The pills are laid out in a staggered grid with numRows rows, defaulting to 1.
                searchPillsSnippet = HorizontalRvData(
                    horizontalListItems = searchPills,
                    shouldUseStaggeredGridLayoutManager = true,
                    totalStaggeredGridLayoutManagerSpan = searchPillsData.numRows ?: 1,
                    id = searchType
                        ?.value
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            "B221_HORIZONTAL_SEARCH_PILLS_${
                                it.uppercase(Locale.getDefault())
                            }"
                        }
                )
            }

            return searchPillsSnippet
        }
    }

    /**
     * Returns an empty list when the data is not BType221Data or the tabs fail validation.
     * Otherwise it returns the header at index 0 followed by the selected tab's snippets.
     */
    override fun transform(model: WidgetModel<*>): List<UniversalRvData> {
        val snippets = mutableListOf<UniversalRvData>()

        (model.data as? BType221Data)?.let { data ->
            val tabs = data.tabs
            // The tab list must be non-empty and its size must match tabCount. For example, 3 tabs
            // with tabCount 4 produce no snippets at all.
            if (tabs.isNullOrEmpty() || tabs.size != data.tabCount) {
                return@let
            }

            // Tabs are ordered by tabIndex, and selectedTab indexes into this sorted order, not
            // the order the data arrived in.
            val sortedTabs = tabs.sortedBy { it.tabIndex }
            val selectedTabIndex = (data.selectedTab ?: 0)
                .let {
                    // A selectedTab at or past the end falls back to the first tab: with 3 tabs,
                    // selectedTab 3 or 7 becomes 0, and a null selectedTab is also 0.
                    if (it >= sortedTabs.size) return@let 0
                    it
                }

            val tabRendererDataList = mutableListOf<TabSnippetData.TabRendererData>()

            // Builds snippets for every tab, not just the selected one, so each TabRendererData
            // carries its own content.
            sortedTabs.forEachIndexed { index, tab ->
                // Tab View
                val tabSnippets = mutableListOf<UniversalRvData>()

                // Product Cards
                tab.productData?.let { productData ->
                    val searchType = SearchType.findByValue(tab.searchPillsData?.type)
                    val productCards = mutableListOf<BaseProductCardData>()
                    // Every card is built with a carousel span config of spanCount, default 1. A
                    // product for which no card is built is skipped by returning from this lambda
                    // iteration.
                    productData.products?.validListOrNull()?.forEach { product ->
                        productCards.add(
                            createProductCardData(
                                product,
                                ProductCardPropertiesModel(
                                    SpanLayoutConfig.create(productData.spanCount ?: 1, "carousel")
                                ),
                                null
                            ) ?: return@forEach
                        )
                    }
                    if (productCards.isNotEmpty()) {
                        // The carousel is only created when at least one card was built, and it
                        // starts scrolled to position 0.
                        HorizontalRvData(
                            horizontalListItems = productCards,
                            scrollData = RecyclerViewScrollData(0),
                            id = searchType
                                ?.value
                                ?.takeIf { it.isNotEmpty() }
                                ?.let {
                                    "B221_HORIZONTAL_PRODUCTS_${
                                        it.uppercase(Locale.getDefault())
                                    }"
                                }
                        )
                    } else {
                        null
                    }
                }?.let {
                    tabSnippets.add(it)
                }

                // Search Pills
                tab.searchPillsData?.let {
                    // Pills are added after the product carousel, so within a tab products always
                    // come first.
                    createSearchPillsData(it)?.run {
                        tabSnippets.add(this)
                    }
                }

                // Tab View Snippets
                val tabViewSnippets = tabSnippets.validListOrNull()
                // Only the selected tab's snippets are placed directly in the returned list, right
                // after the header.
                if (index == selectedTabIndex && tabViewSnippets != null) {
                    snippets.addAll(tabViewSnippets)
                }

                // Every tab gets a renderer entry with its title. A tab that produced no snippets
                // has a null item list.
                tabRendererDataList.add(
                    TabSnippetData.TabRendererData(
                        title = tab.title,
                        itemList = tabViewSnippets
                    )
                )
            }

            // Tabs
            val tabSnippet = if (sortedTabs.size > 1) {
                // With two or more tabs, a tab strip is built over all renderer entries, with the
                // clamped selected index as its initial position.
                TabSnippetData(
                    tabsData = tabRendererDataList,
                    identificationData = IdentificationData("B221_TABS_HEADER_ID", null),
                    selectedPosition = selectedTabIndex
                )
            } else {
                // With exactly one tab, the clamped index is 0, so this is a plain header showing
                // that tab's title.
                ListUtils2.getOrNull(selectedTabIndex, sortedTabs).let {
                    ImageTextSnippetDataTypeHeader(
                        titleData = TextData(text = it?.title),
                        identificationData = IdentificationData("B221_TABS_HEADER_ID", null)
                    )
                }
            }

            // Inserting at index 0 keeps the header above the selected tab's snippets, which were
            // added earlier.
            snippets.add(0, tabSnippet)
        }

        return snippets.filterIsInstance<UniversalRvData>()
    }

    /**
     * Returns null for every input, so this helper never supplies a selected-variant model.
     */
    override fun getSelectedVariantModel(
        integer: Int?,
        products: List<WidgetModel<com.calvizo.calvizoCommonsKit.models.BaseWidgetData>>?
    ): WidgetModel<*>? {
        return null
    }
}
