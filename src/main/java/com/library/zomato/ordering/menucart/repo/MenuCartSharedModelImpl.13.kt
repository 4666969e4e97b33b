package com.library.zomato.ordering.menucart.repo

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOfferStep
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationMessageInfo
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.LaunchEventKey
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.crystal.data.InstructionData

class MenuCartSharedModelImpl(
        val initModel: MenuCartInitModel) : MenuCartSharedModel {

    val inventoryItems = MutableLiveData<List<InventoryItemDTO>>()
    val selectedItems= LinkedHashMap<String, ArrayList<OrderItem>>()
    val cartUpdateItem = MutableLiveData<CartUpdateItemData>(null)
    val clearCartEvent2 = SingleLiveEvent<Void?>()
    val discountValidLiveData = MutableLiveData<Boolean>()

    var freeItemsRemaining = 0
    var freebieItem: ZMenuItem? = null
    var foodTags: List<FoodTag>? = null
    var user: User? = null
    var offers: List<Offer>? = null
    var cartTotal = 0.0
    var menuConfig: MenuConfig? = null
    var savedCartIdentifier: SavedCartIdentifier? = null
    var menuInfo: ZMenuInfo? = null

    override fun updateGoldState(code : Int, status: Int) {
        // Nothing happens until a gold state has been set once, because the previous pair is
        // needed for the transition.
        goldStateLiveData.value?.let { prevPair ->
            var newState = prevPair.first

            // Only these statuses move the unlock state; any other status keeps it
            if (status == 0 ||
                    status == 1 ||
                    status == 2 ||
                    status == 4 ||
                    status == 8 ||
                    status == 9) {

                // Transitions depend only on the previous state; the code argument matters only
                // when leaving UNLOCK_IN_PROGRESS, where 0 and 2 complete and anything else falls
                // back to visible.
                newState = when(prevPair.first) {
                    GoldState.UNLOCK_VISIBLE -> {
                        GoldState.UNLOCK_IN_PROGRESS
                    }

                    GoldState.UNLOCK_COMPLETED -> {
                        GoldState.UNLOCK_VISIBLE
                    }

                    GoldState.UNLOCK_IN_PROGRESS -> {
                        when (code) {
                            0 -> {
                                GoldState.UNLOCK_COMPLETED
                            }
                            1 -> {
                                GoldState.UNLOCK_VISIBLE
                            }
                            2 -> {
                                GoldState.UNLOCK_COMPLETED
                            }
                            else -> GoldState.UNLOCK_VISIBLE
                        }
                    }

                    GoldState.UNLOCK_COMPLETED_BUT_HIDDEN -> {
                        GoldState.UNLOCK_HIDDEN
                    }

                    else -> prevPair.first
                }
            }

            // The pre-change checks run before the new value is published, and the change callback
            // runs after, with both the old and new states.
            performPreGoldStateChangeChecks(newState, selectedItems)
            goldStateLiveData.value = Pair(newState, status)
            onGoldStateChanged(prevPair.first, newState)

        }
    }

    override fun updateGoldState(state: GoldState?) {
        // A null state clears the live data rather than keeping the last pair; a non-null state is
        // tagged with interaction code 3.
        goldStateLiveData.value = state?.let { Pair(it, 3) }
    }

    override fun updateAvailableQuantityAndAction(menuInventory: InventoryItemDTO) {
        menuItemsById[menuInventory.itemId]?.apply {
            // A missing max quantity means no limit, stored as Int.MAX_VALUE.
            maxQuantity = menuInventory.maxQuantity ?: Int.MAX_VALUE
            availableQuantityReachedAction = menuInventory.availableQuantityReachedAction
        }
        selectedItems[menuInventory.itemId]?.forEach { item ->
            item.maxQuantity = menuInventory.maxQuantity ?: Int.MAX_VALUE
            item.availableQuantityReachedAction = menuInventory.availableQuantityReachedAction
            // Item updates are broadcast only for the instant cart; other carts just get the new
            // limits in place.
            if(SavedCartIdentifier.INSTANT_CART == savedCartIdentifier) {
                EventBus.instance
                    .post(
                        EventMessage(
                            LaunchEventKey.ITEM_UPDATED,
                            item
                        )
                    )
            }
        }
    }

    val menuItemsById = HashMap<String, ZMenuItem>()
    val menuItemPayload = MutableLiveData<MenuItemPayload>()

    var addressResult: AddressResultModel = AddressResultModel()
    var deliveryInstructionData: String? = null
    var deliveryInstructionV2Data: String? = null

    val goldStateLiveData: MutableLiveData<Pair<GoldState, Int>> = MutableLiveData()
    var proMenuCartModel: ProMenuCartModel? = null
    val membershipPopupData = MutableLiveData<Pair<String, String>>()
    var confirmShare = false
    var goldPlanResult : GoldPlanResult? = null

    override fun updateGoldPlan(result: GoldPlanResult?) {
        proMenuCartModel?.membershipMenuItemId?.let { menuItemId ->
            menuItemPayload.postValue(MenuItemPayload(menuItemId, if (result != null) 1 else 0))
        }
        proMenuCartModel?.memberShipAdded = result != null

        goldPlanResult = result
        val previousState = goldStateLiveData.value?.first

        // With no plan result the state is ADD_MEMBERSHIP; with one, eligibility against the
        // current selection and cart total picks visible or hidden.
        val state: GoldState = result?.let {
            if (GoldCartCalculator.isGoldEligible(selectedItems, cartTotal))
                GoldState.UNLOCK_VISIBLE
            else
                GoldState.UNLOCK_HIDDEN
        } ?: GoldState.ADD_MEMBERSHIP

        // 5 marks that a membership is in the cart and 6 that it is not; the code is read after
        // the added flag above has been updated.
        val interactionCode = if (isGoldMembershipAdded()) 5 else 6
        performPreGoldStateChangeChecks(state, selectedItems)
        goldStateLiveData.value = Pair(state, interactionCode)
        // The change callback is skipped on the first state set, since there is no previous state
        // to compare.
        previousState?.let { onGoldStateChanged(it, state) }
    }

    override fun isTreatsSubscriptionAddedToCart(): Boolean {
        return false
    }

    override fun updateLocation(addressResultModel: AddressResultModel, forceUpdate: Boolean): Boolean {
        val zlocation = addressResultModel.zomatoLocation
        LocationTrackerImpl.Analytics.track("menu_cart_update_location", zlocation?.latitude.toString(), zlocation?.longitude.toString(),
                (addressResultModel.userAddress?.id ?: zlocation?.addressId).toString())
        val prevAddressId: Int? = addressResult.userAddress?.id
        val newAddressId: Int? = zlocation?.addressId

        val prevPlace = addressResult.zomatoLocation?.place
        val newPlace = zlocation?.place

        val isSame = prevAddressId == newAddressId
        // Place ids count as the same only when both are present and non-empty, so a missing id
        // always forces the update.
        val isPlaceIdSame = prevPlace != null && newPlace != null && !TextUtils.isEmpty(prevPlace.placeId) && !TextUtils.isEmpty(newPlace.placeId) && prevPlace.placeId == newPlace.placeId
        // Returns false only when both the address id and the place id match and no force is
        // requested; a change returns true.
        if (isSame && isPlaceIdSame && !forceUpdate) {
            return false

        }
        this.addressResult = addressResultModel
        // Delivery instructions belong to the previous address and are dropped when the address
        // changes.
        deliveryInstructionData = null
        deliveryInstructionV2Data = null
        return true
    }

    override fun updateMenuInventoryForList(menuInventoryItemList: List<InventoryItemDTO>) {
        inventoryItems.value = menuInventoryItemList
    }

    override fun updateSnackbarData(stateData: Pair<String, String>) {
        membershipPopupData.value = stateData
    }

    override fun updatePersonalDetails() {
        var phone = BasePreferencesManager.getString("phone", "")
        var is_phone_verified = BasePreferencesManager.getBoolean("is_phone_verified", false)
        var deliveryAlias = BasePreferencesManager.getString("delivery_alias", "")
        var isEmpty = TextUtils.isEmpty(deliveryAlias)
        // The phone country id defaults to 1 when no value is stored.
        var phone_country_id = BasePreferencesManager.getInt("phone_country_id", 1)

        // The user is created on first use; the fields are then refreshed from preferences on
        // every call.
        if(user == null) { user = User() }
        user?.phone = phone
        userName = deliveryAlias
        user?.deliveryAlias = deliveryAlias
        user?.phoneCountryId = phone_country_id
        user?.isPhoneVerified = is_phone_verified
    }


    @Suppress("UNCHECKED_CAST")
    override fun updateItemInstructions(instructions: MutableList<InstructionData>?, instructionIdentifier: String?) {
        val instructionsMap = HashMap<String, String>()
        // Instructions are keyed by item uuid; a null identifier or text becomes an empty string.
        instructions?.map { instructionsMap[it.identifier.orEmpty()] = it.instruction.orEmpty() }
        selectedItems.forEach { items ->
            items.value.forEach { item ->
                item.instruction = InstructionData(instructionsMap[item.uuid], null, null)
                if (instructionsMap[item.uuid] != null) {
                    // An existing message with the same identifier is updated in place; only when
                    // none exists is a new one appended.
                    val msgInfo = item.instructions?.find { x -> (x as? MenuCustomisationMessageInfo)?.instructionIdentifier == instructionIdentifier  } as? MenuCustomisationMessageInfo
                    msgInfo?.message = instructionsMap[item.uuid]
                            ?: msgInfo?.message
                    if (msgInfo == null) {
                        item.instructions?.add(MenuCustomisationMessageInfo(
                                instructionIdentifier,
                                instructionsMap[item.uuid]
                        ))
                    }
                }
            }
        }
    }

    override fun validateOfferDiscount() {
        offers?.let { offerList ->
                for (offer in offerList) {
                    when (offer.offerData) {
                        is BxgyOffer -> applyBxgyOffers2(selectedItems)
                        is AbsoluteOffer -> calculateDiscounts(selectedItems)
                        is FlatRateOffer -> calculateDiscounts(selectedItems)
                        is PercentageOffer -> calculateDiscounts(selectedItems)
                        else -> {
                        }
                    }

                    // This posts false once per offer, after that offer's discount pass, whatever
                    // the outcome of the pass.
                    discountValidLiveData.postValue(false)
                }
            }
    }

    fun calculateFreebieQuantity2(isPerItem: Boolean?, minOrderValue: Double, freebie: FreebieOfferStep, selectedItem: OrderItem): Int {
        var freebieQuantity = 0
        // No freebie quantity applies unless free items remain and this line is the availed
        // freebie or the configured freebie item; otherwise the result is 0.
        if (freeItemsRemaining > 0 && (getFreebieAvailedByUser()?.id == selectedItem.item_id || selectedItem.item_id == freebieItem?.id)) {

            if (isPerItem == true) {
                // In per-item mode the minimum-order check is skipped and the larger of the
                // ordered quantity and the step limit is returned, with a missing limit read as 0.
                return if (selectedItem.quantity > freebie.quantityLimit ?: 0) selectedItem.quantity else freebie.quantityLimit
                        ?: 0
            }

            val freebieQuantityLimit = freebie.quantityLimit

            // Without both a quantity limit and a minimum order, the loop is skipped and the
            // quantity stays 0.
            if (freebie.quantityLimit != null && freebie.minOrder != null) {
                var minOrderPricePerUnit = freebie.minOrder
                // Keeps the largest quantity that still leaves the order at or above the step's minimum
                for (i in 1..freebieQuantityLimit!!) {
                    // A quantity i counts only while i is within the ordered quantity and the
                    // order value minus i units still meets the step's minimum. Example: order
                    // 500, unit cost 100, minimum 250, limit 3, quantity 2 gives 1 and 2 both
                    // passing (400, 300), so 2.
                    if (i <= selectedItem.quantity && minOrderValue - (i * selectedItem.unit_cost) >= minOrderPricePerUnit!!) {
                        freebieQuantity = i
                    }
                }
            }
        }
        return freebieQuantity
    }

    fun getFilteredQueryParams(): String {
        val filterParams: Map<String, String> = initModel.queryParams ?: HashMap()
        val filteredParamSet = HashMap<String, String>()

        // Without saved query params only the four fixed keys are kept; otherwise only keys listed
        // in the saved params are kept.
        if(ListUtils2.isNullOrEmpty(menuInfo?.savedQueryParams)) {
            filterParams?.entries?.forEach {
                if (it.key == "location_context_checkpoint")
                    filteredParamSet[it.key.toString()] = it.value.toString()
                else if (it.key == "source")
                    filteredParamSet[it.key.toString()] = it.value.toString()
                else if (it.key == "flow_type")
                    filteredParamSet[it.key.toString()] = it.value.toString()
                else if (it.key == "flow_identifier") {
                    filteredParamSet[it.key.toString()] = it.value.toString()
                }
            }
        }
        else {
            menuInfo?.savedQueryParams?.forEach {
                filterParams?.entries?.forEach {ent ->
                    if(ent.key == it)
                        filteredParamSet[ent.key.toString()] = ent.value.toString()
                }
            }
        }

        // The kept parameters are returned as a JSON object string, which is empty when nothing
        // matched.
        return CommonsKitHelper.toJson(filteredParamSet)
    }

    override fun getTags(): List<FoodTag>? {
        return foodTags
    }
}
