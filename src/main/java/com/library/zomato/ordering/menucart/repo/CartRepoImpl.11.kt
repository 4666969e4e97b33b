package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BaseCartOfferAvailableStripData
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.OrderItemsConfig
import com.library.zomato.ordering.data.V2CartOfferAvailableStripData
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Although this class implements MenuDataProvider itself, the freebie strip reads all menu data
 * through the menuDataProvider field, not through this.
 */
open class CartRepoImpl : CartRepo, MenuDataProvider {

    @JvmField
    var orderItemsConfig: OrderItemsConfig? = null

    @JvmField
    var makeOnlineOrderResponse: MakeOnlineOrderResponse? = null

    @JvmField
    var cartMode: CartMode

    @JvmField
    val menuDataProvider: MenuDataProvider

    @JvmField
    val longLiveData: MutableLiveData<Long>

    @JvmField
    var hashMap: HashMap<Any?, Any?>

    @JvmField
    val booleanLiveData: MutableLiveData<Boolean>

    @JvmField
    var isCartValid: Boolean = false

    @JvmField
    val delegate: Delegate

    /**
     * The online-order flag comes straight from isCartValid.
     */
    override fun isOnlineOrder() = isCartValid

    override fun getOrderItemsConfig(): OrderItemsConfig? = orderItemsConfig

    open fun getCartMode(): CartMode = cartMode

