package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.MinOrderOffer
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuCheckoutMessageModel
import com.library.zomato.ordering.menucart.helpers.MovSnackBarMessageModel
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.FormatterType
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.BookmarkManager
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getItemAt
import com.zomato.commons.helpers.nonNull
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import android.os.Handler
import java.util.HashMap
import java.util.HashSet

/**
 * Every lateinit field used by setFooterVisibility (menuRepository, dispatchStateHolder,
 * checkoutButtonLiveData, customAlertPopupLiveData) must be assigned before the first call, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
class MenuFragmentViewModelImpl :
    ViewModel(),
    SearchFilterTrackingProvider,
    MenuTabListener,
    MenuCartPoller.PollCommunicator,
    FilterSectionsCallback,
    BookmarkInteraction {

    var isDataLoaded: Boolean = false

    lateinit var menuRepository: MenuCartViewModel

    lateinit var checkoutButtonLiveData: MutableLiveData<MenuCheckoutButtonData>
    lateinit var customAlertPopupLiveData: MutableLiveData<Event2<CustomAlertPopupData>>
    lateinit var dispatchStateHolder: DispatchStateHolder
    lateinit var loadingLiveData: MutableLiveData<Boolean>
    lateinit var handler: Handler
    lateinit var searchQuery: String
    lateinit var menuItemDataSet: HashSet<MenuItemData>
    lateinit var itemTimeStampMap: HashMap<String, ItemTimeStampData>
    lateinit var menuViewModelHelper: MenuViewModelHelper
    lateinit var bookmarkManager: BookmarkManager

    var lastOfferId: String? = null

    var menuTrackingHelper: CartDialogTracker? = null

    var cartSource: String? = null

    companion object

    /**
     * Rebuilds the checkout footer from the current cart and posts it to checkoutButtonLiveData.
     * It can also auto-open a freebie sheet, track events and post a popup. It returns before any
     * of this while menuInfo is still null.
     */
    override fun setFooterVisibility(forceUpdate: Boolean, useCartData: Boolean) {
        val menuInfo = menuRepository.menuInfo ?: return
        val isDineOut = menuRepository.initModel.orderType == OrderType.DINEOUT
        val itemsSubtotalWithoutPlanItem = menuRepository.subtotalWithoutPlanItem
        // A zero MRP total becomes null rather than a formatted zero.
        val totalMrpPrice = menuRepository.totalMrpPrice?.takeIf { it.toDouble() != 0.0 }?.let {
            formatPrice(
                it.toDouble(),
                menuInfo
            )
        }
        // The MOV subtotal uses only the first minimumOrderValues entry, and only when it lists
        // includedCharges. Otherwise it falls back to the subtotal without BxGy, gold and free
        // dishes.
        val subtotalForMov: Double = getItemAt(0, menuRepository.menuInfo?.minimumOrderValues)
            ?.let { minOrder ->
                minOrder.includedCharges?.let {
                    menuRepository.getSubtotalAfterMovInclusions(it)
                }
            } ?: menuRepository.subtotalWithoutBxgyGoldAndFreeDishForSalt

        val subtotal = MenuCartRepository2.MenuCartDefaults.getDiscountedSubtotal2(menuRepository)
        val drinksAddedSubtotal = menuRepository.subtotalWithoutGoldPlan
        val itemsCountAdded =
            MenuCartRepository2.MenuCartDefaults.getCartItemCount2(menuRepository)

        // Shown when items exist and either a zero subtotal is allowed or the item subtotal is
        // positive. It is also shown with an empty cart when the first MOV snackbar asks to show
        // initially.
        val showSnackBar = (itemsCountAdded > 0 && (menuInfo.isZeroSubtotalAllowed
                || itemsSubtotalWithoutPlanItem > 0)) || getItemAt(
                0, menuInfo.minimumOrderValues
            )?.snackbar?.shouldShowInitially ?: false

        // Empty when the discounted subtotal equals the item subtotal, so a second price appears
        // only when a discount changes it.
        val formatedPriceText = if (subtotal != itemsSubtotalWithoutPlanItem)
            formatPrice(subtotal, menuInfo)
        else
            ""
        val formattedSubtotal = formatPrice(itemsSubtotalWithoutPlanItem, menuInfo)
        val showDeliveryInfo = menuRepository.isRestaurantDelivering

        val taxText = if (isDineOut) "" else menuInfo.taxDisplayString
        val bxGyOffers = menuRepository.bxGyItems
        val dishOffers = menuRepository.discountItems

        // Popup data is computed from the item subtotal before the footer is built, but it is
        // posted only at the end, after checkoutButtonLiveData is updated.
        val data = menuRepository.menuOfferUnlockPopupHandler?.getPopupData(itemsSubtotalWithoutPlanItem)

        //SnackBar
        var snackBar = dispatchStateHolder.getCartSnackBar(useCartData)
        val snackbarDataType3: SnackbarSnippetDataType3? =
            snackBar?.snackbarSnippetData as? SnackbarSnippetDataType3
        // This flag is only ever set to true here, never cleared.
        if (snackbarDataType3?.expandedState != null)
            dispatchStateHolder.skipExpandedState = true

        // Lottie replay guard. If there is no animation URL, lastOfferId is cleared so the next
        // animated offer plays. The same offer id as last time suppresses replay. Any other id is
        // remembered and played. A null offer id always lands in the last branch and plays.
        if (snackbarDataType3?.image?.animationData?.url.isNullOrEmpty())// in case of lottie make it sure that lottie does not run for cached url
            lastOfferId = null
        else if (lastOfferId != null && lastOfferId == snackBar?.offerData?.id)
        //if same ofer is been shown...do not play lottie again
            snackbarDataType3?.shouldPlayLottie = false
        else {
            lastOfferId = snackBar?.offerData?.id
            snackbarDataType3?.shouldPlayLottie = true
        }

        // Snack bar to be shown
        val offerAppliedWithMOV: MenuCheckoutMessageModel? = if (showSnackBar) {
            val goldState = menuRepository.goldState.value?.first

            val errorMessage = menuRepository.checkLimitsAndGetErrorMessage()

            val errorMessageFromOfferLoader = menuRepository.freebieItems

            if (menuInfo.shouldHideCheckoutButtonMessage()) {
                null
            } else if (MenuCartUIHelper.shouldHideSnackbarForGold(
                    goldState,
                    itemsSubtotalWithoutPlanItem,
                    menuInfo
                )
            ) {
                null
            } else if (MenuCartUIHelper.isBelowMinimumOrderValue(
                    subtotalForMov,
                    menuInfo
                )
            ) {
                val movOrder = getItemAt(0, menuInfo.minimumOrderValues)
                when {
                    // An empty or zero MOV subtotal uses the "initial" state text. A missing state
                    // yields null, and later branches are not tried.
                    subtotalForMov <= 0 -> {
                        val state = movOrder?.snackbar?.states?.find {
                            it.state == "initial"
                        }?.initial
                        state?.let {
                            MenuCheckoutMessageModel(
                                messageType = MessageType.TYPE_MOV,
                                snackbarSnippetData = null,
                                offerTag = null,
                                movSnackBarMessage = MovSnackBarMessageModel(
                                    color = it.color
                                        ?: movOrder?.snackbar?.color,
                                    gradientColorData = movOrder?.snackbar?.gradientColorData,
                                    isCartEnabled = movOrder?.disableCheckoutButton?.not(),
                                    animationData = ZImageData.create(
                                        animation = it.image,
                                        placeholderColor = R.color.color_transparent
                                    ),
                                    textData = ZTextData.create(13, it.title)
                                )
                            )
                        }
                    }
                    // Example: minimumOrderAmount 199 and subtotalForMov 150 give 49, which
                    // replaces the ${min_order_amount} placeholder. When the subtotal already
                    // reaches the amount, the result is null.
                    subtotalForMov < (movOrder?.minimumOrderAmount
                        ?: 0.0) -> {//show message when  added amount is lower than mov
                        val state = movOrder?.snackbar?.states?.find {
                            it.state == "item_added"
                        }?.itemAdded
                        state?.let { movState ->
                            val amount =
                                (movOrder?.minimumOrderAmount ?: 0.0) - subtotalForMov
                            val formatedText = MenuCartUIHelper.formatAmount(
                                amount
                            )
                            // The dollar sign is escaped, so the literal placeholder text is
                            // matched, case-sensitively.
                            val text = movState.title?.text.orEmpty().replace(
                                "\${min_order_amount}",
                                formatedText,
                                false
                            )
                            MenuCheckoutMessageModel(
                                messageType = MessageType.TYPE_MOV,
                                snackbarSnippetData = null,
                                offerTag = null,
                                movSnackBarMessage = MovSnackBarMessageModel(
                                    color = movState.color
                                        ?: movOrder?.snackbar?.color,
                                    gradientColorData = movOrder?.snackbar?.gradientColorData,
                                    isCartEnabled = movOrder?.disableCheckoutButton?.not(),
                                    animationData = ZImageData.create(
                                        animation = movState.image,
                                        placeholderColor = R.color.color_transparent
                                    ),
                                    textData = ZTextData.create(
                                        13, movState.title, text
                                    ),
                                    textColor = movState.title?.color,
                                    acceptBelowMinOrder = movOrder?.acceptBelowMinOrder,
                                )
                            )
                        }
                    }
                    else -> null
                }
            } else if (errorMessage != null) {
                MenuCheckoutMessageModel(
                    messageType = MessageType.TYPE_MAX_WEIGHT,
                    snackbarSnippetData = MenuCartUIHelper.buildSnackbar(
                        TextData(errorMessage),
                        null
                    ),
                    offerTag = null,
                    isPositiveMessage = false
                )
            } else if (MenuCartUIHelper.hasBottomStickyText(menuInfo) && (menuInfo.bottomStickyText.shouldNotStick == false || !(
                    (menuInfo.bottomStickyText.shouldNotStick == true && errorMessageFromOfferLoader?.size ?: 0 > 0)
                            || (menuInfo.bottomStickyText.shouldNotStick == true && bxGyOffers != null)
                            || (menuInfo.bottomStickyText.shouldNotStick == true && menuInfo.bottomStickyText.config != null)
                            || (menuInfo.bottomStickyText.shouldNotStick == true && dishOffers != null)))
            ) {
                // The sticky text is skipped only when shouldNotStick is true and there are
                // freebie items, BxGy items, a config or dish offers. A null shouldNotStick always
                // shows it.
                MenuCheckoutMessageModel(
                    messageType = MessageType.TYPE_PROMO,
                    snackbarSnippetData = MenuCartUIHelper.buildSnackbar(
                        menuInfo.bottomStickyText?.titleData,
                        menuInfo.bottomStickyText?.bgColor
                    ),
                    offerTag = menuInfo.bottomStickyText?.tag,
                    isPositiveMessage = false
                )
            } else if (snackBar?.snackbarSnippetData != null && snackBar?.offerType != null) {
                // The !! holds because the branch condition checked snackbarSnippetData for
                // non-null. Menu-dependent snackbars with visibility 1 are dropped while
                // hideMenuDependentSnackbar is set.
                if (hideMenuDependentSnackbar && snackBar?.snackbarSnippetData!!.menuDependentVisibility?.toInt() == 1) {
                    null
                } else {
                    (MenuCheckoutMessageModel(
                        messageType = snackBar?.offerType,
                        snackbarSnippetData = snackBar?.snackbarSnippetData,
                        offerTag = snackBar?.offerTag,
                        showSnackbarUpdateAnimation = snackBar?.showSnackbarUpdateAnimation
                            ?: false,
                        isPositiveMessage = snackBar?.isPositiveMessage,
                        offer = snackBar?.offerData,
                        progressModel = snackBar?.progressModel,
                        offerCategory = snackBar?.offerCategory,
                        postStateConfig = snackBar?.postStateConfig
                    ))
                }
            } else {
                when {
                    // This fallback runs only when no repository snackbar applies. It checks, in
                    // order: the below-min dish offer, savings, free delivery still needed, then
                    // free delivery applied.
                    dishOffers?.first is MinOrderOffer && MenuCartUIHelper.isBelowMinOrder(
                        drinksAddedSubtotal,
                        dishOffers.first
                    ) && (MenuCartUIHelper.getSnackbarTitle(dishOffers.first)?.text)
                        .isNullOrEmpty().not() -> {
                        MenuCheckoutMessageModel(
                            MessageType.TYPE_BELOW_SALT,
                            MenuCartUIHelper.buildSnackbar(
                                TextData(
                                    MenuCartUIHelper.buildMinOrderMessage(
                                        drinksAddedSubtotal,
                                        dishOffers.first,
                                        MenuCartUIHelper.getSnackbarTitle(dishOffers.first)
                                    )
                                ),
                                null
                            ),
                            dishOffers.first.offerTag,
                            false
                        )
                    }
                    // Example: an item subtotal of 500 and a discounted subtotal of 450 show a
                    // saving of 50. It is skipped when the menu config hides savings or the
                    // subtotal is zero.
                    !(menuInfo.menuConfig?.shouldHideSavingsSnackbar
                        ?: false) && subtotal > 0 && itemsSubtotalWithoutPlanItem > subtotal -> {
                        MenuCheckoutMessageModel(
                            MessageType.TYPE_SALT_APPLIED,
                            MenuCartUIHelper.buildSnackbar(
                                TextData(
                                    ResourceUtils.getString(
                                        R.string.order_save_amount,
                                        MenuCartUIHelper.formatPriceWithCurrency(
                                            itemsSubtotalWithoutPlanItem - subtotal,
                                            menuInfo.currency,
                                            menuInfo.isCurrencySuffix,
                                            true
                                        )
                                    ), textColor = ColorData(
                                        "white",
                                        "500"
                                    ), alignment = TextData.ALIGNMENT.center.name
                                ),
                                ColorData("blue", "500")

                            ),
                            null,
                            true
                        )
                    }
                    // Example: a free delivery minimum of 300 and an item subtotal of 220 ask for
                    // 80 more. A minimum of 0 or less never matches here.
                    menuInfo.freeDeliveryChargeData.freeDeliveryMinimumAmount > 0 && itemsSubtotalWithoutPlanItem < menuInfo.freeDeliveryChargeData.freeDeliveryMinimumAmount ->
                        MenuCheckoutMessageModel(
                            MessageType.TYPE_FREE_DELIVERY_APPLICABLE,
                            MenuCartUIHelper.buildSnackbar(
                                TextData(
                                    ResourceUtils.getString(
                                        R.string.order_minimum_order_for_discount,
                                        MenuCartUIHelper.formatPriceWithCurrency(
                                            menuInfo.freeDeliveryChargeData.freeDeliveryMinimumAmount - itemsSubtotalWithoutPlanItem,
                                            menuInfo.currency,
                                            menuInfo.isCurrencySuffix,
                                            true
                                        ),
                                        menuInfo.freeDeliveryChargeData.freeDeliveryWarningSubtext.nonNull()
                                    )
                                ),
                                null
                            ), null, false
                        )
                    // With a minimum of 0, this matches for any non-negative subtotal, so the
                    // applied text shows whenever earlier branches did not.
                    itemsSubtotalWithoutPlanItem >= menuInfo.freeDeliveryChargeData.freeDeliveryMinimumAmount ->
                        MenuCheckoutMessageModel(
                            MessageType.TYPE_FREE_DELIVERY_APPLIED,
                            MenuCartUIHelper.buildSnackbar(
                                TextData(
                                    menuInfo.freeDeliveryChargeData.freeDeliveryAppliedSubtext.nonNull()

                                ),
                                null
                            ), null, true
                        )
                    else -> null
                }
            }
        } else
            null

        //Tracking Freebie
        offerAppliedWithMOV?.run {
            val message = offerAppliedWithMOV.messageType

            val text =
                if (message == MessageType.TYPE_MOV)
                    // MOV messages carry no snippet data, so their text comes from the MOV
                    // snackbar model instead.
                    offerAppliedWithMOV.movSnackBarMessage?.textData?.text?.toString().orEmpty()
                else
                    offerAppliedWithMOV.snackbarSnippetData?.titleData?.text.orEmpty()

            // The checkout config type is compared case-insensitively. Anything other than "V2",
            // including null, is tracked as "V1".
            trackFreebieMessage(
                offerAppliedWithMOV.messageType,
                text,
                snackBar,
                if (menuInfo.menuConfig?.checkoutConfig?.type?.equals("V2", true) == true)
                    "V2"
                else
                    "V1"
            )
        }
        // A weight formatter uses the cart weight, and any other type uses the volume. A zero
        // amount, no formatter or no button data all give an empty string.
        val buttonText =
            menuInfo.checkoutButtonData?.let {
                it.formatter?.let { formatter ->
                    val amount =
                        if (FormatterType.WEIGHT.value == formatter.type)
                            menuRepository.cartWeight
                        else menuRepository.cartVolume

                    (if (amount > 0)
                        formatter.getFormattedDisplayString(amount)
                    else
                        "")
                        .nonNull()
                }
            }.nonNull().let { if (it.isEmpty()) null else it }?.let {
                it
            } ?: ""
        var plusGoldString = buttonText
        // The brand text is appended directly as "+ text" with no separating space. Empty or null
        // text is ignored.
        if (menuRepository.isGoldMembershipAdded) {
            menuRepository.proOfferData?.brandText?.apply {
                text?.let { text ->
                    if (text.isEmpty()) null else text
                }?.let { validText ->
                    plusGoldString += "+ $validText"
                }
            }
        }

        // Arguments are positional, so their order must match the MenuCheckoutButtonData
        // constructor. Checkout stays enabled only while the restaurant delivers and no MOV
        // message disables the cart.
        checkoutButtonLiveData.value = MenuCheckoutButtonData(
            formattedSubtotal,
            formatedPriceText,
            itemsCountAdded,
            taxText,
            offerAppliedWithMOV?.snackbarSnippetData?.titleData?.text.nonNull(),
            menuInfo.taxDisplayString,
            showSnackBar,
            showDeliveryInfo && (offerAppliedWithMOV?.movSnackBarMessage?.isCartEnabled
                ?: true),
            offerAppliedWithMOV?.isPositiveMessage ?: false,
            plusGoldString,
            if (isDineOut) ZTextData.create(
                24,
                text = ResourceUtils.getString(R.string.review_order),
                colorValueId = R.color.sushi_white,
                prefixIcon = ResourceUtils.getString(R.string.icon_font_left_triangle_small)
            ) else null,
            !menuRepository.isGoldMembershipAdded,
            offerAppliedWithMOV?.movSnackBarMessage,
            forceUpdate,
            OfferSnackBarData(
                offerType = offerAppliedWithMOV?.messageType,
                snackbarSnippetData = offerAppliedWithMOV?.snackbarSnippetData,
                offerTag = offerAppliedWithMOV?.offerTag,
                offerCategory = offerAppliedWithMOV?.offerCategory,
                offerData = offerAppliedWithMOV?.offer,
                progressModel = offerAppliedWithMOV?.progressModel,
                postStateConfig = offerAppliedWithMOV?.postStateConfig
            ),
            offerAppliedWithMOV?.showSnackbarUpdateAnimation ?: false,
            menuInfo.checkoutButtonData?.bottomTitle.takeIf { itemsCountAdded > 0 },
            totalMrpPrice,
            menuInfo.savedCartIdentifier
        )

        onRetryFetch()

        // The offer sheet opens automatically at most once. It requires the first FreebieOffer in
        // dishOffers to request it, MOV to be reached, and the completed flag to be exactly false.
        // The flag is set right after opening.
        if (menuRepository
                ?.dishOffers
                ?.find {
                    it.offerData is FreebieOffer
                }
                ?.offerData?.let {
                    if (it is FreebieOffer)
                        it.shouldShowItemSelectionSheetOnMovSuccess
                    else false
                } == true
        ) {

            menuRepository
                ?.dishOffers
                ?.find {
                    it.offerData is FreebieOffer
                }?.offerData?.let {
                    if (it is FreebieOffer) {
                        if (menuRepository?.checkHasMovReachedFreebie() == true) {
                            if (menuRepository.autoAddOpenOfferSheetCompleted == false) {
                                onActionTriggered(
                                    OfferItemSelectionSheetData(
                                        it.id,
                                        it.sheetTemplateId
                                    ),
                                    "auto_open_offer_sheet"
                                )
                                menuRepository.autoAddOpenOfferSheetCompleted = true
                            }
                        }
                    }
                }


        }

        // No once-guard exists here, so the cart dialog event is tracked on every call while MOV
        // is reached and the tracker reports eligibility.
        if (menuRepository.checkHasMovReachedFreebie() == true) {
            val cartDialogTracker = CartDialogTracker(menuRepository)
            if (cartDialogTracker.isFreebieEligible) {
                AnalyticsTracker.trackCartDialog(
                    CartDialogTrackingData(
                        cartDialogTracker.resId,
                        cartDialogTracker.cartValue,
                        cartDialogTracker.minOrderValue,
                        cartDialogTracker.offerId,
                        cartDialogTracker.itemIds
                    )
                )
            }
        }

        data?.run {
            customAlertPopupLiveData.value = Event2(this)
        }

    }

    /**
     * Read in setFooterVisibility to suppress repository snackbars marked as menu-dependent.
     */
    var hideMenuDependentSnackbar: Boolean = false
    var menuCartPoller: MenuCartPoller? = null

}
