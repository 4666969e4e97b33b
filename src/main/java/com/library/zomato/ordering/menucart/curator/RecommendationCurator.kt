/*
 * Turns the server's recommendation response into rows for the cart's recommendation rail.
 * createRailItemData looks each recommended item up in the repository's menu. createOrderItem then
 * turns it into a zero-quantity super add-on order line, with its customisation selected and its
 * unit price worked out. The rail item pairs that line with the prices it shows and its place in
 * the rail. The companion's addRailHeader is called on its own with the list being built and
 * appends the rail's title row; each method returns null or adds nothing when the menu item or
 * rail data is missing.
 */
package com.library.zomato.ordering.menucart.curator

import com.application.zomato.R
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.CartSuperAddOnData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvListHelper
import com.library.zomato.ordering.menucart.repo.CartRepository2
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedRailOrderItemData
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * Builds the cart's recommended (super add-on) items out of the menu items the recommendation
 * response names. The rail's title lines are measured once and kept in titleMinLines and
 * isSubResNameShown, so the rail keeps its height when items are pulled into the cart.
 */
class RecommendationCurator(val repo: CartRepository2) {

    val maxTitleLines = 2
    val defaultTitleMinLines = -1
    var titleMinLines = defaultTitleMinLines
    var isSubResNameShown = false

    /**
     * Matches on item_id alone, so any line of that item counts, whatever its customisation or
     * quantity; an empty list gives false.
     */
    fun isItemInCart(itemId: String?, cartItems: List<OrderItem>): Boolean =
        cartItems.any { it.item_id == itemId }

    /**
     * The recommended item as a cart line at quantity zero, priced per unit with the preloaded
     * customisation (or the required defaults) selected; null when the menu has no such item.
     */
    fun createOrderItem(
        menuItem: ZMenuItem?,
        preloadedCustomisation: PreviousOrderItem?,
        tag: TagData?,
        superAddonSource: String?,
        cartItemBackground: ColorData?
    ): OrderItem? {
        if (menuItem == null) return null
        // Selections and price are set on tempItem, a new ZMenuItem built from menuItem, rather
        // than on menuItem itself.
        val tempItem = ZMenuItem(menuItem, 1, false)
        tempItem.setSelected(true)
        if (preloadedCustomisation != null) {
            MenuRvListHelper.applyPreviousOrderSelections(preloadedCustomisation, tempItem)
        }
        // Required defaults are picked only when the item has groups and the preload brings none,
        // so a preload with groups keeps its own choices.
        if (MenuCartHelper.hasGroups(tempItem) && preloadedCustomisation?.groups.isNullOrEmpty()) {
            tempItem.setIsSelected(true)
            MenuCartHelper.selectRequiredDefaults(tempItem)
        }
        tempItem.totalPrice = MenuCartHelper.calculateTotalPrice(tempItem)
        // With quantity zero, BaseCartCurator.getFilteredCartItems, which keeps only lines above
        // zero, would leave this line out.
        tempItem.quantity = 0
        val orderItem = ZUtil.getOrderItemFromMenuItem(tempItem, false, false, repo.menuInfo?.foodTags)
        orderItem.choice_text = ZUtil.getChoiceText(orderItem)
        orderItem.isSuperAddOn = true
        orderItem.superAddOnTag = tag
        orderItem.superAddOnSource = superAddonSource
        orderItem.cartItemBackground = cartItemBackground
        return orderItem
    }

    /**
     * One item of the recommendation rail; the full price is shown beside the final unit price
     * only when an offer lowers it.
     */
    fun createRailItemData(
        superAddOnData: CartSuperAddOnData,
        recoResponse: CartRecommendationsResponse
    ): CartRecommendedRailOrderItemData? {
        // Returns null when the repository's menu has no item with this id.
        val menuItem = repo.getMenuItemById(superAddOnData.itemId) ?: return null
        // The response's display format becomes the tag only when shouldDisplayTag is true; null
        // or false gives no tag.
        val tag = if (superAddOnData.shouldDisplayTag == true) recoResponse.displayFormat else null
        val orderItem = createOrderItem(
            menuItem,
            superAddOnData.preloadedCustomisation,
            tag,
            superAddOnData.superAddonSource,
            recoResponse.orderItemsData?.cartItemBackground
        ) ?: return null
        val price = MenuCartUIHelper.getItemPrice(menuItem, repo.currency, repo.currencySuffix)
        val finalPrice = MenuCartUIHelper.getItemDiscountedPrice(menuItem, repo.currency, repo.currencySuffix)
        // Prices are compared as formatted strings: a menu price of 200 discounted to 150 shows
        // 200 as originalPrice, while equal strings leave it null. positionInRail is the index of
        // the first equal entry in the rail's items, or -1 when there is none or the rail has no
        // items.
        return CartRecommendedRailOrderItemData(
            orderItem,
            repo.currency,
            true,
            MenuCartHelper.hasGroups(menuItem),
            originalPrice = if (price != finalPrice) price else null,
            finalUnitPrice = finalPrice,
            positionInRail = recoResponse.railData?.items?.indexOf(superAddOnData) ?: -1
        ).apply {
            showImage = !orderItem.imageUrl.isNullOrEmpty()
        }
    }

    companion object {

        /**
         * The rail's title: a title snippet with the rail's left image when the section has its own
         * header, else a plain header with the rail's title and subtitle.
         */
        @JvmStatic
        fun addRailHeader(
            recoResponse: CartRecommendationsResponse?,
            curatedList: ArrayList<UniversalRvData>,
            addHeader: Boolean
        ) {
            // Nothing is added when the response or its rail data is null.
            val railData = recoResponse?.railData ?: return
            // Rails without a background get white 500 in both branches.
            val background = railData.background ?: ColorData("white", "500")
            // A left image alone is not enough: without addHeader the plain header is used even
            // when an image exists.
            if (addHeader && !railData.leftImageData?.url.isNullOrEmpty()) {
                val titleSnippet = TextSnippetType15Data(
                    railData.title,
                    null,
                    null,
                    null,
                    railData.subttitle,
                    null,
                    null,
                    null,
                    background,
                    railData.leftImageData,
                    null,
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
                )
                // Both branches give the row the same id, csao_horizontal_section_title.
                titleSnippet.identificationData = IdentificationData("csao_horizontal_section_title", null)
                curatedList.add(titleSnippet)
            } else {
                // No row is added when the title is null or has empty text.
                railData.title?.takeIf { !it.text.isNullOrEmpty() }?.let { title ->
                    title.font = title.font ?: TextSizeData("semibold", "100")
                    title.color = title.color ?: ColorData("grey", "600")
                    val layoutConfig = LayoutConfigData()
                    layoutConfig.paddingStart = R.dimen.sushi_spacing_page_side
                    layoutConfig.paddingEnd = R.dimen.sushi_spacing_page_side
                    curatedList.add(
                        SnippetHeaderType4DataV2(
                            title = title,
                            subtitle1 = railData.subttitle,
                            bgColor = background,
                            id = "csao_horizontal_section_title",
                            layoutConfig = layoutConfig
                        )
                    )
                }
            }
        }
    }
}
