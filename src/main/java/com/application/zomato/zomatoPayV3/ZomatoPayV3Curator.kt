/*
 * Turns a cart page's snippet list into recycler rows and fills in display settings the server
 * left unset. applyExtraData passes the snippets through CurationHelper with a custom curator that
 * expands an order-item card into one CartOrderItemData per selected cart item, built from the
 * shared MenuCartRepository2. It then walks the curated rows once and adjusts each by its type:
 * fonts, colors, spacing, corner radii, and the currency formatters and input filters taken from
 * the page's extra data. filterItemsByIds and filterSnippetItems turn on startShimmer for items
 * whose id is in a given set, and the order-item builders round only the outer corners so
 * consecutive rows read as one card.
 */
package com.application.zomato.zomatoPayV3

import android.text.TextUtils
import android.widget.ImageView
import com.application.zomato.R
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.commons.helpers.ListHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.TagDataSize
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ShimmerItem
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.helper.CornerType
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

/**
 * Holds no state of its own, so each method works only on its arguments and the static helpers it
 * calls.
 */
class ZomatoPayV3Curator : CartSectionMapper {
    /**
     * Returns (position, item) pairs for items whose id is in loadIndexes and which are
     * ShimmerItems not yet shimmering, and sets their startShimmer as a side effect. For example,
     * with A (id "x") and B (id "y", already shimmering) and loadIndexes {"x","y"}, the result is
     * [(0, A)].
     */
    override fun filterItemsByIds(list: ArrayList<UniversalRvData>?, loadIndexes: Set<String>): ArrayList<Pair<Int, UniversalRvData>> {
        return arrayListOf<Pair<Int, UniversalRvData>>().apply {
            list?.forEachIndexed { index, item ->
                (item as? IdentificationProvider)?.identificationData?.id?.takeIf {
                    // Items that are not IdentificationProviders, or that have a null id, are
                    // skipped.
                    it in loadIndexes
                }?.let {
                    (item as? ShimmerItem)?.let { data ->
                        if (data.startShimmer != true) {
                            // Setting the flag before adding means a repeated call with the same
                            // ids no longer reports this item.
                            data.startShimmer = true
                            add(Pair(index, item))
                        }
                    }
                }
            }
        }
    }

    /**
     * Null when the list is null or empty, or holds no OrderItemsCardData.
     */
    override fun toOrderItemsCard(list: List<SnippetResponseData>?): OrderItemsCardData? {
        return list?.firstOrNull {
            it.snippetData is OrderItemsCardData
        }?.snippetData as? OrderItemsCardData
    }

    /**
     * Applies the same shimmer rule as filterItemsByIds to a single snippet, changing it in place,
     * and returns the same object whether or not anything changed.
     */
    override fun filterSnippetItems(snippetResponseData: SnippetResponseData, loadIndexes: Set<String>): SnippetResponseData {
        (snippetResponseData.snippetData as? IdentificationProvider)?.let { provider ->
            provider.identificationData?.id?.takeIf {
                it in loadIndexes
            }?.let {
                (provider as? ShimmerItem)?.let {
                    if (it.startShimmer != true) {
                        it.startShimmer = true
                    }
                }
            }
        }
        return snippetResponseData
    }

