/*
 * Maps inputs in two ways, chosen by mode. With mode 0 it turns a nullable Triple of actions, a
 * numeric button type and a message into an Event2 that wraps dialog data, or wraps null. Any
 * other mode treats the input as CartData and takes these steps in order: it posts page and cart
 * headers to the view model, runs and clears pending actions, and curates the item list. It then
 * re-applies checkbox and radio states, decides whether to retry placing the order, adds location
 * rows on the full page, and prunes stale checkbox state before returning UpdateCartData. Every
 * side effect writes to CartFragmentViewModel or its cartRepo, which are shared with the rest of
 * the cart.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.arch.core.util.Function
import com.application.zomato.R
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.ButtonDataWithActionType
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartData
import com.library.zomato.ordering.menucart.repo.UpdateCartData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.CheckableItem
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.checkbox.RadioSnippetHolder
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * viewModel supplies every input apart from the mapped value and receives every side effect,
 * through its LiveData fields or cartRepo.
 */
class CartStateMapper(
    val viewModel: CartFragmentViewModel,
    val mode: Int
) : Function<Any?, Any?> {
    /**
     * Mode 0 accepts a Triple or null; every other mode requires a non-null CartData, and any
     * other input makes the cast below throw.
     */
    override fun apply(input: Any?): Any? {
        when (mode) {
            0 -> {
                val triple = input as Triple<*, *, *>?

                // Convert Triple into dialog data
                val dialogData: CartNonAvailableDialogData? = triple?.let {
                    // The second element must be a Number; toInt lets an Int or a Long compare
                    // with the literal types. A null Triple skips the whole block, so the event
                    // wraps null.
                    val buttonType = (it.second as Number).toInt()
                    @Suppress("UNCHECKED_CAST")
                    val actions = it.first as List<ButtonDataWithActionType>?
                    val message = it.third as String?

                    if (buttonType == 8) {
                        // Types 8 and 12 build the same dialog with a single OK label and empty
                        // cancel text. Type 12 does so only for the instant cart and otherwise
                        // falls through to null.
                        CartNonAvailableDialogData(
                            viewModel.cartRepo.resId,
                            title = "",
                            description = message,
                            imageUrl = "",
                            proceedCtaButtonText = ResourceUtils.getString(R.string.ok),
                            cancelCtaButtonText = "",
                            errorType = buttonType,
                            actions = actions
                        )
                    } else if (buttonType == 12 && SavedCartIdentifier.INSTANT_CART == viewModel.cartRepo.cartIdentifier) {
                        CartNonAvailableDialogData(
                            viewModel.cartRepo.resId,
                            title = "",
                            description = message,
                            imageUrl = "",
                            proceedCtaButtonText = ResourceUtils.getString(R.string.ok),
                            cancelCtaButtonText = "",
                            errorType = buttonType,
                            actions = actions
                        )
                    } else if (buttonType == 3) {
                        // Type 3 is the only branch with two labelled buttons: proceed continues
                        // placing the order, and cancel goes back to add other items.
                        CartNonAvailableDialogData(
                            viewModel.cartRepo.resId,
                            title = "",
                            description = message,
                            imageUrl = "",
                            proceedCtaButtonText = ResourceUtils.getString(R.string.ordersdk_continue_to_place_order),
                            cancelCtaButtonText = ResourceUtils.getString(R.string.ordersdk_add_other_items),
                            errorType = buttonType,
                            actions = actions
                        )
                    } else {
                        // Any other type gives no dialog. For example, (actions, 12, message) on a
                        // cart that isn't the instant cart yields Event2(null).
                        null
                    }
                }
                // An Event2 is returned even when dialogData is null, so each input produces an
                // emission.
                return Event2<CartNonAvailableDialogData?>(dialogData)
            }

            else -> {
                // Show Page Header
                val it = input as CartData
                val pageHeader: HeaderSnippetDataType7? = it.pageHeader
                // The page header is posted even when it is null, which replaces any earlier
                // header with null.
                viewModel.headerSnippetData.postValue(pageHeader)
                val cartHeaderData = it.cartHeaderData

                // Rebuild Cart Header for Bottom Sheet
                if (MenuCartUIHelper.isBottomSheetMode(viewModel.cartConfigMode)) {
                    // In bottom-sheet mode, location and header are reloaded from cartRepo before
                    // the top header is built from the response.
                    viewModel.loadLocationAndHeader(viewModel.cartRepo)
                    // Build Data for Top Cart header
                    if (MenuCartUIHelper.isBottomSheetMode(viewModel.cartConfigMode)) {
                        // Only the first header item is used. With no cartHeaderData or an empty
                        // item list, topHeader is null and null is posted.
                        val firstHeader = (cartHeaderData
                            ?.items
                            ?.let { ListUtils2.getItemAt(0, it) })
                        val topHeader = firstHeader?.let {
                            MenuCartUIHelper.buildCartHeader(it, viewModel.cartConfigMode)
                        }
                        if (topHeader != null) {
                            viewModel.cartHeaderLiveData.postValue(topHeader)
                        } else {
                            viewModel.cartHeaderLiveData.postValue(null)
                        }
                    }
                }
                // Right buttons are copied into a mutable list so the promo navigation button can
                // be appended without altering cartHeader.rightButtons. The promo code snippet's
                // button is preferred over the promo V2 one.
                cartHeaderData?.let { cartHeader ->
                    val rightButtonData = cartHeader.rightButtons?.toMutableList() ?: mutableListOf()
                    val navigationButtonData: ButtonDataWithActionType? = it.promoCodeOfferSnippetData?.navigationButton ?: it.promoV2Data?.navigationButton
                    if (navigationButtonData != null) {
                        rightButtonData.add(navigationButtonData)
                    }
                    val toggleButton = it.cartHeaderData?.toggleButton
                    // A toggle item with no parent id of its own takes the toggle button's id, and
                    // every item hides its cross unless the toggle sets shouldHideCross to false.
                    toggleButton?.items?.forEach {
                        if (it.parentId.isNullOrEmpty()) {
                            it.parentID = toggleButton.id
                        }
                        it.shouldHideCross = toggleButton.shouldHideCross ?: true
                    }
                    // In bottom-sheet mode, takeIf turns the right buttons into null and the
                    // eighth argument becomes false.
                    viewModel.cartResHeaderLiveData.postValue(
                        CartResHeader(
                            cartHeader.title,
                            cartHeader.subTitle,
                            cartHeader.leftIconData,
                            // cart header will be shown in bottom in bottom sheet mode
                            (rightButtonData as List<ButtonDataWithActionType>).takeIf { _ -> !MenuCartUIHelper.isBottomSheetMode(viewModel.cartConfigMode) },
                            cartHeader.bgColor,
                            cartHeader.bgImage,
                            cartHeader.ratingSnippets,
                            !MenuCartUIHelper.isBottomSheetMode(viewModel.cartConfigMode),
                            toggleButton,
                            cartHeader.rightIcons
                        )
                    )
                }
                // Checkout button and gold element are refreshed before the queued actions run.
                viewModel.updateCheckoutButton()
                viewModel.updateGoldElement()

                // Each queued action runs once on this response, and the list is emptied only
                // after the loop so it is not changed while being iterated.
                viewModel.pendingActions.forEach {
                    it.invoke()
                }
                viewModel.pendingActions.clear()

                // The curated list and tour data come from the curator, and its section positions
                // are stored on cartRepo as cartMetaMap.
                val listUpdates = viewModel.cartDataCurator.curateCart(it, viewModel.cartRepoHelper.recommendedData, viewModel.cartRepo.cartItemDisplayConfig)
                viewModel.cartRepo.cartMetaMap = listUpdates.sectionPositionMap

                // Every checkable item in the new list is re-applied through onCheckBoxChanged.
                // The bottom sticky snippet is re-applied only when it has a non-empty id and
                // checkbox data.
                listUpdates.curatedList.filterIsInstance<CheckableItem>().forEach {
                    viewModel.onCheckBoxChanged(it, false)
                }

                if (!it.bottomStickySnippetDataData?.id.isNullOrEmpty()) {
                    if (it.bottomStickySnippetDataData?.checkBoxData != null) {
                        viewModel.onCheckBoxChanged(it.bottomStickySnippetDataData!!, false)
                    }
                }
                // Radio snippets in the list go through handleCheckBoxSelection. The sticky
                // snippet's radio data is passed as it is, even if null, whenever the snippet has
                // an id.
                listUpdates.curatedList.filterIsInstance<RadioSnippetHolder>().forEach {
                    viewModel.handleCheckBoxSelection(it.radioSnippetData, false)
                }

                if (!it.bottomStickySnippetDataData?.id.isNullOrEmpty()) {
                    viewModel.handleCheckBoxSelection(it.bottomStickySnippetDataData?.radioSnippetData, false)
                }

                // Radio buttons within Cart Header
                if (!ListUtils2.isEmpty(it.cartHeaderData?.toggleButton?.items)) {
                    // The toggle button is treated as a radio group only when it has at least one
                    // item.
                    viewModel.handleCheckBoxSelection(it.cartHeaderData?.toggleButton, false)
                }

                // Opt-out bill and cutlery options are re-applied by id only when they carry
                // action data.
                if (it.optOutBillData?.actionData != null) {
                    viewModel.updateCheckBoxAction(it.optOutBillData?.id, it.optOutBillData?.actionData, false)
                }

                if (it.cutleryData?.actionData != null) {
                    viewModel.updateCheckBoxAction(it.cutleryData?.id, it.cutleryData?.actionData, false)
                }

                // A disabled checkout right button or a present popup blocks auto payment
                // outright.
                val disableButton = it.checkoutButtonData?.rightButtonData?.isDisabled == true || it.isPopupPresent
                var processPayment: Boolean = false
                // Payment starts only when the button is enabled, the current next action is
                // SHOW_CANCEL_AND_PLACE_ORDER or PLACE_ORDER, and the response asks to proceed. In
                // that case RETRY_PLACE_ORDER is performed. For example, PLACE_ORDER with
                // shouldProceedToAutoPayment true and no popup gives true, while the same input
                // with a popup gives false.
                if (disableButton) {
                    processPayment = false
                } else if (viewModel.cartButtonData.value?.nextActionType == null ||
                    !listOf(
                        NextActionType.SHOW_CANCEL_AND_PLACE_ORDER,
                        NextActionType.PLACE_ORDER,
                    ).contains(viewModel.cartButtonData.value?.nextActionType) ||
                    !it.shouldProceedToAutoPayment
                ) {
                    processPayment = false
                } else {
                    viewModel.cartButtonData.value?.nextActionType?.let {
                        viewModel.performNextAction(NextActionType.RETRY_PLACE_ORDER)
                        processPayment = true
                    } ?: kotlin.run { processPayment = false }
                }

                // When no payment was started, a payment-in-progress flag that is still true is
                // reset. The value is posted only if it is currently true.
                if (!processPayment && viewModel.cartRepo.paymentInProgress.value == true) {
                    viewModel.cartRepo.paymentInProgress.postValue(false)
                }

                // The flag is cleared before tracking, so the validation event is logged once per
                // time it is set true. A null code is logged as "0" and a null message as empty
                // text.
                if (viewModel.isInstructionsVisible) {
                    viewModel.isInstructionsVisible = false
                    AnalyticsTracker.trackEvent(
                        "O2BackendCartValidationStatus",
                        it.shouldProceedToAutoPayment.toString(),
                        (it.code ?: 0).toString(),
                        it.message ?: "",
                        viewModel.cartRepo.paymentDataProvider.selectedPaymentType,
                        viewModel.cartRepo.paymentDataProvider.paymentMethodId,
                        processPayment.toString(),
                        cartType = viewModel.cartRepo.getCartType()
                    )
                }

                // curatedList is copied into a new ArrayList, so later inserts into that list
                // leave the curator's list unchanged.
                val listUpdateData = UpdateCartData(listUpdates.tourData, ArrayList(listUpdates.curatedList), it)
                val list = listUpdateData.list

                // Only the full-page cart prepends location and header rows.
                if (viewModel.cartConfigMode == CartConfigMode.full_page) {
                    val cartLocations = viewModel.cartRepo.getCartLocations()?.filterNotNull()
                    val locationDataList = mutableListOf<UniversalRvData>()
                    if (cartLocations != null) {
                        locationDataList.addAll(cartLocations)
                    }
                    // Stored cart locations, with nulls removed, are used when present. Only when
                    // there are none and the location header isn't hidden does the code fall back
                    // to a sticky-snippet location event or to an address header.
                    if (cartLocations == null && !viewModel.cartRepo.isLocationHeaderHidden()) {
                        val bottomStickyData = it.bottomStickySnippetDataData
                        if (bottomStickyData != null) {
                            viewModel.locationEvent.value = viewModel.getLocationSnippetData(bottomStickyData)
                        } else {
                            viewModel.locationEvent.value = null
                            // add a location header
                            val shouldHideLocationHeader =
                                (viewModel.cartRepo.cartDataLiveData?.value as CartData?)?.cartLocationConfig?.shouldHideLocationHeader == true
                            // The address header is skipped when the CartData held in cartRepo
                            // says to hide it. A null value there counts as not hidden.
                            if (!shouldHideLocationHeader) {
                                val addressHeader = MenuCartUIHelper.buildAddressHeader(viewModel.cartRepo.selectedLocation, viewModel.cartConfigMode, viewModel.getAddressButtonText())
                                locationDataList.add(addressHeader)
                            }
                        }
                    }

                    it.cartHeaderData?.items?.let { items ->
                        ListUtils2.getItemAt(0, items)?.let { header ->
                            val cartHeader = MenuCartUIHelper.buildCartHeader(header, viewModel.cartConfigMode)
                            // The first cart header item is appended after the location rows, so
                            // it appears below them.
                            locationDataList.add(cartHeader)
                        }
                    }

                    // Set hide seperator as true for all the items except last item in locationDataList
                    locationDataList.forEachIndexed { index, data ->
                        if (index >= locationDataList.size) return@forEachIndexed
                        if (data is CartHeaderData) {
                            // Only the last row can show its separator, and it hides it too when
                            // the first curated item is an ImageTextCheckBox3Data. For example,
                            // with rows [location, header] and a list starting with that type,
                            // both separators are hidden. Rows of other types are left unchanged.
                            data.hideSeparator = if (index < locationDataList.size - 1) true else ListUtils2.getItemAt(0, list) is ImageTextCheckBox3Data
                        } else
                            (data as? CartLocationData)?.let { loc -> loc.hideSeparator = if (index < locationDataList.size - 1) true else ListUtils2.getItemAt(0, list) is ImageTextCheckBox3Data }
                    }

                    // Inserting at index 0 puts the location and header rows, in their built
                    // order, ahead of the curated items.
                    list.addAll(0, locationDataList)
                }

                // retryCount is the index of the first TitleRvData in the final list, counting
                // prepended rows, or -1 if there is none. For example, two prepended rows and a
                // title at curated index 3 give 5.
                viewModel.retryCount = listUpdateData.list.withIndex().firstOrNull { (_, value) -> value is TitleRvData }?.index ?: -1

                // Keys that are still present in the cart response
                val keysToRetain = mutableSetOf<String>()

                // Ids of checkable items are kept only from positional snippets whose data is a
                // SnippetItemListResponse. Other snippet types contribute no ids.
                it.cartPositionalSnippets?.forEach { snippetData ->
                    val itemList = (snippetData?.snippetData as? SnippetItemListResponse<*>)?.itemList

                    itemList?.filterIsInstance<CheckableItem>()?.forEach { data ->
                        data.id?.let { id ->
                            keysToRetain.add(id)
                        }
                    }
                }

                // Sticky snippet, cutlery and opt-out ids are kept as well, matching the states
                // re-applied above.
                it.bottomStickySnippetDataData?.id?.let { keysToRetain.add(it) }
                it.cutleryData?.id?.let { keysToRetain.add(it) }
                it.optOutBillData?.id?.let { keysToRetain.add(it) }

                // Keys are collected first and removed afterwards, so the map isn't modified while
                // its key set is being iterated.
                val keysIterator = viewModel.cartRepo.checkBoxStateMap.keys.iterator()
                val keysToDelete = mutableListOf<String>()

                while (keysIterator.hasNext()) {
                    val key = keysIterator.next()
                    if (!keysToRetain.contains(key)) {
                        keysToDelete.add(key)
                    }
                }

                // Any checkbox state whose id is missing from this response is dropped. For
                // example, stored keys {a, b} with only a retained leave {a}.
                keysToDelete.forEach { key ->
                    viewModel.cartRepo.checkBoxStateMap.remove(key)
                }

                // The returned list includes any prepended location and header rows.
                return listUpdateData
            }
        }
    }
}
