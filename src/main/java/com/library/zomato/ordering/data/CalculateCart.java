/*
 * Holds one parsed cart calculation response: Gson maps each JSON key named in a @SerializedName
 * annotation onto the matching field, and the nested Container reads the whole cart from the
 * "response" key of the body. Most fields are only read back through getters, and some also have
 * setters so callers can patch the parsed object in place. Five fields have no Gson annotations
 * and get their values from their initializers or their setters: the order JSON string, the
 * calculation source, the request timestamp, the cart mode and the page load call type. Two
 * integer flags are turned into booleans by comparing them with 1.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.action.OpenCartActionBottomSheetData;
import com.library.zomato.ordering.data.kyc.CartItemBottomSectionData;
import com.library.zomato.ordering.data.loyalty.ZLoyaltyLedger;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.library.zomato.ordering.menucart.gold.data.CartGoldPlanSection;
import com.library.zomato.ordering.menucart.gold.data.OrderGoldData;
import com.library.zomato.ordering.menucart.models.CartResInfoData;
import com.library.zomato.ordering.menucart.models.CartUserInfoData;
import com.library.zomato.ordering.menucart.repo.CartMode;
import com.library.zomato.ordering.menucart.repo.CartPageLoadCallType;
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO;
import com.library.zomato.ordering.menucart.rv.data.SectionsHeadersItem;
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsData;
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsDataItem;
import com.library.zomato.ordering.menucart.rv.data.cart.VoucherDataItems;
import com.library.zomato.ordering.newpromos.repo.model.PromoCartData;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData;
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData;
import com.zomato.android.zcommons.location.CartLocationData;
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData;
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData;
import com.zomato.ui.atomiclib.data.AlertData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7;
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15;
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData;
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData;

/**
 * Implements Serializable, and no field is transient, so Java serialization of a cart succeeds
 * only if every object held in its fields is serializable too.
 */
public class CalculateCart implements Serializable {

    /**
     * Wrapper for the raw response body, which puts the cart under the "response" key. Parse the
     * body into Container, then call getCart to reach the CalculateCart.
     */
    public static class Container implements Serializable {

        /**
         * Returns null when the body had no "response" key or carried JSON null there, so callers
         * must check the result before using it.
         */
        public CalculateCart getCart() {
            return cart;
        }

        /**
         * Has no initializer, so it stays null unless Gson finds the "response" key.
         */
        @Expose
        @SerializedName("response")
        private CalculateCart cart;
    }

    @Expose
    @SerializedName("bill_summary_item")
    private OrderItem billSummaryItem;

    @Expose
    @SerializedName("order_items_config")
    private OrderItemsConfig orderItemsConfig;

    /**
     * Public, and also reachable through getCartItemsHeaderData and setCartItemsHeaderData. A
     * write through the field or the setter is seen by both read paths.
     */
    @Expose
    @SerializedName("cart_items_header")
    public CartItemsHeaderData cartItemsHeaderData;

    @Expose
    @SerializedName("bottom_sticky_snippet")
    private BottomStickySnippetData bottomStickySnippetData;

    /**
     * Shares the BottomStickySnippetData type with bottomStickySnippetData and optOutBillData.
     * Only their JSON keys tell the three apart, so each getter must stay paired with the key it
     * reads.
     */
    @Expose
    @SerializedName("cutlery")
    private BottomStickySnippetData cutleryData;

    @Expose
    @SerializedName("offer_data")
    private PromoCodeOfferData offerData;

    /**
     * Set to null explicitly, the same as the default. It stays null, not an empty list, when the
     * key is absent, so getCartSections callers must handle null.
     */
    @Expose
    @SerializedName("cart_sections")
    private List<String> cartSections = null;

    /**
     * Public, and also written by setCartSnippetItems. Assigning the field directly has the same
     * effect as calling the setter.
     */
    @Expose
    @SerializedName("cart_snippets")
    public List<SnippetResponseData> cartSnippetItems;

    /**
     * Starts as an empty Order, so getOrder gives a non-null value when the response has no
     * "order" key and Gson keeps the initializer. A JSON null or setOrder(null) still leaves it
     * null.
     */
    @Expose
    @SerializedName("order")
    public Order order = new Order();

    private String orderJson = "";

