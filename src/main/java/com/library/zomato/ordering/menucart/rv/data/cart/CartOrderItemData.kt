package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItemTagData
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable

/**
 * One order item row of the cart. The constructor carries how the row is to be drawn; the vars
 * below are filled in by the curators after it is built. tags falls back to tagDataList.
 */
open class CartOrderItemData(
    var orderItem: OrderItem,
    val currency: String? = null,
    val currencySuffix: Boolean = false,
    isGoldApplied: Boolean = false,
    val variableCost: String? = null,
    val hasEnoughQuantity: Boolean = true,
    tagDataList: List<TagData>? = null,
    val showThumbs: Boolean = false,
    val isCartEnabled: Boolean = true,
    val reloadQuantityStepper: Boolean = false,
    showDietaryTag: Boolean = false,
    tags: List<TagData>? = null,
    val showSeparator: Boolean = true,
    showCustomisationEdit: Boolean = true,
    hasDietaryTopTagImage: Boolean? = null,
    val bgColor: ColorData? = null,
    val additionalTags: List<TagData>? = null,
    val titleMaxLines: Int? = null,
    val isCompactLayout: Boolean = false
) : UniversalRvData, RadiusProvider, Serializable {

    /** Corner radii of the card this row sits in; the first and last rows round the outer corners. */
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null

    val goldApplied: Boolean = isGoldApplied
    val tags: List<TagData>? = tags ?: tagDataList
    var runtimeTags: List<ZTagData>? = null
    var secondaryInfoDataList: List<ZMenuItemTagData>? = null
    var atleastOneOrderItemHasIcon: Boolean = false
    var shouldShowTopDietaryImage: Boolean? = hasDietaryTopTagImage ?: showDietaryTag
    var shouldShowCustomized: Boolean = showCustomisationEdit
    var showImage: Boolean = false
    var useExpandedImage: Boolean = false
    var placeholderImageData: ImageData? = null
    var titleFontSize: Int? = null
    var shouldExpandDesc: Boolean = false
    var shouldShowChangeDishButton: Boolean = false
    var shouldShowTotalPrice: Boolean = true
    var shouldShowStepper: Boolean = true
    var stepperState: Int = 0
    var disableStepper: Boolean = false
    var shouldOpenRepeatCustomisationSheetOnCart: Boolean? = null
    var savedCartId: String? = null
    var hidePriceItem: Boolean? = null
    var showTotalPrice: Boolean = true
    var showOfferText: Boolean = false
    var goldBrandingText: String? = null
    var goldOfferText: String? = null
    var inventoryChangedOrderItem: InventoryItemDTO? = null
    var isSuperAdOnAndQuantityZero: Boolean? = null
    var subtitle1: TextData? = null
    var shouldShowSeperator: Boolean = false
    var endImage: ImageData? = null
    var shouldPlaySubtitle1Lottie: Boolean = false
    var isEmulatingRailItem: Boolean? = null
    var specialIntruction: String? = null
    var showNotOnGoldTag: Boolean = false

    /**
     * Payloads for partial rebinding: the stepper ones only toggle disableStepper, the refresh one
     * rebinds the row in full.
     */
    object DisableStepperTapPayload
    object EnableStepperTapPayload
    object RefreshCartOrderItemData
}
