package com.library.zomato.ordering.data

import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Passed whole as one Serializable object, so every property type here must also be Serializable
 * or writing it out fails at runtime; actionItemData is typed Serializable for that reason, while
 * menuItem and the nested config types are not checked by the compiler. Several fields are var, so
 * holders sharing one instance see each other's changes, and those changes are not part of any
 * copy() already taken. Defaults let callers pass only itemId and the fields their entry point
 * needs.
 */
data class CustomizationHelperData(
    val itemId: String = "",
    val categoryId: String? = null,
    internal val menuName: String? = null,
    internal val categoryName: String? = null,
    val boxDetails: BoxDetails? = null,
    val action: Int = 0,
    val positionInRail: Int? = null,
    val trackingDishType: String? = null,
    val rank: Int? = null,
    val customisationBottomSheetColorConfig: CustomisationBottomSheetColorConfig? = null,
    val menuTabId: String? = null,
    val isRecommendedItem: Boolean = false,
    val recommendedParentItemId: String? = null,
    val menuId: String? = null,
    val nextPageDataHealthy: NextPageDataHealthy? = null,
    val setupOnlineOrdering: Boolean = false,
    val actionItemData: Serializable? = null,
    val menuItem: UniversalRvData? = null,
    val position: Int? = null,
    var addAction: AddAction? = null,
    var filterVR: Boolean = false,
    var uuid: String? = null,
    var customizationType: CustomizationType = CustomizationType.Menu,
    var customisationConfig: CustomisationConfig? = null,
    var openedFrom: MenuCustomisationOpenedFrom? = null,
    var shouldTruncateDesc: Boolean = true,
    val entryByStepper: Boolean = false,
    val orderItem: OrderItem? = null,
    val imageCarouselPosition: Int = 0,
    val source: String? = null,
    val addOnRecommendations: List<String>? = null,
    val addOnRecommendationTitle: String? = null,
    val isByTappingOnStepper: Boolean? = false,
    val customisationPageOpenActionType: CustomisationPageOpenActionType? = CustomisationPageOpenActionType.ADD_ITEM,
    val uniqueSelectionRequestId: String? = null,
    val customCart: HashMap<String, ArrayList<OrderItem>>? = null,
    val shouldIgnoreLinkedDishes: Boolean = false,
    var fetchItemDetailsForAllItems: Boolean = false,
    var isEditCustomisationFlow: Boolean = false,
    val isFromDishSearch: Boolean = false,
    val showAddOnRecommendations: Boolean = false,
    val recordDeepLink: Boolean = false,
    val showAddMoreButton: Boolean = true,
    // Where the dish being modified was added from, a linked dish opened from another item, the
    // subscription ids that apply to it, its customisation key and whether the add button shows.
    val sourceForDishModification: String? = null,
    val isLinkedDish: Boolean = false,
    val applicableSubscriptionTypeIds: List<String>? = null,
    val customizationKey: String? = null,
    val showAddCta: Boolean = true,
    // The dish search result the sheet was opened from, and whether that search started it.
    val dishSearchData: Serializable? = null,
    val dishSearchInitiated: Boolean? = null,
    // True when the sheet is opened to pick which customisation of the dish to remove.
    val isRemoveFlow: Boolean = false,
    // Set when the sheet is opened for a free dish outside delivery, or for the item without its offer.
    val fromOutsideDeliveryFreeDishes: Boolean = false,
    val menuItemWithoutOffer: Boolean = false,
) : Serializable