    /**
     * The empty-string default keeps getMessage non-null when the response has no "message" key.
     * An explicit JSON null or setMessage(null) replaces it with null.
     */
    @Expose
    @SerializedName("message")
    public String message = "";

    /**
     * Filled from the "header_view" key, not from a key matching the field name. Search the JSON
     * for "header_view" when tracing this list.
     */
    @Expose
    @SerializedName("header_view")
    private List<CartLocationData> cartLocationDataList;

    /**
     * Stays 0 when the key is absent. setCode overwrites whatever value was parsed.
     */
    @Expose
    @SerializedName("code")
    public int code = 0;

    @Expose
    @SerializedName("payment_info_data")
    public String paymentInfoData;

    @Expose
    @SerializedName("saved_cart_config")
    private SavedCartConfig savedCartConfig;

    @Expose
    @SerializedName("app_cache_data")
    private String appCacheData;

    /**
     * Kept as one unparsed string. setPostbackParams replaces it wholesale, with no merging.
     */
    @Expose
    @SerializedName("postback_params")
    private String postbackParams;

    @Expose
    @SerializedName("payments_data")
    private PaymentsData paymentsData;

    @Expose
    @SerializedName("rider_details")
    private RiderDetails riderDetails;

    @Expose
    @SerializedName("popup")
    private AlertData popup;

    @Expose
    @SerializedName("expected_delivery_time")
    private String expectedDeliveryTime;

    /**
     * Read from "checkout_data" into the payment kit's CartButtonNetworkData type, not into a type
     * from this package.
     */
    @Expose
    @SerializedName("checkout_data")
    private CartButtonNetworkData checkoutButtonData;

    @Expose
    @SerializedName("delivery_instruction")
    private CartDeliveryInstructionData deliveryInstruction;

    /**
     * Like cartSections, it is null rather than an empty list when the key is absent.
     */
    @Expose
    @SerializedName("info_data")
    private List<InfoData> infoData = null;

    /**
     * The JSON key is "zomato_balance_data", and the getter is spelled getZBalanceData.
     */
    @Expose
    @SerializedName("zomato_balance_data")
    private ZomatoBalanceData zBalanceData;

    @Expose
    @SerializedName("floating_view")
    private TabFloatingViewData floatingView;

    @Expose
    @SerializedName("extras")
    private List<CalculateCartExtra> extras;

    @Expose
    @SerializedName("cart_config")
    public CartConfigData cartConfigData;

    @Expose
    @SerializedName("catalogue_items_display_config")
    private CartItemDisplayConfigData cartItemDisplayConfig;

    /**
     * Both "otof" and "priority_delivery" parse into OnTimeOrFree. getOnTimeOrFree and
     * getPriorityDelivey read them separately, and each field has its own setter.
     */
    @Expose
    @SerializedName("otof")
    private OnTimeOrFree onTimeOrFree;

    @Expose
    @SerializedName("priority_delivery")
    private OnTimeOrFree priorityDelivey;

    @Expose
    @SerializedName("delivery_location")
    private ZomatoLocation deliveryLocation;

    @Expose
    @SerializedName("header_data")
    private CartHeaderItemData.Container headerData;

    @Expose
    @SerializedName("items_not_available")
    private List<NonAvailableOrderItem.Container> itemsNotAvailable;

    /**
     * The JSON key reverses the word order of the field name: "items_available_quantity".
     */
    @Expose
    @SerializedName("items_available_quantity")
    private List<InventoryItemDTO> itemsQuantityAvailable;

    @Expose
    @SerializedName("promo_cart_data")
    private PromoCartData promoCartData;

    @Expose
    @SerializedName("order_item_bottom_section")
    private OrderItemBottomSectionData orderItemBottomSectionData;

    @Expose
    @SerializedName("delivery_address")
    private UserAddress userAddress;

    /**
     * Parsed from "delivery_instruction_v2" into a generic SnippetResponseData, apart from
     * deliveryInstruction. The two fields are filled independently, and either can be null.
     */
    @Expose
    @SerializedName("delivery_instruction_v2")
    private SnippetResponseData deliveryInstructionV2;

    @Expose
    @SerializedName("opt_out_bill")
    private BottomStickySnippetData optOutBillData;

    @Expose
    @SerializedName("suggested_items")
    private List<ZMenuItem> suggestedItems;

