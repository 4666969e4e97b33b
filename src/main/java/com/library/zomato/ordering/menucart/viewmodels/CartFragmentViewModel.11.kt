package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.action.ApplySaltOfferActionData
import com.library.zomato.ordering.action.OpenCartActionBottomSheetData
import com.library.zomato.ordering.action.RemoveSaltOfferActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.rv.data.cart.ActionMappingData
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.actions.promos.ApplyOffersActionData
import com.zomato.commons.actions.promos.RemoveOffersActionData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import kotlin.Triple
import payments.zomato.paymentkit.models.NoCvvDetailsData

class CartFragmentViewModel(
    val cartRepo: com.library.zomato.ordering.menucart.repo.CartRepoImpl,
) : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener,
    ImageTextType15ActionListener {
    val specialInstructionLiveData = MutableLiveData<Event2<SpecialInstructionResult?>>()
    val voidEvent2: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val goldActionEvent = MutableLiveData<Event2<GoldActionWithTrackingData?>>()

    val noCvvDetails: MediatorLiveData<NoCvvDetailsData?>

    val cartTriggerState = MutableLiveData<Event2<Triple<Int?, String?, String?>?>?>()

    companion object

    // Recommendations are not fetched again while an add-on from them is already selected.
    fun fetchRecommendationsIfNeeded() {
        // An open choose-sides bottom sheet blocks the fetch before anything else is checked.
        if (cartRepo.cartDataHolder
                .chooseSidesBottomSheetShown
        ) return

        // Skips the fetch while any item from the current recommendations, either the rail or the
        // order-items list, is already in selectedItems. A refetch could replace the list the user
        // just picked from.
        if (cartRepo.cartDataHolder
                .recommendedData != null &&
            (cartRepo.cartDataHolder
                    .recommendedData?.railData?.items?.any { cartRepo.selectedItems.containsKey(it.itemId) } == true ||
                    cartRepo.cartDataHolder
                        .recommendedData?.orderItemsData?.items?.any { cartRepo.selectedItems.containsKey(it.itemId) } == true)
        ) return

        // Both guards have passed, so the data holder alone decides whether a fetch is due.
        if (cartRepo.cartDataHolder
                .shouldFetchCartRecommendations()
        ) {
            cartRepo.fetchCartRecommendations()
        }
    }

    fun createLocationSearchConfig(
        cartRepoImpl: com.library.zomato.ordering.menucart.repo.CartRepoImpl,
        source: LocationSearchSource,
    ): LocationSearchActivityStarterConfig {
        // The current location's entityName is passed on as cid only when its addressId is 0.
        // Otherwise cid stays null.
        val cid =
            if (LocationHelper.locationProvider.getCurrentLocation()?.addressId == 0) LocationHelper.locationProvider.getCurrentLocation()?.entityName else null
        val checkpoint = cartRepo.menuSharedModel.menuCartInitModelProvider.contextParams?.get("location_context_checkpoint")
        val locationSearchConfig = LocationSearchActivityStarterConfig(
            SearchType.INVALID,
            true,
            false,
            true,
            true,
            null,
            cartRepoImpl.resId,
            ResourceUtils.getString(R.string.location_search_city_hint),
            "",
            source,
            ResourceUtils.getString(R.string.select_address),
            false,
            false,
            false,
            true,
            ResultType.EXTERNAL,
            true,
            null,
            null,
            cid = cid,
            checkpoint = checkpoint,
            eventStreamParams = cartRepoImpl.initModel.openCartActionData?.params,
        )

        // The remote-config flag only ever switches observer notification on. When the flag is
        // false, the value set by the constructor stands.
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_address_mismatch_fix")) {
            locationSearchConfig.shouldNotifyObserversOnChangeAddress = true
        }

        return locationSearchConfig
    }

    fun onCheckBoxChanged(snippetData: CheckBoxDataProvider?, previousState: Boolean) {
        // Nothing is recorded for snippets without checkbox data, so neither addEligibleItem nor
        // updateActionMapping runs.
        if (snippetData?.checkBoxData == null) return
        cartRepo.addEligibleItem(
            StringUtils.nonNull(snippetData.id),
            if (snippetData.checkBoxData?.isChecked == true) StringUtils.nonNull(snippetData.checkBoxData?.actionIds?.checked) else StringUtils.nonNull(
                snippetData.checkBoxData?.actionIds?.unchecked
            ),
            snippetData.checkBoxData?.isChecked == true
        )

        // The mapping keeps both the new state and previousState under the snippet id, so the repo
        // sees the transition and not only the end state.
        cartRepo.updateActionMapping(
            StringUtils.nonNull(snippetData.id),
            ActionMappingData(
                StringUtils.nonNull(snippetData.id),
                snippetData.checkBoxData?.isChecked == true,
                previousState
            )
        )
    }

    fun findBottomSheetData(bottomSheetId: String): OpenCartActionBottomSheetData? {
        // Every list entry is cast to OpenCartActionBottomSheetData. An entry of any other type
        // throws instead of being skipped. The id is matched ignoring case, and the first match
        // wins.
        return cartRepo.cartDataLiveData.value?.cartActionBottomSheetDataList
            ?.find { e -> ( e as OpenCartActionBottomSheetData ).id.equals(bottomSheetId, ignoreCase = true) } as OpenCartActionBottomSheetData?
    }

    fun handleCartActionItem(actionItem: ActionItemData?) {
        when (val actionData = actionItem?.actionData) {
            is ApplyOffersActionData -> {
                val applyOffersActionData = actionData
                // A missing offer code is sent as an empty string. The source tag
                // "offer_wall_tapped" is fixed for every apply that comes through this path.
                cartRepo.applyOffer(
                    applyOffersActionData.offerId,
                    applyOffersActionData.offerCode ?: "",
                    applyOffersActionData.offerType,
                    "offer_wall_tapped"
                )
                val successActionList =
                    applyOffersActionData.successActionList?.takeIf { list -> list.isNotEmpty() }
                // Success actions go back through this same method, so a nested apply or remove
                // offer action is handled the same way. The applyOffer call comes first, and the
                // success actions then run in list order.
                successActionList?.forEach { successAction ->
                    handleCartActionItem(successAction)
                }

            }

            is RemoveOffersActionData -> {
                val removeOffersActionData = actionData
                // A missing offer code is again sent as an empty string. Success actions are then
                // dispatched recursively, as in the apply branch.
                cartRepo.removeOffer(removeOffersActionData.offerCode ?: "")
                val successActionList =
                    removeOffersActionData.successActionList?.takeIf { list -> list.isNotEmpty() }
                successActionList?.forEach { successAction ->
                    handleCartActionItem(successAction)
                }

            }

            is ApplySaltOfferActionData -> {
                // Salt offers go through the discount calls by offerId. They do not use the
                // offer-code flow and run no success actions.
                cartRepo.applyOfferDiscount(actionData.offerId)
            }

            is RemoveSaltOfferActionData -> {
                cartRepo.removeOfferDiscount(actionData.offerId)
            }

            else -> handleActionItem(actionItem, null)
        }
    }

    fun getLocationSnippetData(data: BottomStickySnippetData): CartLocationData {
        // Both branches read the same selected location, address button text and cart location
        // config. hideLocationSubtitle being true picks the cart-bottom snippet builder. False or
        // null picks the bottom-sticky builder.
        return if (data.hideLocationSubtitle == true) {
            val selectedLocation = cartRepo.selectedLocation
            val cartData = cartRepo.cartDataLiveData.value
            MenuCartUIHelper.buildCartBottomLocationSnippet(
                data,
                selectedLocation,
                getAddressButtonText(),
                cartData?.cartLocationConfig
            )
        } else {
            val selectedLocation = cartRepo.selectedLocation
            val cartData = cartRepo.cartDataLiveData.value
            MenuCartUIHelper.buildBottomStickyLocation(
                data,
                selectedLocation,
                getAddressButtonText(),
                cartData?.cartLocationConfig
            )
        }
    }
}