    /**
     * Builds the freebie offer strip shown when the minimum order value for the freebie is reached
     * and the user has not picked a freebie yet: one variant for several eligible items, one for a
     * single item.
     */
    fun getFreebieOfferAvailableStripData(): BaseCartOfferAvailableStripData? {
        var data: BaseCartOfferAvailableStripData? = null
        // If the user has already picked a freebie, no strip is built and the method returns null.
        if (menuDataProvider.getFreebieAvailedByUser() == null) {
            // Only the first offer whose offerData is a FreebieOffer is used; any later freebie
            // offers are ignored.
            val offerData = menuDataProvider.getMenuInfo()?.offers
                ?.firstOrNull { it.offerData is FreebieOffer }?.offerData
            val freebieOffer = offerData as? FreebieOffer
            val cartOfferAvailableStrip = freebieOffer?.cartOfferAvailableStrip
            val hasMovReached = menuDataProvider.checkHasMovReachedFreebie()
            var stripData: BaseCartOfferAvailableStripData? = null
            // A null result from checkHasMovReachedFreebie counts as not reached. Exactly one
            // eligible item is handled by the single-item branch below.
            if (menuDataProvider.getFreebieItemsPostFilters().size > 1 && hasMovReached == true) {
                if (menuDataProvider.getFreebieAvailedByUser() == null) {
                    // The strip type is matched to "v2" ignoring case. A null strip or stripType
                    // fails the match and selects the older CartOfferAvailableStripData layout.
                    if (cartOfferAvailableStrip?.stripType.equals("v2", true)) {
                        val title = cartOfferAvailableStrip?.titleConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.title
                        val bgColor = cartOfferAvailableStrip?.bgColor
                        val borderColor = cartOfferAvailableStrip?.borderColor
                        val gradientColorData = cartOfferAvailableStrip?.gradientColorData
                        val subtitle = cartOfferAvailableStrip?.subtitle1Config
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.title
                        val leftImage = cartOfferAvailableStrip?.leftImageCofig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.image
                        val rightImage = cartOfferAvailableStrip?.rightImageConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.image
                        val button = cartOfferAvailableStrip?.buttonConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.button
                        val clickAction = cartOfferAvailableStrip?.clickAction
                        // The multi-item strip has no item price, tag or claim button. Its button
                        // comes from buttonConfig instead.
                        stripData = V2CartOfferAvailableStripData(
                            true, title, null, null, null, null, null,
                            bgColor, borderColor, button, rightImage, null, subtitle, leftImage, false, false,
                            gradientColorData, null, null, clickAction
                        )
                    } else {
                        val title = cartOfferAvailableStrip?.titleConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.title
                        val leftImage = cartOfferAvailableStrip?.leftImageCofig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.image
                        val rightIcon = cartOfferAvailableStrip?.rightIconConfig
                            ?.firstOrNull { it?.type == "item_default_multiple" }?.icon
                        val clickAction = cartOfferAvailableStrip?.clickAction
                        val bgColor = cartOfferAvailableStrip?.bgColor
                        // Both non-v2 layouts always use a fixed white text color, whatever the
                        // strip config says.
                        val textColor = ColorData("white", "500")
                        stripData = CartOfferAvailableStripData(
                            true, title, leftImage, rightIcon, clickAction, null, null,
                            null, null, null, bgColor, null, null, null, textColor
                        )
                    }
                }
            }
            // This runs only when the multi-item branch built nothing, for example with fewer than
            // two items, the minimum not reached, or no strip config.
            if (stripData == null) {
                val singleOfferData = menuDataProvider.getMenuInfo()?.offers
                    ?.firstOrNull { it.offerData is FreebieOffer }?.offerData
                val offer = singleOfferData as? FreebieOffer
                val singleOfferStrip = offer?.cartOfferAvailableStrip
                val hasMovReachedSingle = menuDataProvider.checkHasMovReachedFreebie()
                val item = menuDataProvider.getFreebieItemsPostFilters().firstOrNull()
                // This needs exactly one eligible item after filters and a minimum order value
                // that is confirmed as reached.
                if (menuDataProvider.getFreebieItemsPostFilters().size == 1 && hasMovReachedSingle == true && item != null) {
                    if (menuDataProvider.getFreebieAvailedByUser() == null) {
                        if (singleOfferStrip?.stripType.equals("v2", true)) {
                            // Only the v2 single-item title falls back to the item name. The older
                            // layout below may get a null title but gets the name as a separate
                            // argument.
                            val title = singleOfferStrip?.titleConfig
                                ?.firstOrNull { it?.type == "item_default_single" }?.title
                                ?: TextData(item.name)
                            // The localized "free" label is passed together with the item's price
                            // and the menu currency.
                            val freeText = ResourceUtils.getString(com.application.zomato.R.string.free)
                            val price = item.price
                            val currency = menuDataProvider.getMenuInfo()?.currency
                            val itemTag = MenuCartHelper.getItemTag(item, menuDataProvider.getTags())
                            val bgColor = singleOfferStrip?.bgColor
                            val borderColor = singleOfferStrip?.borderColor
                            val gradientColorData = singleOfferStrip?.gradientColorData
                            val subtitle = singleOfferStrip?.subtitle1Config
                                ?.firstOrNull { it?.type == "item_default_single" }?.title
                            val prefixImage = singleOfferStrip?.subtitle1Config
                                ?.firstOrNull { it?.type == "item_default_single" }?.title?.prefixImage
                            // The claim button is built only for the single-item v2 strip, from
                            // the offer's claim button config.
                            val claimButton = offerItemSelectionHelper.getClaimButtonData(
                                hasMovReachedSingle == true, false, offer?.offerClaimButtonConfig, true, false
                            )
                            stripData = V2CartOfferAvailableStripData(
                                false, title, null, itemTag, price, freeText, currency,
                                bgColor, borderColor, null, null, claimButton, subtitle, prefixImage,
                                false, false, gradientColorData
                            )
                        } else {
                            val title = singleOfferStrip?.titleConfig
                                ?.firstOrNull { it?.type == "item_default_single" }?.title
                            val name = item.name
                            val freeText = ResourceUtils.getString(com.application.zomato.R.string.free)
                            val price = item.price
                            val currency = menuDataProvider.getMenuInfo()?.currency
                            val itemTag = MenuCartHelper.getItemTag(item, menuDataProvider.getTags())
                            val bgColor = singleOfferStrip?.bgColor
                            val borderColor = singleOfferStrip?.borderColor
                            val textColor = ColorData("white", "500")
                            stripData = CartOfferAvailableStripData(
                                false, title, null, null, null, itemTag, name,
                                price, freeText, currency, bgColor, borderColor, null, null, textColor
                            )
                        }
                    }
                }
            }
            // data stays null when neither branch produced a strip.
            if (stripData != null) {
                data = stripData
            }
        }
        return data
    }
}