    /**
     * Declared as ArrayList, not List, so both the getter and setInteractiveSnippetStateData
     * expose the concrete type, and callers must supply an ArrayList.
     */
    @Expose
    @SerializedName("interactive_snippets_states")
    private ArrayList<InteractiveSnippetStateData> interactiveSnippetStateData;

    @Expose
    @SerializedName("cart_action_sheet_data")
    private List<OpenCartActionBottomSheetData> cartActionBottomSheetDataList;

    /**
     * Public, and also written by setPromoCodeDetails. Either path replaces the same reference.
     */
    @Expose
    @SerializedName("promo_code_details")
    public PromoCodeDetails promoCodeDetails;

    @Expose
    @SerializedName("promo_code_data")
    private PromoCodeData promoCodeData;

    @Expose
    @SerializedName("savings")
    private SavingsData savingsData;

    /**
     * The four gold fields come from four separate keys, each with its own type. Only goldV2Data
     * is public and has a setter, so the other three change only through parsing.
     */
    @Expose
    @SerializedName("gold_data")
    private OrderGoldData goldData;

    @Expose
    @SerializedName("gold_section")
    private CartGoldPlanSection goldPlanSection;

    @Expose
    @SerializedName("gold_item_data_v1")
    private CartGoldItemData goldItemData;

    @Expose
    @SerializedName("gold_data_v2")
    public PlanWidgetSnippetDataType4 goldV2Data;

    @Expose
    @SerializedName("link_payment_method")
    private LinkPaymentMethod linkPaymentMethod;

    @Expose
    @SerializedName("voucher_details")
    private List<VoucherDataItems> voucherDetails;

    @Expose
    @SerializedName("promo_v2")
    private SavingsDataItem promoV2Data;

    /**
     * Integer flag that is 0 by default. isCashDisabledWithPlan treats only 1 as true, while
     * getIsCashDisabledWithPlan returns the raw number. A server value of 2 therefore reads as 2
     * from one getter and false from the other.
     */
    @Expose
    @SerializedName("is_cash_disabled_with_plan")
    private int isCashDisabledWithPlan = 0;

    /**
     * The empty-string default keeps getCashDisabledBottomTextWithPlan non-null until a JSON null
     * or the setter replaces it.
     */
    @Expose
    @SerializedName("cash_disabled_bottom_text_with_plan")
    private String cashDisabledBottomTextWithPlan = "";

    @Expose
    @SerializedName("items_bottom_snippets")
    private List<CartItemBottomSectionData> itemBottomSnippets;

    @Expose
    @SerializedName("cart_items_tag")
    private CartItemsTagData cartItemsTagData;

    @Expose
    @SerializedName("premium_checkout_animations")
    private List<String> premiumCheckoutAnimations;

    @Expose
    @SerializedName("res_info_data")
    private CartResInfoData cartResInfoData;

    @Expose
    @SerializedName("user_info_data")
    private CartUserInfoData cartUserInfoData;

    @Expose
    @SerializedName("page_load_action")
    private ActionItemData pageLoadActionData;

    @Expose
    @SerializedName("recommendations")
    private CartRecommendation recommendations;

    @Expose
    @SerializedName("success_action")
    public ActionItemData successAction;

    @Expose
    @SerializedName("error_popup")
    private GenericDialogData errorPopup;

    @Expose
    @SerializedName("scroll_to_section_id")
    private String scrollToSectionId;

    /**
     * The getter for this field is spelled getzLoyaltyLedger, with a lowercase z after "get".
     */
    @Expose
    @SerializedName("zloyalty_ledger")
    private ZLoyaltyLedger zLoyaltyLedger;

    @Expose
    @SerializedName("out_of_stock_items")
    private OutOfStockItemData outOfStockItemData;

    /**
     * Public, and read through isShouldDisableAddressChange. A boolean field defaults to false, so
     * it is false unless the server sends true.
     */
    @Expose
    @SerializedName("should_disable_change_address")
    public boolean shouldDisableAddressChange;

    /**
     * The JSON key is "should_proceed_to_payment", and the getter is
     * shouldProceedToPaymentAutomatically(). The value is false when the key is absent.
     */
    @Expose
    @SerializedName("should_proceed_to_payment")
    private boolean shouldProceedToPaymentAutomatically;

    @Expose
    @SerializedName("should_show_highlight_strip")
    public boolean shouldShowHighlightStrip;

