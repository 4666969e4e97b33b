/*
 * Bundles the state of one cart screen into a single immutable-reference holder: the address,
 * items grouped by string key, bill and popup item lists, promo, tip, gold, instructions, snippet
 * data, status fields and display flags. It is a plain class, not a data class, so it has no
 * generated equals, hashCode, copy or componentN, and two instances with equal fields still
 * compare unequal. Every property except cartSectionConfigs is a val. The val fields of mutable
 * types (the HashMap, the ArrayLists and the SparseBooleanArray) still hold shared references, so
 * their contents can change after construction and any other holder of the same collection sees
 * the change.
 */
package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray

import com.library.zomato.ordering.action.OpenCartActionBottomSheetData
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartBillDropdownData
import com.library.zomato.ordering.data.CartBillSummaryV2Data
import com.library.zomato.ordering.data.CartGoldItemData
import com.library.zomato.ordering.data.CartHeaderItemData
import com.library.zomato.ordering.data.CartItemDisplayConfigData
import com.library.zomato.ordering.data.CartItemsHeaderData
import com.library.zomato.ordering.data.CartItemsTagData
import com.library.zomato.ordering.data.CartLocationConfig
import com.library.zomato.ordering.data.CartSectionConfigData
import com.library.zomato.ordering.data.InfoData
import com.library.zomato.ordering.data.OnTimeOrFree
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OrderItemBottomSectionData
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.data.ProBenefitsData
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.data.PromoCodeOfferData
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.ZomatoBalanceData
import com.library.zomato.ordering.data.kyc.CartItemBottomSectionData
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.menucart.gold.data.CartGoldPlanSection
import com.library.zomato.ordering.menucart.gold.data.OrderGoldData
import com.library.zomato.ordering.menucart.models.CartResInfoData
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.SectionsHeadersItem
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsData
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsDataItem
import com.library.zomato.ordering.menucart.rv.data.cart.VoucherDataItems
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.util.ArrayList
import java.util.HashMap

import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData

/**
 * The required arguments are cart, subtotal, currency, currencySuffix, sections, extraHashMap,
 * requestTriggerTimestamp, cartMode, cartPageLoadCallType, userHasAddresses and promoVisibility,
 * plus every nullable parameter without a default. shouldShowHighlightStrip and zCreditsData have
 * no default but follow defaulted parameters, so a positional call must supply every argument
 * before them; named arguments let a caller skip the defaults. Most flags default to false, but
 * isPopupPresent defaults to true, so omitting it marks a popup as present. cartSectionConfigs is
 * the only var and can be replaced after construction without building a new CartData.
 * extraHashMap is keyed by int despite its name.
 */
class CartData(
    val address: AddressResultModel?,
    val cart: HashMap<String, ArrayList<OrderItem>>,
    val cartItemsHeader: CartItemsHeaderData?,
    val billItems: ArrayList<OrderItem>?,
    val cartInfoText: List<InfoData>?,
    val popUpItems: ArrayList<OrderItem>?,
    val dropdownData: CartBillDropdownData?,
    val cancellationPopUpItems: ArrayList<OrderItem>?,
    val subtotalSummaryPopupItems: ArrayList<OrderItem>?,
    val promoCodeOfferSnippetData: PromoCodeOfferData?,
    val proBenefitsData: ProBenefitsData?,
    val promoCodeLegacyData: PromoCodeData?,
    val promoVisibility: Boolean,
    val extras: List<CalculateCartExtra>?,
    val runnrTip: RunnrTip?,
    val specialInstructions: SpecialInstructions?,
    val specialInstruction: String?,
    val subtotal: Double,
    val currency: String,
    val currencySuffix: Boolean,
    val sections: List<String>,
    val billSummaryItem: OrderItem?,
    val extraHashMap: SparseBooleanArray,
    val goldData: OrderGoldData?,
    val goldPlanData: CartGoldPlanSection?,
    val cartResInfoData: CartResInfoData?,
    val onTimeOrFree: OnTimeOrFree?,
    val checkoutButtonData: CartButtonNetworkData?,
    val code: Int?,
    val status: String?,
    val message: String?,
    val userHasAddresses: Boolean,
    val cartUserInfoData: CartUserInfoData?,
    val deliveryInstruction: CartDeliveryInstructionData?,
    val deliveryInstructionV2: SnippetResponseData?,
    val cartItemBottomSectionInfo: List<CartItemBottomSectionData>?,
    val giftingData: CartItemBottomSectionData?,
    val numberSharingPermissionData: CartItemBottomSectionData?,
    val cartHeaderData: CartHeaderItemData.Container?,
    val priorityDelivey: OnTimeOrFree?,
    val cartPositionalSnippets: List<SnippetResponseData?>?,
    val postbackParams: String?,
    val requestTriggerTimestamp: Long,
    val cartMode: CartMode,
    val cartPageLoadCallType: CartPageLoadCallType,
    val shouldProceedToAutoPayment: Boolean = false,
    val isPopupPresent: Boolean = true,
    val zCreditsData: V2ImageTextSnippetDataType15?,
    val scrollToSectionId: String? = null,
    val orderPlacePopupData: OrderPlacePopupData? = null,
    val orderItemBottomSectionData: OrderItemBottomSectionData? = null,
    val bottomStickySnippetDataData: BottomStickySnippetData? = null,
    val shouldDisableAddressChange: Boolean = false,
    val pageHeader: HeaderSnippetDataType7? = null,
    val cartItemsTagData: CartItemsTagData? = null,
    val cartItemQuantityChanged: List<InventoryItemDTO?>? = null,
    val cartBillSummaryV2Data: CartBillSummaryV2Data? = null,
    val cartOfferAvailableStripData: UniversalRvData? = null,
    val savingsData: SavingsData? = null,
    val promoV2Data: SavingsDataItem? = null,
    val voucherDetails: List<VoucherDataItems?>? = null,
    val cutleryData: BottomStickySnippetData? = null,
    val sectionsHeaderData: List<SectionsHeadersItem?>? = null,
    val shouldShowHighlightStrip: Boolean,
    val cartGoldV2Data: UniversalRvData? = null,
    val optOutBillData: BottomStickySnippetData? = null,
    val outOfStockItemData: OutOfStockItemData? = null,
    val cartItemDisplayConfig: CartItemDisplayConfigData? = null,
    val cartActionBottomSheetDataList: List<OpenCartActionBottomSheetData?>? = null,
    val cartLocationConfig: CartLocationConfig? = null,
    val cartGoldItemData: CartGoldItemData? = null,
    var cartSectionConfigs: List<CartSectionConfigData?>? = null,
    val zBalanceData: ZomatoBalanceData? = null,
    val tabFloatingViewData: TabFloatingViewData? = null
)