    /**
     * A null data behaves as no currency, comma type 0 and no decimal-separator replacement, and a
     * null repository makes the order-item card produce no rows.
     */
    override fun applyExtraData(list: List<SnippetResponseData>?, data: ZomatoPayV3CartPageResponse.ExtraData?, menuCartSharedModel: MenuCartRepository2?): List<UniversalRvData> {
        return CurationHelper.curateSnippetList(list, customCurator = { snippetResponseData: SnippetResponseData ->
            val snippetRvData = ArrayList<UniversalRvData>()
            // Order item cards are expanded into one cart row per selected item
            if (snippetResponseData.layoutData?.snippetType == "order_item_card_type_1") {
                // The card snippet itself is replaced by the rows this curator returns, so with a
                // null repository it yields an empty list.
                menuCartSharedModel?.let {
                    snippetRvData.addAll(getOrderItemsData(it))
                }
            }
            snippetRvData
        }, parentData = null).apply {
            // Fills done with the elvis operator keep values the server sent, while spacing, scale
            // type, layout config and corner settings below are overwritten; the index is used
            // only to look at the row that follows a CartOrderItemData.
            forEachIndexed { index, item ->
                when (item) {
                    is V2ImageTextSnippetDataType15 -> {
                        item.titleData?.apply {
                            font = font ?: TextSizeData("regular", "300")
                        }
                        item.subtitleData?.apply {
                            font = font ?: TextSizeData("regular", "100")
                        }
                        item.subtitle2Data?.apply {
                            font = font ?: TextSizeData("regular", "400")
                            color = color ?: ColorData("black", "500")
                        }
                        item.subtitle2Data?.suffixIcon?.apply {
                            color = color ?: ColorData("green", "500")
                        }
                    }
                    is ZV2ImageTextSnippetDataType30 -> {
                        applyCornerStyle(item)
                    }
                    is V2ImageTextSnippetDataType10 -> {
                        // The leading edge gets femto spacing when there is a non-empty image URL
                        // or left icon code and mini spacing otherwise, and the trailing edge is
                        // chosen the same way from the right icon or right button.
                        val leftSpacing = if (item.imageData?.url.isNullOrEmpty().not() || item.leftIcon?.code.isNullOrEmpty().not()) {
                            ResourceUtils.h(R.dimen.sushi_spacing_femto)
                        } else {
                            ResourceUtils.h(R.dimen.sushi_spacing_mini)
                        }

                        val rightSpacing = if (item.rightIcon != null || item.rightButton != null) {
                            ResourceUtils.h(R.dimen.sushi_spacing_femto)
                        } else {
                            ResourceUtils.h(R.dimen.sushi_spacing_mini)
                        }

                        val left = leftSpacing
                        val right = rightSpacing
                        // The getters return the two values computed above for this item.
                        item.spacingConfiguration = object : SpacingConfiguration {
                            override val leftSpacing get() = left

                            override val rightSpacing get() = right

                            override val bottomSpacing get() = Int.MIN_VALUE

                            override val topSpacing get() = Int.MIN_VALUE
                        }
                        item.titleData?.apply {
                            font = font ?: TextSizeData("regular", "300")
                            color = color ?: ColorData("black", "500")
                        }
                        item.subtitleData?.apply {
                            color = color ?: ColorData("grey", "600")
                            font = font ?: TextSizeData("regular", "100")
                        }
                        // Always set, whatever scale type the snippet arrived with.
                        item.leftImageScaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    is ZTipsSnippetDataType1 -> {
                        // With null extra data the tips snippet gets a null currency.
                        item.currency = data?.currency
                    }
                    is ZInputTextDataType3 -> {
                        // A missing comma type is treated as type 0
                        val formatter = if ((data?.currencyCommaType ?: 0) == 0) {
                            ZomatoPayClient.indianFormat
                        } else {
                            ZomatoPayClient.standardFormat
                        }
                        // The same formatter drives both the display formatting and the
                        // DecimalInputFilter, so typed and shown amounts use one grouping style.
                        item.currencyFormatter = formatter
                        // No maximum is passed here, unlike the type 4 input, which passes its own
                        // maxValue.
                        item.inputFilter = DecimalInputFilter(formatter, data?.replacePointWithDecimalSeparator ?: false, null)
                        item.disableGrouping = data?.disableGrouping
                        item.spacingConfiguration = object : SpacingConfiguration {
                            override val leftSpacing get() = ResourceUtils.h(R.dimen.sushi_spacing_page_side)

                            override val rightSpacing get() = ResourceUtils.h(R.dimen.sushi_spacing_page_side)

                            override val bottomSpacing get() = Int.MIN_VALUE

                            override val topSpacing get() = Int.MIN_VALUE
                        }
                    }
                    is InputTextDataType4 -> {
                        // A missing comma type is treated as type 0
                        val formatter = if ((data?.currencyCommaType ?: 0) == 0) {
                            ZomatoPayClient.indianFormat
                        } else {
                            ZomatoPayClient.standardFormat
                        }

                        // When middleContainer or its inputData is null, no formatter or filter is
                        // set.
                        item.middleContainer?.inputData?.apply {
                            currencyFormatter = formatter
                            inputFilter = DecimalInputFilter(formatter, data?.replacePointWithDecimalSeparator ?: false, maxValue)
                            disableGrouping = data?.disableGrouping
                        }

                        // The rail item is curated on its own and its rows replace whatever
                        // topContainer.items held before.
                        item.topContainer?.railItem?.let { railItem ->
                            item.topContainer?.items = CurationHelper.curateSnippetList(listOf(railItem))
                        }
                    }
                    is CartOrderItemData -> {
                        // Flatten the bottom corners when the next row continues the card
                        if (ListHelper.getItemAt(index + 1, this) is V3ImageTextSnippetDataType22) {
                            (item as? RadiusProvider)?.bottomRadius = 0f
                        }
                    }
                    is TextSnippetType4Data -> {
                        // Replaces any layout config the snippet arrived with.
                        item.layoutConfigData = LayoutConfigData(paddingTop = R.dimen.dimen_10, paddingBottom = R.dimen.dimen_10, marginEnd = R.dimen.sushi_spacing_page_side, marginStart = R.dimen.sushi_spacing_page_side)
                    }
                    is HorizontalRvData -> {
                        // Corner styling is applied to every child only when the first child is a
                        // type 30 snippet; other children cast to null, which applyCornerStyle
                        // ignores.
                        val firstItem = (item as? HorizontalListContainer)?.let {
                            ListUtils2.getItemAt(0, it.horizontalListItems)
                        }
                        if (firstItem is ZV2ImageTextSnippetDataType30) {
                            item.horizontalListItems?.forEach {
                                applyCornerStyle(it as? ZV2ImageTextSnippetDataType30)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a plain cart row, without the white background, additional tags, line limit or
     * compact layout that createOrderItemCardData adds, and returns null when there is no
     * repository.
     */
    override fun getCartOrderItemData(orderItem: OrderItem, menuCartSharedModel: MenuCartRepository2?): CartOrderItemData? {
        if (menuCartSharedModel == null) {
            return null
        }
        val menuItem = menuCartSharedModel.menuMap[orderItem.item_id]
        // Editing is offered only when the order item enables it on cart, the menu item is not
        // non-customisable and it has no combo details; a missing menu item passes the combo
        // check, so the result then rests on isNonCustomisableItem(null).
        val showCustomisationEdit = orderItem.isEnableCustomisationOnCart &&
                !MenuCartUIHelper.isNonCustomisableItem(menuItem) && menuItem?.comboDetails == null
        // Tags whose tagData is null are dropped.
        val tags = menuCartSharedModel.getTags(orderItem.checkoutTags).mapNotNullTo(ArrayList()) { it.tagData }
        // True only for a non-null, non-empty image URL.
        val hasDietaryTopTagImage = !TextUtils.isEmpty(orderItem.resultantDietaryTopTagImage?.url)
        return CartOrderItemData(
            orderItem, menuCartSharedModel.currency, menuCartSharedModel.currencySuffix, false,
            tags = tags,
            showSeparator = false,
            showCustomisationEdit = showCustomisationEdit,
            hasDietaryTopTagImage = hasDietaryTopTagImage
        )
    }

    private fun getOrderItemsData(menuCartSharedModel: MenuCartRepository2): ArrayList<UniversalRvData> {
        val orderItemsData = ArrayList<UniversalRvData>()
        val orderItems = MenuCartHelper.flattenCartValues(menuCartSharedModel.selectedItems)
        // Maps slug to styling; tags with a null slug are skipped and a later tag with the same
        // slug overwrites an earlier one.
        val tagsSlugMap = LinkedHashMap<String, TagData?>()
        menuCartSharedModel.tags?.forEach { tag ->
            tag.slug?.let {
                tagsSlugMap[it] = tag.tagData
            }
        }
        // For three items, index 0 gets only a top radius, index 2 only a bottom radius and index
        // 1 neither, while a single item gets both; an empty cart yields an empty list.
        orderItems.forEachIndexed { index, orderItem ->
            val size = orderItems.size
            val cartOrderItemData = createOrderItemCardData(orderItem, menuCartSharedModel, tagsSlugMap)
            // Only the first and last rows of the card get rounded corners
            if (index == 0) {
                cartOrderItemData.topRadius = MenuCartUIHelper.cartItemCornerRadius.toFloat()
            } else {
                cartOrderItemData.topRadius = 0f
            }
            if (index == size - 1) {
                cartOrderItemData.bottomRadius = MenuCartUIHelper.cartItemCornerRadius.toFloat()
            } else {
                cartOrderItemData.bottomRadius = 0f
            }
            orderItemsData.add(cartOrderItemData)
        }
        return orderItemsData
    }

    private fun createOrderItemCardData(orderItem: OrderItem, menuCartSharedModel: MenuCartRepository2, tagsSlugMap: LinkedHashMap<String, TagData?>): CartOrderItemData {
        val menuItem = menuCartSharedModel.menuMap[orderItem.item_id]
        val additionalTags = ArrayList<TagData>()
        // Additional tags take their title from the menu item and their styling from the matching slug
        menuCartSharedModel.menuMap[orderItem.item_id]?.additionalTags?.forEach { tag ->
            val tagData = tagsSlugMap[tag.slug]
            // When no tag matches the slug, the title still shows with null styling and the
            // default tag size.
            additionalTags.add(
                TagData(
                    tag.title,
                    tagData?.subtitle,
                    tagData?.tagColorData,
                    tagData?.borderColor,
                    tagData?.tagColor,
                    tagData?.tagSize ?: TagDataSize.DEFAULT_SIZE,
                    tagData?.gradientColorData,
                    tagData?.shimmerData,
                    tagData?.alignment,
                    tagData?.image,
                    tagData?.cornerRadius
                )
            )
        }
        // Uses the same rule as getCartOrderItemData, so a change to when editing is offered
        // belongs in both places.
        val showCustomisationEdit = orderItem.isEnableCustomisationOnCart &&
                !MenuCartUIHelper.isNonCustomisableItem(menuItem) && menuItem?.comboDetails == null
        val tags = menuCartSharedModel.getTags(orderItem.checkoutTags).mapNotNullTo(ArrayList()) { it.tagData }
        val hasDietaryTopTagImage = !TextUtils.isEmpty(orderItem.resultantDietaryTopTagImage?.url)
        // Adds a white background, the additional tags, a 13-line title limit and the compact
        // layout on top of the fields getCartOrderItemData sets.
        return CartOrderItemData(
            orderItem, menuCartSharedModel.currency, menuCartSharedModel.currencySuffix, false,
            bgColor = ColorData("white", "500"),
            tags = tags,
            showSeparator = false,
            showCustomisationEdit = showCustomisationEdit,
            additionalTags = additionalTags,
            titleMaxLines = 13,
            isCompactLayout = true,
            hasDietaryTopTagImage = hasDietaryTopTagImage
        )
    }

    /**
     * Rounds the corners by the mini spacing only when a border color is set, otherwise to 0, and
     * always sets the corner type to NONE; a null argument changes nothing.
     */
    private fun applyCornerStyle(it: ZV2ImageTextSnippetDataType30?) {
        it?.cornerRadius = it?.borderColor?.let {
            ResourceUtils.f(R.dimen.sushi_spacing_mini)
        } ?: 0f
        it?.cornerType = CornerType.NONE
    }
}