    /**
     * Integer on the wire, not boolean. getShouldShowPromo returns true only for exactly 1, and no
     * setter exists.
     */
    @Expose
    @SerializedName("should_show_promo_field")
    public int shouldShowPromo;

    @Expose
    @SerializedName("res_timing_config")
    private ResTimingConfig resTimingConfig;

    @Expose
    @SerializedName("interstitial_data")
    private InterstitialData interstitialData;

    /**
     * Starts true, so a response without "user_has_addresses" reads as the user having addresses.
     * Only an explicit false from the server changes this, since there is no setter.
     */
    @Expose
    @SerializedName("user_has_addresses")
    private boolean userHasAddresses = true;

    @Expose
    @SerializedName("snippet_header_configs")
    private List<SectionsHeadersItem> sectionsHeadersData;

    /**
     * Shares the CartItemBottomSectionData type with giftingData and with the itemBottomSnippets
     * list. Their JSON keys alone decide which data lands where.
     */
    @Expose
    @SerializedName("number_sharing_permission_data")
    private CartItemBottomSectionData numberSharingPermissionData;

    @Expose
    @SerializedName("cart_location_config")
    private CartLocationConfig cartLocationConfig;

    @Expose
    @SerializedName("special_instructions")
    public SpecialInstructions specialInstructions;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("order_place_popup")
    private OrderPlacePopupData orderPlacePopupData;

    @Expose
    @SerializedName("gifting_data")
    private CartItemBottomSectionData giftingData;

    @Expose
    @SerializedName("cart_section_config")
    private List<CartSectionConfigData> cartSectionConfigs;

    @Expose
    @SerializedName("order_success_animation_config")
    public OrderSuccessAnimationConfig orderSuccessAnimationConfig;

    @Expose
    @SerializedName("pro_benefits")
    private ProBenefitsData proBenefitsData;

    @Expose
    @SerializedName("zcredits_data")
    public V2ImageTextSnippetDataType15 zCreditsData;

    @Expose
    @SerializedName("page_header")
    private HeaderSnippetDataType7 pageHeader;

    /**
     * Has no Gson annotations. It is null until setCalculateCartSource is called.
     */
    private String calculateCartSource;

    /**
     * Public, and also written by setCartBillSummaryV2Data. It is parsed independently of
     * billSummaryItem, which comes from "bill_summary_item".
     */
    @Expose
    @SerializedName("bill_summary_v2")
    public CartBillSummaryV2Data cartBillSummaryV2Data;

    @Expose
    @SerializedName("runnr_tip")
    private RunnrTip runnrTip;

    /**
     * Takes the "order_items" key and holds PromoOrderItem objects. It is separate from the Order
     * held in the order field.
     */
    @Expose
    @SerializedName("order_items")
    private List<PromoOrderItem> promoOrderItems;

    @Expose
    @SerializedName("navigation_header_data")
    private NavigationHeaderData navigationHeaderData;

    /**
     * A plain int, so it is 0 when the key is absent, and a missing value cannot be told apart
     * from a real 0.
     */
    @Expose
    @SerializedName("cancel_order_time")
    private int cancelOrderTime;

    /**
     * Has no Gson annotations and starts at 0. A reading of 0 shows that
     * setRequestTriggerTimestamp was never called or was passed 0.
     */
    private long requestTriggerTimestamp = 0;
    /**
     * An object built by parsing alone reports FOREGROUND until setCartMode overwrites it.
     */
    private CartMode cartMode = CartMode.FOREGROUND;
    /**
     * Likewise reports CART_INTERACTION until setCartPageLoadCallType is called.
     */
    private CartPageLoadCallType cartPageLoadCallType = CartPageLoadCallType.CART_INTERACTION;

    public LinkPaymentMethod getLinkPaymentMethod() {
        return linkPaymentMethod;
    }

    /**
     * The parameter name differs from the field name, but this writes the priorityDelivey field
     * that getPriorityDelivey reads.
     */
    public void setPriorityDelivey(OnTimeOrFree priorityDeliveyV2) {
        this.priorityDelivey = priorityDeliveyV2;
    }

    public OnTimeOrFree getOnTimeOrFree() {
        return onTimeOrFree;
    }

    public void setOnTimeOrFree(OnTimeOrFree onTimeOrFree) {
        this.onTimeOrFree = onTimeOrFree;
    }

    public List<InventoryItemDTO> getItemsQuantityAvailable() {
        return itemsQuantityAvailable;
    }

    public ActionItemData getSuccessAction() {
        return successAction;
    }

    public List<String> getPremiumCheckoutAnimations() {
        return premiumCheckoutAnimations;
    }

    public NavigationHeaderData getNavigationHeaderData() {
        return navigationHeaderData;
    }

    public List<OpenCartActionBottomSheetData> getCartActionBottomSheetDataList() {
        return cartActionBottomSheetDataList;
    }

    public String getAppCacheData() {
        return appCacheData;
    }

    public ZomatoLocation getDeliveryLocation() {
        return deliveryLocation;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public ActionItemData getPageLoadActionData() {
        return pageLoadActionData;
    }

    /**
     * Returns true when the response left out the key, because of the field's initial value.
     */
    public boolean getUserHasAddresses() {
        return userHasAddresses;
    }

    public PromoCartData getPromoCartData() {
        return promoCartData;
    }

    public AlertData getPopup() {
        return popup;
    }

    public InterstitialData getInterstitialData() {
        return interstitialData;
    }

    public PromoCodeData getPromoCodeData() {
        return promoCodeData;
    }

    public ResTimingConfig getResTimingConfig() {
        return resTimingConfig;
    }

    public List<VoucherDataItems> getVoucherDetails() {
        return voucherDetails;
    }

    public SavingsDataItem getPromoV2Data() {
        return promoV2Data;
    }

    public List<NonAvailableOrderItem.Container> getItemsNotAvailable() {
        return itemsNotAvailable;
    }

    public RiderDetails getRiderDetails() {
        return riderDetails;
    }

    public String getCashDisabledBottomTextWithPlan() {
        return cashDisabledBottomTextWithPlan;
    }

    public List<SectionsHeadersItem> getSectionsHeadersData() {
        return sectionsHeadersData;
    }

    public void setRiderDetails(RiderDetails riderDetails) {
        this.riderDetails = riderDetails;
    }

    public CartItemsHeaderData getCartItemsHeaderData() {
        return cartItemsHeaderData;
    }

    public void setCartItemsHeaderData(CartItemsHeaderData cartItemsHeaderData) {
        this.cartItemsHeaderData = cartItemsHeaderData;
    }

    public void setCashDisabledBottomTextWithPlan(String cashDisabledBottomTextWithPlan) {
        this.cashDisabledBottomTextWithPlan = cashDisabledBottomTextWithPlan;
    }

    public CartItemsTagData getCartItemsTagData() {
        return cartItemsTagData;
    }

    /**
     * Returns the stored number as is, with no mapping to 0 or 1. Use isCashDisabledWithPlan for
     * the boolean meaning.
     */
    public int getIsCashDisabledWithPlan() {
        return isCashDisabledWithPlan;
    }

    /**
     * Worked example: a stored 1 gives true, and a stored 0 or 2 gives false.
     */
    public boolean isCashDisabledWithPlan() {
        return isCashDisabledWithPlan == 1;
    }

    /**
     * Writes only 0 or 1. After any call, the raw getter and the boolean getter agree: 1 with true
     * and 0 with false.
     */
    public void setIsCashDisabledWithPlan(boolean isCashDisabledWithPlan) {
        if (isCashDisabledWithPlan) {
            this.isCashDisabledWithPlan = 1;
        } else {
            this.isCashDisabledWithPlan = 0;
        }
    }

    public boolean isShouldDisableAddressChange() {
        return shouldDisableAddressChange;
    }

    public CartUserInfoData getCartUserInfoData() {
        return cartUserInfoData;
    }

    public ProBenefitsData getProBenefitsData() {
        return proBenefitsData;
    }

    public void setCartLocationDataList(List<CartLocationData> cartLocationDataList) {
        this.cartLocationDataList = cartLocationDataList;
    }

    public V2ImageTextSnippetDataType15 getzCreditsData() {
        return zCreditsData;
    }

    public CartConfigData getCartConfigData() {
        return cartConfigData;
    }

    public CartItemDisplayConfigData getCartItemDisplayConfig() {
        return cartItemDisplayConfig;
    }

    public OrderGoldData getGoldData() {
        return goldData;
    }

    public String getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public ZLoyaltyLedger getzLoyaltyLedger() {
        return zLoyaltyLedger;
    }

    public CartItemBottomSectionData getGiftingData() {
        return giftingData;
    }

    public HeaderSnippetDataType7 getPageHeader() {
        return pageHeader;
    }

    public OrderPlacePopupData getOrderPlacePopupData() {
        return orderPlacePopupData;
    }

    public OutOfStockItemData getOutOfStockItemData() {
        return outOfStockItemData;
    }

    public BottomStickySnippetData getBottomStickySnippet() {
        return bottomStickySnippetData;
    }

    public CartGoldPlanSection getGoldPlanSection() {
        return goldPlanSection;
    }

    public PlanWidgetSnippetDataType4 getGoldV2Data() {
        return goldV2Data;
    }

    public CartGoldItemData getGoldItemData() {
        return goldItemData;
    }

    public String getCalculateCartSource() {
        return calculateCartSource;
    }

    public List<PromoOrderItem> getPromoOrderItems() {
        return promoOrderItems;
    }

    public CartBillSummaryV2Data getCartBillSummaryV2Data() {
        return cartBillSummaryV2Data;
    }

    public OrderItemBottomSectionData getOrderItemBottomSectionData() {
        return orderItemBottomSectionData;
    }

    public void setCalculateCartSource(String calculateCartSource) {
        this.calculateCartSource = calculateCartSource;
    }

    public SnippetResponseData getDeliveryInstructionV2() {
        return deliveryInstructionV2;
    }

    public OnTimeOrFree getPriorityDelivey() {
        return priorityDelivey;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this cart. The other list getters behave the same way.
     */
    public List<SnippetResponseData> getCartSnippetItems() {
        return cartSnippetItems;
    }

    public PaymentsData getPaymentsData() {
        return paymentsData;
    }

    public ArrayList<InteractiveSnippetStateData> getInteractiveSnippetStateData() {
        return interactiveSnippetStateData;
    }

    public void setRequestTriggerTimestamp(long requestTriggerTimestamp) {
        this.requestTriggerTimestamp = requestTriggerTimestamp;
    }

    public CartResInfoData getCartResInfoData() {
        return cartResInfoData;
    }

    public SavingsData getSavingsData() {
        return savingsData;
    }

    public String getPostbackParams() {
        return postbackParams;
    }

    public boolean shouldProceedToPaymentAutomatically() {
        return shouldProceedToPaymentAutomatically;
    }

    public CartMode getCartMode() {
        return cartMode;
    }

    /**
     * Replaces the list reference and does not copy it. Later changes to the passed list are
     * visible through getCartSnippetItems.
     */
    public void setCartSnippetItems(List<SnippetResponseData> cartSnippetItems) {
        this.cartSnippetItems = cartSnippetItems;
    }

    public void setCartMode(CartMode cartMode) {
        this.cartMode = cartMode;
    }

    public void setCartPageLoadCallType(CartPageLoadCallType cartPageLoadCallType) {
        this.cartPageLoadCallType = cartPageLoadCallType;
    }

    public CartPageLoadCallType getCartPageLoadCallType() {
        return cartPageLoadCallType;
    }

    public GenericDialogData getErrorPopup() {
        return errorPopup;
    }

    public String getScrollToSectionId() {
        return scrollToSectionId;
    }

    public OrderItemsConfig getOrderItemsConfig() {
        return orderItemsConfig;
    }

    public SpecialInstructions getSpecialInstructions() {
        return specialInstructions;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SavedCartConfig getSavedCartConfig() {
        return savedCartConfig;
    }

    public CartLocationConfig getCartLocationConfig() {
        return cartLocationConfig;
    }

    public void setSpecialInstructions(SpecialInstructions specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public List<InfoData> getInfoData() {
        return infoData;
    }

    public List<CartItemBottomSectionData> getItemBottomSnippets() {
        return itemBottomSnippets;
    }

    public CartItemBottomSectionData getNumberSharingPermissionData() {
        return numberSharingPermissionData;
    }

    public RunnrTip getRunnrTip() {
        return runnrTip;
    }

    public boolean getShouldShowHighlightStrip() {
        return shouldShowHighlightStrip;
    }

    public void setInteractiveSnippetStateData(ArrayList<InteractiveSnippetStateData> interactiveSnippetStateData) {
        this.interactiveSnippetStateData = interactiveSnippetStateData;
    }

    public void setFloatingView(TabFloatingViewData floatingView) {
        this.floatingView = floatingView;
    }

    public TabFloatingViewData getFloatingView() {
        return floatingView;
    }

    public List<String> getCartSections() {
        return cartSections;
    }

    public List<CartLocationData> getCartLocationDataList() {
        return cartLocationDataList;
    }

    public List<CartSectionConfigData> getCartSectionConfigs() {
        return cartSectionConfigs;
    }

    public BottomStickySnippetData getCutleryData() {
        return cutleryData;
    }

    public PromoCodeOfferData getOfferData() {
        return offerData;
    }

    public CartDeliveryInstructionData getDeliveryInstruction() {
        return deliveryInstruction;
    }

    public ZomatoBalanceData getZBalanceData() {
        return zBalanceData;
    }

    public List<ZMenuItem> getSuggestedItems() {
        return suggestedItems;
    }

    public BottomStickySnippetData getOptOutBillData() {
        return optOutBillData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CalculateCartExtra> getExtras() {
        return extras;
    }

    public OrderItem getBillSummaryItem() {
        return billSummaryItem;
    }

    /**
     * Worked example: a shouldShowPromo of 1 gives true, and 0, the default when the key is
     * absent, gives false.
     */
    public boolean getShouldShowPromo() {
        return shouldShowPromo == 1;
    }

    public CartHeaderItemData.Container getHeaderData() {
        return headerData;
    }

    /**
     * Returns the Order made by the field initializer when neither the response nor setOrder
     * supplied one.
     */
    public Order getOrder() {
        return order;
    }

    public int getCode() {
        return code;
    }

    /**
     * Accepts null and stores it as given, which removes the non-null default that getOrder would
     * otherwise return.
     */
    public void setOrder(Order order) {
        this.order = order;
    }

    public String getPaymentInfoData() {
        return paymentInfoData;
    }

    public void setPaymentInfoData(String paymentInfoData) {
        this.paymentInfoData = paymentInfoData;
    }

    public CartButtonNetworkData getCheckoutButtonData() {
        return checkoutButtonData;
    }

    public int getCancelOrderTime() {
        return cancelOrderTime;
    }

    /**
     * Stores the string as given. Passing null replaces the empty-string default, after which
     * getOrderJson returns null.
     */
    public void setOrderJson(String orderJson) {
        this.orderJson = orderJson;
    }

    public String getOrderJson() {
        return orderJson;
    }

    public void setPostbackParams(String postbackParams) {
        this.postbackParams = postbackParams;
    }

    public CartRecommendation getRecommendations() {
        return recommendations;
    }

    public PromoCodeDetails getPromoCodeDetails() {
        return promoCodeDetails;
    }

    public long getRequestTriggerTimestamp() {
        return requestTriggerTimestamp;
    }

    public void setAppCacheData(String appCacheData) {
        this.appCacheData = appCacheData;
    }

    /**
     * These setters replace whole values first parsed from the response. None copies or checks its
     * argument, and each stores null as given.
     */
    public void setCartBillSummaryV2Data(CartBillSummaryV2Data cartBillSummaryV2Data) {
        this.cartBillSummaryV2Data = cartBillSummaryV2Data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGoldV2Data(PlanWidgetSnippetDataType4 goldV2Data) {
        this.goldV2Data = goldV2Data;
    }

    public void setHeaderData(CartHeaderItemData.Container headerData) {
        this.headerData = headerData;
    }

    /**
     * Replaces the whole list of unavailable items. It does not merge with the entries already
     * parsed.
     */
    public void setItemsNotAvailable(List<NonAvailableOrderItem.Container> itemsNotAvailable) {
        this.itemsNotAvailable = itemsNotAvailable;
    }

    public void setNavigationHeaderData(NavigationHeaderData navigationHeaderData) {
        this.navigationHeaderData = navigationHeaderData;
    }

    public void setOfferData(PromoCodeOfferData offerData) {
        this.offerData = offerData;
    }

    public void setPromoCartData(PromoCartData promoCartData) {
        this.promoCartData = promoCartData;
    }

    public void setPromoCodeDetails(PromoCodeDetails promoCodeDetails) {
        this.promoCodeDetails = promoCodeDetails;
    }

    /**
     * Overwrites the config parsed from "saved_cart_config". getSavedCartConfig then returns the
     * new reference.
     */
    public void setSavedCartConfig(SavedCartConfig savedCartConfig) {
        this.savedCartConfig = savedCartConfig;
    }
}
