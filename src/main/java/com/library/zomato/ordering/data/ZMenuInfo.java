/*
 * Holds one restaurant menu response: Gson fills the @SerializedName fields from JSON, and a
 * second group of fields with no JSON key holds unwrapped models set through setters. The
 * no-argument constructor seeds defaults such as empty lists, fresh helper objects and one cart
 * category with id 0. Gson builds instances through that constructor, so the defaults remain for
 * every key the JSON leaves out. Many server flags are ints that getters treat as true only when
 * they equal 1, and the boolean setters write back 1 or 0. clone() starts from a shallow copy and
 * then re-clones a fixed set of lists and nested objects, so every other field stays shared with
 * the original.
 */
package com.library.zomato.ordering.data;

import android.support.v4.media.d;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.dine.DineRunningOrderData;
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig;
import com.library.zomato.ordering.data.social.SocialButton;
import com.library.zomato.ordering.db.SavedCartIdentifier;
import com.library.zomato.ordering.fab.MenuFabButtonData;
import com.library.zomato.ordering.menucart.gold.data.OrderGoldData;
import com.library.zomato.ordering.menucart.helpers.MenuOfflineSearchConfig;
import com.library.zomato.ordering.menucart.models.CallServerData;
import com.library.zomato.ordering.menucart.models.CheckoutButtonData;
import com.library.zomato.ordering.menucart.models.FreeDeliveryChargeData;
import com.library.zomato.ordering.menucart.models.LimitItemData;
import com.library.zomato.ordering.menucart.models.MenuReviewData;
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData;
import com.library.zomato.ordering.menucart.rv.data.SuperHitCardData;
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardData;
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.OfferItemSelectCardData;
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.android.locationkit.data.Place;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.commons.helpers.Strings;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CookInfoData;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SubRestaurantInfoData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.lib.data.action.AlertActionData;
import com.zomato.ui.lib.data.action.BlockerItemData;
import com.zomato.ui.lib.snippets.SnippetResponseData;
import com.zomato.zdatakit.common.Constants;
import com.zomato.zdatakit.restaurantModals.AgeLimitData;
import com.zomato.zdatakit.restaurantModals.ExtraDeliveryChargeBelowMinObject;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import com.zomato.restaurantkit.newRestaurant.data.Dish;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ZMenuInfo
 * <p>
 * Container class for deserialising menu data.
 */
public class ZMenuInfo implements Serializable, Cloneable {

    /**
     * Public boolean with no JSON annotation. isCurrencySuffix() and setIsCurrencySuffix() never
     * touch it; they read and write affix, so assigning this field alone does not change what
     * isCurrencySuffix() returns.
     */
    public boolean isCurrencySuffix;

    /**
     * One entry of the last_rating array. Its initialiser runs when Gson constructs each entry, so
     * an entry whose JSON has no rating key still reads RATING_STREAK_UNRATED_ORDERS rather than
     * null.
     */
    public static class LastRatingClass implements Serializable, Cloneable {
        /**
         * These are the only two rating codes this class declares, and lastRating defaults to the
         * first of them.
         */
        public static final String RATING_STREAK_UNRATED_ORDERS = "u";
        public static final String RATING_STREAK_REJECTED_ORDERS = "r";

        @Expose
        @SerializedName("rating")
        public String lastRating = RATING_STREAK_UNRATED_ORDERS;

        public String getLastRating() {
            return lastRating;
        }

        /**
         * Stores any string as given, including null or a code other than the two declared above;
         * nothing here checks the value.
         */
        public void setLastRating(String lastRating) {
            this.lastRating = lastRating;
        }
    }

    /**
     * Wraps a ZMenuInfo under the express_restaurants key. menuInfo starts as a fresh ZMenuInfo
     * carrying all the constructor defaults, so getMenuInfo() returns an object rather than null
     * when the key is missing.
     */
    public static class ExpressMenuInfoContainer implements Serializable, Cloneable {

        @Expose
        @SerializedName("express_restaurants")
        public ZMenuInfo menuInfo = new ZMenuInfo();

        /**
         * Object.clone copies fields shallowly, so the copy and the original point at the same
         * ZMenuInfo, and a change made through either menuInfo reference shows in both.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return new Object();
            }
        }

        public ZMenuInfo getMenuInfo() {
            return menuInfo;
        }

        public void setMenuInfo(ZMenuInfo menuInfo) {
            this.menuInfo = menuInfo;
        }
    }

    /**
     * Field initialisers run before this body, so cartCategories already holds an empty list when
     * the default category is added. Several assignments here repeat an initialiser's value.
     * Because Gson calls this constructor before it writes JSON values, each default stays in
     * place unless the response carries its key.
     */
    public ZMenuInfo() {
        // Seeds cartCategories with one CartCategory whose id is 0. A freshly built instance
        // therefore reports getCartCategories().size() == 1, not 0, until setCartCategories()
        // replaces the list.
        CartCategory cartCategory = new CartCategory();
        cartCategory.setCategoryId(0);
        cartCategories.add(cartCategory);
        minDeliveryAmount = 0;
        extraDeliveryChargeAmount = 0;
        freeDeliveryChargeData = new FreeDeliveryChargeData();
        alwaysApplyDeliveryCharges = 0;
        extraDeliveryChargeBelowMin = new ExtraDeliveryChargeBelowMinObject();
        // The container lists start empty rather than null, so getters such as
        // getChargeContainers() and getMenuContainers() can be iterated on an instance whose JSON
        // omitted those keys.
        chargeContainers = new ArrayList<>();
        itemContainers = new ArrayList<>();
        taxContainers = new ArrayList<>();
        menuContainers = new ArrayList<>();
        menuTabContainers = new ArrayList<>();
        // heroRailData, preOrderInfo, callServerData, checkoutButtonData, menuOfflineSearchConfig
        // and menuSearchData each start as a new object, so their getters return non-null on a
        // default instance.
        heroRailData = new HeroRailData();
        preOrderInfo = new PreOrderInfo();
        topSnippets = new ArrayList<>();
        bottomSnippets = new ArrayList<>();
        footerSnippets = new ArrayList<>();
        // Setting 1 makes getShowItemsFilter() and isShowVegFilter() true and isShowEggFilter()
        // false by default. This assignment bypasses validItemFilterOrDefault().
        showItemsFilter = 1;
        itemsFilterDisplayString = "";
        noItemsFilterDisplayString = "";
        itemsFilterDisplayStringTextColor = "";
        itemsFilterApplied = 0;
        // An empty array rather than null, so getItemTags().length is 0 on a default instance.
        itemTags = new int[0];
        o2PaymentOptionsDisplay = "";
        referenceMenuContainers = new ArrayList<>();
        referenceMenus = new ArrayList<>();
        isTreatsUserSubscribed = false;
        isRestaurantTreatsMember = 0;
        treatsStringForInterstitial = "";
        treatsIconForInterstitial = "";
        taxDisplayString = "";
        isPinRequired = 0;
        foodTags = new ArrayList<>();
        callServerData = new CallServerData();
        limits = new ArrayList<>();
        checkoutButtonData = new CheckoutButtonData();
        offers = new ArrayList<>();
        shouldShowSavedCart = false;
        // unavailableItemsBottomSheetData, searchAutoSuggestion, savedCartAerobarData,
        // socialOnBoardingAnimation, interstitialConfigData, multiMediaIdentifier and
        // errorStateData are explicitly null. Their getters return null whenever the JSON leaves
        // the key out.
        unavailableItemsBottomSheetData = null;
        templateConfig = new ArrayList<>();
        blockerItems = new ArrayList<>();
        // A cart identifier is present by default: O2_CART unless the JSON's saved_cart_identifier
        // supplies another value.
        savedCartIdentifier = SavedCartIdentifier.O2_CART;
        shouldFilterCustomisations = false;
        searchAutoSuggestion = null;
        menuOfflineSearchConfig = new MenuOfflineSearchConfig();
        minimumOrderValues = new ArrayList<>();
        hideCheckoutButtonMessage = false;
        hidePromoButtonOnMenu = false;
        savedCartAerobarData = null;
        socialOnBoardingAnimation = null;
        interstitialConfigData = null;
        customizationSnippets = new ArrayList<>();
        multiMediaIdentifier = null;
        savedQueryParams = new ArrayList<>();
        subResInfo = new ArrayList<>();
        cookInfoData = new ArrayList<>();
        menuSearchData = new MenuSearchData();
        errorStateData = null;
        shouldHideDefaultErrorState = false;
    }

    @Expose
    @SerializedName("user")
    public User user;

    /**
     * taxes and charges have no JSON key. The response's tax and charge lists arrive in
     * taxContainers and chargeContainers, while these two lists hold ZMenuTax and ZMenuCharge
     * values stored through setTaxes() and setCharges(); clone() passes both through
     * ZUtil.cloneList.
     */
    private ArrayList<ZMenuTax> taxes = new ArrayList<>();
    private ArrayList<ZMenuCharge> charges = new ArrayList<>();
    /**
     * Has no initialiser and is not set in the constructor, so getModifierGroups() returns null
     * when modifier_groups is absent from the JSON.
     */
    @Expose
    @SerializedName("modifier_groups")
    private ArrayList<ZMenuGroup.Container> modifierGroups;

    /**
     * Holds the seeded id-0 category from the constructor; the JSON cart_category_mapping data
     * lands in cartCategoriesContainers instead.
     */
    public ArrayList<CartCategory> cartCategories = new ArrayList<>();
    /**
     * Has no JSON key, no initialiser and no constructor default, so it stays null until
     * setDeliverySubzones() runs. The delivery_subzones JSON fills deliverySubzoneContainers.
     */
    public ArrayList<ZLocation> deliverySubzones;
    @Expose
    @SerializedName("cart_category_mapping")
    public ArrayList<CartCategory.cartCategoryContainer> cartCategoriesContainers = new ArrayList<>();

    @Expose
    @SerializedName("place")
    public Place place;
    /**
     * Defaults to 0. setStatus() stores any int without checking it.
     */
    @Expose
    @SerializedName("status")
    public int status = 0;
    /**
     * Unlike most int flags in this class, acceptsLoyalty is returned raw by getAcceptsLoyalty(),
     * so callers receive the server's number rather than a boolean.
     */
    @Expose
    @SerializedName("accepts_loyalty")
    public int acceptsLoyalty;
    /**
     * Counts as true only when it is exactly 1. A JSON value of 2 makes hasOnlinePayment() return
     * false, and setHasOnlinePayment() only ever writes 1 or 0.
     */
    @Expose
    @SerializedName("accepts_online_payment")
    public int hasOnlinePayment = 0;
    /**
     * Follows the same rule as hasOnlinePayment: isShowOnlinePaymentText() compares with 1.
     */
    @Expose
    @SerializedName("show_online_payment_text")
    public int showOnlinePaymentText = 0;
    /**
     * A JSON boolean under should_add_payment_to_list, read through getPaymentTestFlag(). It is
     * independent of hasOnlinePayment.
     */
    @Expose
    @SerializedName("should_add_payment_to_list")
    private boolean paymentTestFlag = false;
    /**
     * currencyCode (currency_code) and currency (currency) are separate JSON keys.
     * getCurrencyCode() returns this field, and getCurrency() returns the other one.
     */
    @Expose
    @SerializedName("currency_code")
    public String currencyCode;

    @Expose
    @SerializedName("promos_on_menu")
    private PromosOnMenu promosOnMenu;

    @Expose
    @SerializedName("bottom_buttons")
    private BottomButtons bottomButtons;

    @Expose
    @SerializedName("bottom_sticky_text")
    private BottomStickyText bottomStickyText;

    /**
     * Public and nullable. clone() gives the copy its own Restaurant through Restaurant.clone()
     * when this field is non-null, and getFakeReviewsHeaderBanner() dereferences it without a
     * check.
     */
    @Expose
    @SerializedName("restaurant")
    public Restaurant restaurant;

    @Expose
    @SerializedName("age_limit_data")
    public AgeLimitData ageLimitData;

    /**
     * Stored as an int because that is how the JSON carries it. isIvrVerificationFlag() is true
     * only for 1, and setIvrVerificationFlag() writes 1 or 0.
     */
    @Expose
    @SerializedName("ivr_verification_flag")
    public int ivrVerificationFlag;
    @Expose
    @SerializedName("dineout_running_order")
    public DineRunningOrderData dineRunningOrderData;

    /**
     * hasDeliveryMode, hasLogistics, showDeliveryMode and hasPickupMode all follow the
     * 1-means-true rule. hasDeliveryMode(), isHasLogistics(), isShowDeliveryModeScreen() and
     * hasPickupMode() compare with 1, so a JSON value of 0, 2 or a missing key all read as false.
     */
    @Expose
    @SerializedName("has_delivery_mode")
    public int hasDeliveryMode;
    @Expose
    @SerializedName("has_logistics")
    public int hasLogistics;
    @Expose
    @SerializedName("show_delivery_mode_screen")
    public int showDeliveryMode;
    @Expose
    @SerializedName("has_pickup_mode")
    public int hasPickupMode;
    /**
     * deliveryStartTime and deliveryEndTime default to empty strings rather than null when the
     * JSON omits them, but their setters accept null.
     */
    @Expose
    @SerializedName("delivery_start_time")
    public String deliveryStartTime = "";
    @Expose
    @SerializedName("delivery_end_time")
    public String deliveryEndTime = "";

    @Expose
    @SerializedName("current_commission")
    public float currentCommission;
    /**
     * Defaults to an empty string. It is plain data: nothing in this class checks it against
     * hasDeliveryMode or hasPickupMode.
     */
    @Expose
    @SerializedName("preferred_delivery_mode")
    public String preferredMode = "";

    /**
     * Defaults to 0 when the JSON has no city_id.
     */
    @Expose
    @SerializedName("city_id")
    public int cityId = 0;

    /**
     * Starts empty. clone() passes it through ZUtil.cloneList, so it is one of the lists the copy
     * does not simply share.
     */
    @Expose
    @SerializedName("recommended_items")
    public ArrayList<Dish> menuRecommendedDishes = new ArrayList<>();
    /**
     * menuTabs, menus and items have no JSON key; their JSON forms arrive as menuTabContainers,
     * menuContainers and itemContainers. clone() re-clones menuTabs and items but not menus, so a
     * copy shares the original's menus list.
     */
    private ArrayList<ZMenuTab> menuTabs = new ArrayList<>();
    private ArrayList<ZMenu> menus = new ArrayList<>();
    private ArrayList<ZMenuItem> items = new ArrayList<>();
    /**
     * Both this field and userSelectedAddress come from JSON. clone() clones only
     * userSelectedAddress, so the delivery_location object stays shared between a copy and its
     * original.
     */
    @Expose
    @SerializedName("delivery_location")
    private ZomatoLocation userDeliverySubzone;
    @Expose
    @SerializedName("address")
    private UserAddress userSelectedAddress;
    /**
     * The JSON form of the delivery subzones. It starts empty and is separate from the unannotated
     * deliverySubzones list.
     */
    @Expose
    @SerializedName("delivery_subzones")
    public ArrayList<ZLocation.OrderContainer> deliverySubzoneContainers = new ArrayList<>();
    /**
     * The type name BoomarkRequestConfig is used as declared. This field is null when
     * bookmark_request_config is absent and is not cloned by clone().
     */
    @Expose
    @SerializedName("bookmark_request_config")
    private BoomarkRequestConfig bookmarkRequestConfig;

    /**
     * Cloned through BaseOfferData.clone() when non-null, so a copy gets its own offer object.
     */
    @Expose
    @SerializedName("offer")
    private BaseOfferData offerData;

    /**
     * These two plain booleans are returned as given; there is no int-to-boolean conversion here.
     */
    @Expose
    @SerializedName("menu_item_carousel_enabled")
    public boolean menuItemCarouselEnabled;

    @Expose
    @SerializedName("menu_item_carousel_autoscroll_enabled")
    public boolean menuItemCarouselAutoScrollEnabled;

    @Expose
    @SerializedName("item_assets")
    private ItemAssetsData itemAssetsData;

    @Expose
    @SerializedName("auto_scroll_to_section")
    private AutoScrollToSection autoScrollToSection;

    /**
     * Has no initialiser; the constructor sets it to an empty list. clone() does not re-clone it,
     * so the copy shares it.
     */
    @Expose
    @SerializedName("full_item_list")
    public ArrayList<ZMenuItem.Container> itemContainers;

    public ZomatoLocation getUserDeliverySubzone() {
        return userDeliverySubzone;
    }

    public boolean getPaymentTestFlag() {
        return paymentTestFlag;
    }

    public String getPreferredMode() {
        return preferredMode;
    }

    public DineRunningOrderData getDineRunningOrderData() {
        return dineRunningOrderData;
    }

    public PromosOnMenu getPromosOnMenu() {
        return promosOnMenu;
    }

    public BottomButtons getBottomButtons() {
        return bottomButtons;
    }

    public BottomStickyText getBottomStickyText() {
        return bottomStickyText;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this object; the other list getters in this class work the same way.
     */
    public ArrayList<ZMenuCharge> getCharges() {
        return charges;
    }

    /**
     * Stores the reference as given, null included; getTaxes() then returns that same list.
     */
    public void setTaxes(ArrayList<ZMenuTax> taxes) {
        this.taxes = taxes;
    }

    public void setCharges(ArrayList<ZMenuCharge> charges) {
        this.charges = charges;
    }

    /**
     * Reads the acceptance_rate string, which defaults to an empty string.
     */
    public String getAcceptanceRate() {
        return acceptanceRate;
    }

    public void setAcceptanceRate(String acceptanceRate) {
        this.acceptanceRate = acceptanceRate;
    }

    public ArrayList<CartCategory> getCartCategories() {
        return cartCategories;
    }

    public ArrayList<ZMenuCharge.Container> getChargeContainers() {
        return chargeContainers;
    }

    public ArrayList<ZMenuTax.Container> getTaxContainers() {
        return taxContainers;
    }

    public void setCartCategoriesContainers(ArrayList<CartCategory.cartCategoryContainer> cartCategoriesContainers) {
        this.cartCategoriesContainers = cartCategoriesContainers;
    }

    public void setCartCategories(ArrayList<CartCategory> cartCategories) {
        this.cartCategories = cartCategories;
    }

    public ArrayList<CartCategory.cartCategoryContainer> getCartCategoriesContainers() {
        return cartCategoriesContainers;
    }

    public ArrayList<ZLocation> getDeliverySubzones() {
        return deliverySubzones;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Returns deliveryRating, which Gson fills from delivery_rating and which defaults to 0 for a
     * float field.
     */
    public float getDeliveryRating() {
        return deliveryRating;
    }

    /**
     * A float that is 0 when the JSON omits average_delivery_time; avgPickupTime below follows the
     * same rule.
     */
    @Expose
    @SerializedName("average_delivery_time")
    public float avgDeliveryTime;

    public float getAvgDeliveryTime() {
        return avgDeliveryTime;
    }

    @Expose
    @SerializedName("average_pickup_time")
    public float avgPickupTime;

    /**
     * The JSON menus list. The constructor makes it empty, and clone() leaves it shared.
     */
    @Expose
    @SerializedName("menus")
    public ArrayList<ZMenu.Container> menuContainers;

    public float getAvgPickupTime() {
        return avgPickupTime;
    }

    /**
     * The JSON menu_tabs list. The unwrapped ZMenuTab values live separately in menuTabs.
     */
    @Expose
    @SerializedName("menu_tabs")
    public ArrayList<ZMenuTab.Container> menuTabContainers;

    /**
     * A double that reads 0.0 when the JSON has no delivery_charge.
     */
    @Expose
    @SerializedName("delivery_charge")
    public double deliveryCharge;

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    /**
     * includeVat has no JSON key, so only setIncludeVat() changes it from its false default.
     */
    public boolean isIncludeVat() {
        return includeVat;
    }

    public void setIncludeVat(boolean includeVat) {
        this.includeVat = includeVat;
    }

    /**
     * Returns serviceTax, which comes from JSON service_tax and defaults to 0.0. It is independent
     * of the includeServiceTax flag.
     */
    public double getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(double serviceTax) {
        this.serviceTax = serviceTax;
    }

    @Expose
    @SerializedName("service_charge")
    public double serviceCharge;

    public double getServiceCharge() {
        return serviceCharge;
    }

    /**
     * Returns minOrder from min_order; setMinOrder() stores any double, including negatives.
     */
    public double getMinOrder() {
        return minOrder;
    }

    @Expose
    @SerializedName("min_order")
    public double minOrder;

    @Expose
    @SerializedName("extra_charge_min_order")
    public double extraChargeMinOrder;

    /**
     * True only when acceptBelowMinOrder is exactly 1. The field is public, so a direct write of 2
     * makes this return false even though the value is non-zero.
     */
    public boolean isAcceptBelowMinOrder() {
        return acceptBelowMinOrder == 1;
    }

    public double getExtraChargeMinOrder() {
        return extraChargeMinOrder;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Defaults to "prefix". isCurrencySuffix() treats only the exact string "suffix" as true, so
     * "Suffix", null or any other text reads as false.
     */
    @Expose
    @SerializedName("currency_affix")
    public String affix = "prefix";

    /**
     * Defaults to an empty string, which is what getCurrency() returns when the JSON omits
     * currency.
     */
    @Expose
    @SerializedName("currency")
    public String currency = "";

    /**
     * Returns the unwrapped menus list. Because clone() does not re-clone this field, a copy and
     * its original return the same list.
     */
    public ArrayList<ZMenu> getMenus() {
        return menus;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    /**
     * Pairs the JSON slots list (preOrderSlotContainers) with an unannotated preOrderSlots list
     * set through setPreOrderSlots(). Both lists and the text start non-null, so a PreOrderInfo
     * built by Gson without those keys still gives empty values.
     */
    public static class PreOrderInfo implements Serializable, Cloneable {

        @Expose
        @SerializedName("text")
        private String text = "";

        @Expose
        @SerializedName("slots")
        private ArrayList<PreOrderSlot.Container> preOrderSlotContainers = new ArrayList<>();

        private ArrayList<PreOrderSlot> preOrderSlots = new ArrayList<>();

        public ArrayList<PreOrderSlot.Container> getPreOrderSlotContainers() {
            return preOrderSlotContainers;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ArrayList<PreOrderSlot> getPreOrderSlots() {
            return preOrderSlots;
        }

        public void setPreOrderSlots(ArrayList<PreOrderSlot> preOrderSlots) {
            this.preOrderSlots = preOrderSlots;
        }

    }

    /**
     * The constructor gives a new PreOrderInfo, so getPreOrderInfo() is non-null by default.
     * clone() does not clone it, so a copy shares the same PreOrderInfo.
     */
    @Expose
    @SerializedName("preorder_info")
    private PreOrderInfo preOrderInfo;

    /**
     * topSnippets, bottomSnippets and footerSnippets start as empty lists from the constructor and
     * are shared with any clone.
     */
    @Expose
    @SerializedName("top_snippets")
    public List<SnippetResponseData> topSnippets;

    @Expose
    @SerializedName("bottom_snippets")
    public List<SnippetResponseData> bottomSnippets;

    /**
     * Cloned through HeaderData.clone() in clone() when non-null; it is null whenever header_data
     * is absent.
     */
    @Expose
    @SerializedName("header_data")
    private HeaderData headerData;

    @Expose
    @SerializedName("customisation_config")
    private CustomisationConfig customisationConfig;

    @Expose
    @SerializedName("footer_snippets")
    public List<SnippetResponseData> footerSnippets;

    public HeaderData getHeaderData() {
        return headerData;
    }

    public void setHeaderData(HeaderData headerData) {
        this.headerData = headerData;
    }

    public PreOrderInfo getPreOrderInfo() {
        return preOrderInfo;
    }

    public List<SnippetResponseData> getTopSnippets() {
        return topSnippets;
    }

    public List<SnippetResponseData> getBottomSnippets() {
        return bottomSnippets;
    }

    /**
     * Gson writes this field directly, so a value from JSON skips validItemFilterOrDefault(). Only
     * setShowItemsFilter() applies the SUPPORTED_IDS check.
     */
    @Expose
    @SerializedName("show_items_filter")
    private int showItemsFilter = 1;

    @Expose
    @SerializedName("items_filter_display_string")
    private String itemsFilterDisplayString = "";

    @Expose
    @SerializedName("no_items_filter_display_string")
    private String noItemsFilterDisplayString = "";

    @Expose
    @SerializedName("items_filter_display_string_text_color")
    private String itemsFilterDisplayStringTextColor = "";

    /**
     * Uses the same test as isShowVegFilter(): both return true exactly when showItemsFilter is 1.
     */
    public boolean getShowItemsFilter() {
        return showItemsFilter == 1;
    }

    public boolean isShowVegFilter() {
        return showItemsFilter == 1;
    }

    /**
     * For example, showItemsFilter 24 makes this true while getShowItemsFilter() and
     * isShowVegFilter() return false. A value such as 5, or 0, makes all three return false.
     */
    public boolean isShowEggFilter() {
        return showItemsFilter == 24;
    }

    /**
     * Compares with 1 only, so any other applied filter value, including 24, reads as false here.
     */
    public boolean isItemsFilterApplied() {
        return itemsFilterApplied == 1;
    }

    public int[] getItemTags() {
        return itemTags;
    }

    // Unknown filter values fall back to 1.
    private int validItemFilterOrDefault(int itemFilterApplied) {
        // Membership in Constants.SUPPORTED_IDS decides the result. If 24 is in that set, 24
        // passes unchanged, while a value absent from it, such as -1, comes back as 1.
        return Constants.SUPPORTED_IDS.contains(itemFilterApplied) ? itemFilterApplied : 1;
    }

    /**
     * An unsupported input is stored as 1, so getShowItemsFilter() becomes true rather than false.
     */
    public void setShowItemsFilter(int showItemsFilter) {
        this.showItemsFilter = validItemFilterOrDefault(showItemsFilter);
    }

    /**
     * Uses the same fallback: an unsupported value becomes 1, which makes isItemsFilterApplied()
     * return true.
     */
    public void setItemsFilterApplied(int itemsFilterApplied) {
        this.itemsFilterApplied = validItemFilterOrDefault(itemsFilterApplied);
    }

    /**
     * Has no initialiser; the constructor sets it to 0, so isItemsFilterApplied() starts false.
     */
    @Expose
    @SerializedName("items_filter_applied")
    private int itemsFilterApplied;

    /**
     * The constructor gives an empty array. setItemTags() stores its argument unchecked, so a
     * caller can put null back.
     */
    @Expose
    @SerializedName("item_tags")
    private int[] itemTags;

    public void setO2PaymentOptionsDisplay(String o2PaymentOptionsDisplay) {
        this.o2PaymentOptionsDisplay = o2PaymentOptionsDisplay;
    }

    /**
     * Defaults to an empty string from the constructor and is null only if a caller passes null to
     * setO2PaymentOptionsDisplay().
     */
    @Expose
    @SerializedName("o2_payment_options_display")
    private String o2PaymentOptionsDisplay;

    /**
     * referenceMenuContainers holds the JSON reference_menus list, and referenceMenus holds the
     * unwrapped ZMenu values set through setReferenceMenus(). The constructor starts both as empty
     * lists.
     */
    @Expose
    @SerializedName("reference_menus")
    private ArrayList<ZMenu.Container> referenceMenuContainers;
    private ArrayList<ZMenu> referenceMenus;

    /**
     * Starts empty. clone() passes offers through ZUtil.cloneList, whereas additionalOffers is
     * left shared.
     */
    @Expose
    @SerializedName("offers")
    private ArrayList<Offer> offers;

    public String getO2PaymentOptionsDisplay() {
        return o2PaymentOptionsDisplay;
    }

    public String getItemsFilterDisplayString() {
        return itemsFilterDisplayString;
    }

    public void setItemsFilterDisplayString(final String itemsFilterDisplayString) {
        this.itemsFilterDisplayString = itemsFilterDisplayString;
    }

    public String getNoItemsFilterDisplayString() {
        return noItemsFilterDisplayString;
    }

    public void setNoItemsFilterDisplayString(final String noItemsFilterDisplayString) {
        this.noItemsFilterDisplayString = noItemsFilterDisplayString;
    }

    public String getItemsFilterDisplayStringTextColor() {
        return itemsFilterDisplayStringTextColor;
    }

    public void setItemsFilterDisplayStringTextColor(final String itemsFilterDisplayStringTextColor) {
        this.itemsFilterDisplayStringTextColor = itemsFilterDisplayStringTextColor;
    }

    public void setReferenceMenus(ArrayList<ZMenu> referenceMenus) {
        this.referenceMenus = referenceMenus;
    }

    public ArrayList<ZMenu.Container> getReferenceMenuContainers() {
        return referenceMenuContainers;
    }

    public ArrayList<ZMenu> getReferenceMenus() {
        return referenceMenus;
    }

    public void setOffers(ArrayList<Offer> offers) {
        this.offers = offers;
    }

    public ArrayList<Offer> getOffers() {
        return offers;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public String getAffix() {
        return affix;
    }

    public ItemAssetsData getItemAssetsData() {
        return itemAssetsData;
    }

    /**
     * Returns flattenModifierGroups as read from JSON; it is false when the key is absent.
     */
    public boolean isFlattenModifierGroups() {
        return flattenModifierGroups;
    }

    public ArrayList<ZMenuItem> getItems() {
        return items;
    }

    public AutoScrollToSection getAutoScrollToSection() {
        return autoScrollToSection;
    }

    public void setItems(ArrayList<ZMenuItem> items) {
        this.items = items;
    }

    public ArrayList<ZMenuItem.Container> getItemContainers() {
        return itemContainers;
    }

    /**
     * Defaults to 0 and is changed only by JSON or setMinRestaurantRating().
     */
    @Expose
    @SerializedName("min_restaurant_rating")
    private double minRestaurantRating = 0;

    /**
     * followedUserContainers holds the JSON followed_users_with_min_rating list. followedUsers is
     * the unwrapped list that clone() passes through ZUtil.cloneList.
     */
    @Expose
    @SerializedName("followed_users_with_min_rating")
    private ArrayList<User.Container> followedUserContainers = new ArrayList<>();
    public ArrayList<User> followedUsers = new ArrayList<>();


    /**
     * porOrderItems has no JSON key, no initialiser and no constructor default, so this returns
     * null until setPorOrderItems() runs.
     */
    public ArrayList<OrderItem> getPorOrderItems() {
        return porOrderItems;
    }

    /**
     * Each element is a LastRatingClass whose rating defaults to RATING_STREAK_UNRATED_ORDERS. The
     * list itself starts empty.
     */
    @Expose
    @SerializedName("last_rating")
    public ArrayList<LastRatingClass> prevOrdersRating = new ArrayList<>();

    public void setMenuTabs(ArrayList<ZMenuTab> menuTabs) {
        this.menuTabs = menuTabs;
    }

    public ArrayList<LastRatingClass> getPrevOrdersRating() {
        return prevOrdersRating;
    }

    public ArrayList<ZMenuTab> getMenuTabs() {
        return menuTabs;
    }

    public boolean isZeroSubtotalAllowed() {
        return zeroSubtotalAllowed;
    }

    private ArrayList<OrderItem> porOrderItems;

    public boolean isItemImageExpandable() {
        return itemImageExpandable;
    }

    public boolean isIncludeServiceCharge() {
        return includeServiceCharge;
    }

    /**
     * True only when hasLogistics is 1; setHasLogistics() writes 1 or 0.
     */
    public boolean isHasLogistics() {
        return hasLogistics == 1;
    }

    public boolean isShowDeliveryModeScreen() {
        return showDeliveryMode == 1;
    }

    public boolean isShouldHideAddressBar() {
        return shouldHideAddressBar;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The constructor sets this to an empty list, so getMinimumOrderValues() is non-null unless
     * setMinimumOrderValues(null) is called.
     */
    @Expose
    @SerializedName("minimum_order_value")
    private List<MinimumOrderValue> minimumOrderValues;

    public List<MinimumOrderValue> getMinimumOrderValues() {
        return minimumOrderValues;
    }

    public void setMinimumOrderValues(List<MinimumOrderValue> minimumOrderValues) {
        this.minimumOrderValues = minimumOrderValues;
    }

    public void setItemContainers(ArrayList<ZMenuItem.Container> itemContainers) {
        this.itemContainers = itemContainers;
    }

    public float getCurrentCommission() {
        return currentCommission;
    }

    /**
     * True only when isPinRequired is exactly 1; setIsPinRequired() stores 1 or 0.
     */
    public boolean getIsPinRequired() {
        return ((isPinRequired == 1) ? true : false);
    }

    public void setPorOrderItems(ArrayList<OrderItem> porOrderItems) {
        this.porOrderItems = porOrderItems;
    }

    public String getServiceType() {
        return serviceType;
    }

    public AgeLimitData getAgeLimitData() {
        return ageLimitData;
    }

    public void setPrevOrdersRating(ArrayList<LastRatingClass> prevOrdersRating) {
        this.prevOrdersRating = prevOrdersRating;
    }

    /**
     * Returns the raw should_show_egg_flag int. It is unrelated to isShowEggFilter(), which tests
     * showItemsFilter against 24.
     */
    public int getShouldShowEggFlag() {
        return shouldShowEggFlag;
    }

    public void setMenuContainers(ArrayList<ZMenu.Container> menuContainers) {
        this.menuContainers = menuContainers;
    }

    public void setAgeLimitData(final AgeLimitData ageLimitData) {
        this.ageLimitData = ageLimitData;
    }

    public void setMenuTabContainers(ArrayList<ZMenuTab.Container> menuTabContainers) {
        this.menuTabContainers = menuTabContainers;
    }

    /**
     * Stores a boolean as the int form the JSON uses, so isIvrVerificationFlag() reads it back
     * unchanged.
     */
    public void setIvrVerificationFlag(boolean ivrVerificationFlag) {
        if (ivrVerificationFlag) {
            this.ivrVerificationFlag = 1;
        } else {
            this.ivrVerificationFlag = 0;
        }
    }

    /**
     * Starts from Object's shallow field copy, then replaces selected fields on the copy. Every
     * field not touched below, such as menus, menuContainers, the snippet lists, preOrderInfo and
     * cartItems, still refers to the same object as in the original, so a change through one shows
     * in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        try {
            // super.clone() returns an object of the runtime class, so the cast also holds for a
            // subclass instance.
            ZMenuInfo clonedMenuInfo = (ZMenuInfo) super.clone();
            // Each list is read from the copy, passed to ZUtil.cloneList and stored back through
            // its setter. Each call touches a different field, so their order has no effect on the
            // result.
            clonedMenuInfo.setMenuTabs(ZUtil.cloneList(clonedMenuInfo.getMenuTabs()));
            clonedMenuInfo.setItems(ZUtil.cloneList(clonedMenuInfo.getItems()));
            clonedMenuInfo.setDeliverySubzones(ZUtil.cloneList(clonedMenuInfo.getDeliverySubzones()));
            clonedMenuInfo.setTaxes(ZUtil.cloneList(clonedMenuInfo.getTaxes()));
            clonedMenuInfo.setCharges(ZUtil.cloneList(clonedMenuInfo.getCharges()));
            clonedMenuInfo.setCartCategories(ZUtil.cloneList(clonedMenuInfo.getCartCategories()));
            clonedMenuInfo.setFollowedUsers(ZUtil.cloneList(clonedMenuInfo.getFollowedUsers()));
            clonedMenuInfo.setMenuRecommendedDishes(ZUtil.cloneList(clonedMenuInfo.getMenuRecommendedDishes()));
            clonedMenuInfo.setFoodTags(ZUtil.cloneList(clonedMenuInfo.getFoodTags()));
            clonedMenuInfo.setLimits(ZUtil.cloneList(clonedMenuInfo.limits));
            clonedMenuInfo.setOffers(ZUtil.cloneList(clonedMenuInfo.getOffers()));
            // Each nested object is cloned only when non-null, because calling clone() on null
            // would throw NullPointerException; a null field stays null on the copy. Each cast
            // assumes that type's clone() returns its own class.
            if (clonedMenuInfo.getRestaurant() != null) {
                clonedMenuInfo.setRestaurant((Restaurant) (clonedMenuInfo.getRestaurant().clone()));
            }
            if (clonedMenuInfo.getUser() != null) {
                clonedMenuInfo.setUser((User) (clonedMenuInfo.getUser().clone()));
            }
            if (clonedMenuInfo.getUserSelectedAddress() != null) {
                clonedMenuInfo.setUserSelectedAddress((UserAddress) (clonedMenuInfo.getUserSelectedAddress().clone()));
            }
            if (clonedMenuInfo.getExtraDeliveryChargeBelowMin() != null) {
                clonedMenuInfo.setExtraDeliveryChargeBelowMin((ExtraDeliveryChargeBelowMinObject) (clonedMenuInfo.getExtraDeliveryChargeBelowMin().clone()));
            }
            if (clonedMenuInfo.getHeaderData() != null) {
                clonedMenuInfo.setHeaderData((HeaderData) (clonedMenuInfo.getHeaderData().clone()));
            }
            if (clonedMenuInfo.getCheckoutButtonData() != null) {
                clonedMenuInfo.setCheckoutButtonData((CheckoutButtonData) (clonedMenuInfo.getCheckoutButtonData().clone()));
            }
            if (clonedMenuInfo.getOfferData() != null) {
                clonedMenuInfo.setOfferData((BaseOfferData) (clonedMenuInfo.getOfferData().clone()));
            }
            if (clonedMenuInfo.getPreviousOrderRailData() != null) {
                clonedMenuInfo.setPreviousOrderRailData((PreviousOrderRailData) (clonedMenuInfo.getPreviousOrderRailData().clone()));
            }
            if (clonedMenuInfo.getItemsCardData() != null) {
                clonedMenuInfo.setItemsCardData((ItemsCardData) (clonedMenuInfo.getItemsCardData().clone()));
            }
            if (clonedMenuInfo.getMenuColorConfig() != null) {
                clonedMenuInfo.setMenuColorConfig((MenuColorConfig) (clonedMenuInfo.getMenuColorConfig().clone()));
            }
            if (clonedMenuInfo.getBlockerItems() != null) {
                clonedMenuInfo.setBlockerItems(clonedMenuInfo.getBlockerItems());
            }
            if (clonedMenuInfo.getMinimumOrderValues() != null) {
                clonedMenuInfo.setMinimumOrderValues(clonedMenuInfo.getMinimumOrderValues());
            }
            clonedMenuInfo.setInterstitialConfigData(clonedMenuInfo.getInterstitialConfigData());
            clonedMenuInfo.setMultiMediaIdentifier(clonedMenuInfo.getMultiMediaIdentifier());
            return clonedMenuInfo;
        } catch (CloneNotSupportedException exception) {
            return d.f(exception);
        }
    }

    /**
     * Declared as an int to match the JSON. setAcceptBelowMinOrder() writes 1 or 0, and
     * isAcceptBelowMinOrder() compares with 1.
     */
    @Expose
    @SerializedName("accept_below_min_order")
    public int acceptBelowMinOrder = 0;

    @Expose
    @SerializedName("cart_cache_config")
    private CartCacheConfig cartCacheConfig;

    public CartCacheConfig getCartCacheConfig() {
        return cartCacheConfig;
    }

    /**
     * Read through getCartItemsToKeep() and written through setCartItems(). clone() leaves it
     * shared even though previousOrderRailData, which has the same type, is cloned.
     */
    @Expose
    @SerializedName("cart_item_data")
    private PreviousOrderRailData cartItems;

    public PreviousOrderRailData getCartItemsToKeep() {
        return cartItems;
    }

    /**
     * Defaults to an empty string from the constructor.
     */
    @Expose
    @SerializedName("tax_display_string")
    private String taxDisplayString;

    /**
     * An int from JSON, read through getIsPinRequired() as 1-means-true.
     */
    @Expose
    @SerializedName("is_pin_required")
    private int isPinRequired;

    /**
     * Starts empty and is passed through ZUtil.cloneList in clone().
     */
    @Expose
    @SerializedName("tags")
    private ArrayList<FoodTag> foodTags;

    @Expose
    @SerializedName("call_server_data")
    private CallServerData callServerData;

    /**
     * eggFilterName, healthyFilterName and vegFilterName have no initialiser and no constructor
     * default, so each is null when its key is missing.
     */
    @Expose
    @SerializedName("egg_filter_name")
    private String eggFilterName;

    @Expose
    @SerializedName("healthy_filter_name")
    private String healthyFilterName;

    @Expose
    @SerializedName("veg_filter_name")
    private String vegFilterName;

    /**
     * shouldShowEggFlag, shouldEnableHealthToggle and shouldShowHealthToggle are returned as raw
     * ints by their getters, with no comparison to 1, so callers decide how to read them.
     */
    @Expose
    @SerializedName("should_show_egg_flag")
    private int shouldShowEggFlag;

    @Expose
    @SerializedName("should_enable_health_toggle")
    private int shouldEnableHealthToggle;

    @Expose
    @SerializedName("should_show_health_toggle")
    private int shouldShowHealthToggle;

    /**
     * The constructor gives a new FreeDeliveryChargeData, so getFreeDeliveryChargeData() is
     * non-null unless the setter receives null.
     */
    @Expose
    @SerializedName("free_delivery_charge_data")
    private FreeDeliveryChargeData freeDeliveryChargeData;

    public void setFreeDeliveryChargeData(FreeDeliveryChargeData data) {
        this.freeDeliveryChargeData = data;
    }

    public FreeDeliveryChargeData getFreeDeliveryChargeData() {
        return this.freeDeliveryChargeData;
    }

    /**
     * The constructor sets 0. isAlwaysApplyDeliveryCharges() compares with 1, and
     * setAlwaysApplyDeliveryCharges() writes 1 or 0.
     */
    @Expose
    @SerializedName("always_apply_delivery_charges")
    private int alwaysApplyDeliveryCharges;

    /**
     * minDeliveryAmount and extraDeliveryChargeAmount both start at 0 from the constructor and are
     * stored unchecked by their setters.
     */
    @Expose
    @SerializedName("min_delivery_amount")
    private double minDeliveryAmount;

    @Expose
    @SerializedName("extra_delivery_charge_amount")
    private double extraDeliveryChargeAmount;

    /**
     * The constructor creates an empty ExtraDeliveryChargeBelowMinObject. clone() gives the copy
     * its own instance through that object's clone() when the field is non-null.
     */
    @Expose
    @SerializedName("extra_delivery_charge")
    private ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin;

    /**
     * Returns shouldExpandCustomisationDescription, the JSON
     * should_expand_customisation_description boolean.
     */
    public boolean getShouldExpandCustomisationDesc() {
        return shouldExpandCustomisationDescription;
    }

    public void setExtraChargeMinOrder(double extraChargeMinOrder) {
        this.extraChargeMinOrder = extraChargeMinOrder;
    }

    public void setExtraDeliveryChargeBelowMin(ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin) {
        this.extraDeliveryChargeBelowMin = extraDeliveryChargeBelowMin;
    }

    public void setMinOrder(double minOrder) {
        this.minOrder = minOrder;
    }

    /**
     * True only for 1, so a JSON value of 2 reads as false.
     */
    public boolean isAlwaysApplyDeliveryCharges() {
        return alwaysApplyDeliveryCharges == 1;
    }

    public void setAlwaysApplyDeliveryCharges(boolean alwaysApplyDeliveryCharges) {
        if (alwaysApplyDeliveryCharges) {
            this.alwaysApplyDeliveryCharges = 1;
        } else {
            this.alwaysApplyDeliveryCharges = 0;
        }
    }

    public void setAcceptBelowMinOrder(boolean acceptBelowMinOrder) {
        if (acceptBelowMinOrder) {
            this.acceptBelowMinOrder = 1;
        } else {
            this.acceptBelowMinOrder = 0;
        }
    }

    public double getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(double minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    public double getExtraDeliveryChargeAmount() {
        return extraDeliveryChargeAmount;
    }

    public void setExtraDeliveryChargeAmount(double extraDeliveryChargeAmount) {
        this.extraDeliveryChargeAmount = extraDeliveryChargeAmount;
    }

    /**
     * The constructor sets this to an empty list; getSavedQueryParams() returns that same list.
     */
    @Expose
    @SerializedName("saved_query_params")
    private ArrayList<String> savedQueryParams;

    public void setMinRestaurantRating(double minRestaurantRating) {
        this.minRestaurantRating = minRestaurantRating;
    }

    /**
     * Returns the raw should_hide_photo_review int; shouldHideRating and shouldHideCuisine are
     * returned the same way.
     */
    public int getShouldHidePhotoReview() {
        return shouldHidePhotoReview;
    }

    @Expose
    @SerializedName("should_hide_photo_review")
    private int shouldHidePhotoReview;

    @Expose
    @SerializedName("should_hide_rating")
    private int shouldHideRating;

    public int getShouldHideCuisine() {
        return shouldHideCuisine;
    }

    @Expose
    @SerializedName("should_hide_cuisine")
    private int shouldHideCuisine;

    public int getShouldShowHealthToggle() {
        return shouldShowHealthToggle;
    }

    /**
     * Has no constructor default and is not cloned, so a copy shares this object or both hold
     * null.
     */
    @Expose
    @SerializedName("superhit_card")
    private SuperHitCardData superHitCardData;

    @Expose
    @SerializedName("service_type")
    private String serviceType;

    /**
     * Defaults to an empty string; getAcceptanceRate() returns null only after
     * setAcceptanceRate(null).
     */
    @Expose
    @SerializedName("acceptance_rate")
    public String acceptanceRate = "";

    public void setCustomisationConfig(CustomisationConfig customisationConfig) {
        this.customisationConfig = customisationConfig;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Public, with no initialiser and no constructor default, so it is null when
     * offer_item_select_cards is missing.
     */
    @Expose
    @SerializedName("offer_item_select_cards")
    public List<OfferItemSelectCardData> offerQuickNavStrip;

    @Expose
    @SerializedName("reviews")
    private MenuReviewData reviewData;

    public void setPreviousOrderRailData(final PreviousOrderRailData previousOrderRailData) {
        this.previousOrderRailData = previousOrderRailData;
    }

    public void setItemsCardData(final ItemsCardData itemsCardData) {
        this.itemsCardData = itemsCardData;
    }

    public PreviousOrderRailData getPreviousOrderRailData() {
        return previousOrderRailData;
    }

    public ItemsCardData getItemsCardData() {
        return itemsCardData;
    }

    /**
     * Public and nullable. clone() gives the copy its own PreviousOrderRailData when this field is
     * non-null.
     */
    @Expose
    @SerializedName("prev_order_items")
    public PreviousOrderRailData previousOrderRailData;

    /**
     * Also cloned in clone() when non-null, through ItemsCardData.clone().
     */
    @Expose
    @SerializedName("order_item_cards")
    public ItemsCardData itemsCardData;

    @Expose
    @SerializedName("item_select_sheet_configs")
    public List<OfferItemSelectionSheetModel> itemSelectSheetConfigs;

    @Expose
    @SerializedName("horizontal_scrollable_items")
    public HorizontalScrollableItemsData horizontalScrollableItemsData;

    /**
     * A single snippet rather than a list, null when tab_snippet is absent.
     */
    @Expose
    @SerializedName("tab_snippet")
    public SnippetResponseData tabSnippet;

    public ArrayList<SocialButton> getSocialButtons() {
        return socialButtons;
    }

    /**
     * Has no default and may be null. getSocialButtons() returns the stored list directly.
     */
    @Expose
    @SerializedName("menu_item_card_buttons")
    private ArrayList<SocialButton> socialButtons;

    public SuperHitCardData getSuperHitCardData() {
        return this.superHitCardData;
    }

    public void setSuperHitCardData(final SuperHitCardData superHitCardData) {
        this.superHitCardData = superHitCardData;
    }

    public CustomisationConfig getCustomisationConfig() {
        return customisationConfig;
    }

    public boolean shouldAutoOpenCart() {
        return shouldAutoOpenCart;
    }

    public boolean shouldDisableCustStepper() {
        return shouldDisableCustStepper;
    }

    public boolean isShouldDisableMenuCategorisation() {
        return shouldDisableMenuCategorisation;
    }

    public String getSnippetButtonText() {
        return snippetButtonText;
    }

    public void setSnippetButtonText(String snippetButtonText) {
        this.snippetButtonText = snippetButtonText;
    }
    /**
     * Defaults to an empty string when snippet_button_text is absent.
     */
    @Expose
    @SerializedName("snippet_button_text")
    public String snippetButtonText = "";

    public int getDisableCookingInstructions() {
        return disableCookingInstructions;
    }

    /**
     * Returns as a raw int from getDisableCookingInstructions(), with no boolean conversion.
     */
    @Expose
    @SerializedName("disable_cooking_instruction")
    private int disableCookingInstructions;

    public boolean isShouldShowSavedCart() {
        return shouldShowSavedCart;
    }

    /**
     * The constructor sets false, matching a missing should_show_saved_cart key.
     */
    @Expose
    @SerializedName("should_show_saved_cart")
    private boolean shouldShowSavedCart;

    /**
     * Cloned in clone() through MenuColorConfig.clone() when non-null.
     */
    @Expose
    @SerializedName("color_config")
    private MenuColorConfig menuColorConfig;

    /**
     * Defaults to an empty string; the setter accepts any string, including null.
     */
    @Expose
    @SerializedName("menu_session_context_params")
    private String menuSessionContextParams = "";

    public MenuColorConfig getMenuColorConfig() {
        return menuColorConfig;
    }

    public void setMenuColorConfig(MenuColorConfig menuColorConfig) {
        this.menuColorConfig = menuColorConfig;
    }

    /**
     * The constructor sets this to an empty list, and clone() leaves it shared.
     */
    @Expose
    @SerializedName("template_config")
    public ArrayList<TemplateConfig> templateConfig;

    public HorizontalScrollableItemsData getHorizontalScrollableItemsData() {
        return horizontalScrollableItemsData;
    }

    public void setHorizontalScrollableItemsData(final HorizontalScrollableItemsData horizontalScrollableItemsData) {
        this.horizontalScrollableItemsData = horizontalScrollableItemsData;
    }

    /**
     * Both hide flags start false from the constructor and are returned unchanged by
     * shouldHideCheckoutButtonMessage() and shouldHidePromoButtonOnMenu().
     */
    @Expose
    @SerializedName("hide_checkout_button_message")
    private boolean hideCheckoutButtonMessage;

    @Expose
    @SerializedName("hide_promo_button_on_menu")
    private boolean hidePromoButtonOnMenu;

    /**
     * The constructor gives a new CheckoutButtonData, and clone() gives a copy its own instance
     * when this field is non-null.
     */
    @Expose
    @SerializedName("checkout_button")
    private CheckoutButtonData checkoutButtonData;

    public void setPreOrderInfo(PreOrderInfo preOrderInfo) {
        this.preOrderInfo = preOrderInfo;
    }

    /**
     * Reads through restaurant without a null check, so calling this while restaurant is null
     * throws NullPointerException; callers need restaurant set first.
     */
    public FakeReviewsHeaderBanner getFakeReviewsHeaderBanner() {
        return restaurant.getFakeReviewsHeaderBanner();
    }

    public CheckoutButtonData getCheckoutButtonData() {
        return checkoutButtonData;
    }

    /**
     * Reads affix once into a local before the null check, so a null affix returns false instead
     * of throwing from equals().
     */
    public boolean isCurrencySuffix() {
        String affix = this.affix;
        return affix != null && affix.equals("suffix");
    }

    public void setDeliveryRating(float deliveryRating) {
        this.deliveryRating = deliveryRating;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public Place getPlace() {
        return place;
    }

    public void setAvgDeliveryTime(final float avgDeliveryTime) {
        this.avgDeliveryTime = avgDeliveryTime;
    }

    public void setAvgPickupTime(final float avgPickupTime) {
        this.avgPickupTime = avgPickupTime;
    }

    public void setDeliveryCharge(final double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setCurrentCommission(float currentCommission) {
        this.currentCommission = currentCommission;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    /**
     * True only when hasPickupMode is exactly 1.
     */
    public boolean hasPickupMode() {
        return hasPickupMode == 1;
    }

    public void setHasPickupMode(boolean pickup) {
        if (pickup) {
            this.hasPickupMode = 1;
        } else {
            this.hasPickupMode = 0;
        }
    }

    public void setHasDeliveryMode(boolean delivery) {
        if (delivery) {
            this.hasDeliveryMode = 1;
        } else {
            this.hasDeliveryMode = 0;
        }
    }

    public boolean isShowOnlinePaymentText() {
        return showOnlinePaymentText == 1;
    }

    public void setShowOnlinePaymentText(boolean showOnlinePaymentText) {
        if (showOnlinePaymentText) {
            this.showOnlinePaymentText = 1;
        } else {
            this.showOnlinePaymentText = 0;
        }
    }

    public void setHasOnlinePayment(boolean hasOnlinePayment) {
        if (hasOnlinePayment) {
            this.hasOnlinePayment = 1;
        } else {
            this.hasOnlinePayment = 0;
        }
    }

    public void setShowDeliveryModeScreen(boolean showDeliveryModeScreen) {
        if (showDeliveryModeScreen) {
            this.showDeliveryMode = 1;
        } else {
            this.showDeliveryMode = 0;
        }
    }

    public void setHasLogistics(boolean hasLogistics) {
        if (hasLogistics) {
            this.hasLogistics = 1;
        } else {
            this.hasLogistics = 0;
        }
    }

    public void setCheckoutButtonData(CheckoutButtonData checkoutButtonData) {
        this.checkoutButtonData = checkoutButtonData;
    }

    /**
     * Writes the same two strings that isCurrencySuffix() and the "prefix" default use, so a round
     * trip keeps the same result.
     */
    public void setIsCurrencySuffix(boolean affix) {
        if (affix) {
            this.affix = "suffix";
        } else {
            this.affix = "prefix";
        }
    }

    /**
     * Returns the JSON boolean directly; the constructor default is false.
     */
    public boolean shouldFilterCustomisations() {
        return shouldFilterCustomisations;
    }

    public void setShouldFilterCustomisations(boolean shouldFilterCustomisations) {
        this.shouldFilterCustomisations = shouldFilterCustomisations;
    }


    public SearchAutoSuggestion getSearchAutoSuggestion() {
        return searchAutoSuggestion;
    }

    public void setSearchAutoSuggestion(SearchAutoSuggestion searchAutoSuggestion){
        this.searchAutoSuggestion = searchAutoSuggestion;
    }

    public boolean isShouldHideDefaultErrorState() {
        return shouldHideDefaultErrorState;
    }

    public void setShouldHideDefaultErrorState(boolean shouldHideDefaultErrorState) {
        this.shouldHideDefaultErrorState = shouldHideDefaultErrorState;
    }

    /**
     * Has no initialiser and no constructor default, so it is null unless category_config is
     * present or setCategoryConfig() runs.
     */
    @Expose
    @SerializedName("category_config")
    private CategoryConfig categoryConfig;

    @Expose
    @SerializedName("delivery_rating")
    public float deliveryRating;

    /**
     * A boxed Boolean, so it can be null as well as true or false. A missing key leaves it null,
     * which callers must tell apart from false; no getter exists, so it is read through the public
     * field.
     */
    @Expose
    @SerializedName("disable_sticky_header")
    public Boolean disableStickyHeader;

    @Expose
    @SerializedName("disclaimer_text")
    private TextData disclaimerText;

    @Expose
    @SerializedName("enable_customisation_delta_prices")
    private boolean enableCustomisationDeltaPrices;

    @Expose
    @SerializedName("explore_menu_error_dialog")
    private AlertActionData exploreMenuFlowErrorDialog;

    @Expose
    @SerializedName("filter_tooltip")
    private MenuFilterTooltipData filterTooltip;

    @Expose
    @SerializedName("flatten_modifier_groups")
    private boolean flattenModifierGroups;

    @Expose
    @SerializedName("gold_data")
    private OrderGoldData goldData;

    /**
     * An int whose getter, isCollapsibleMenuAvailable(), counts only 1 as true.
     */
    @Expose
    @SerializedName("is_collapsible_menu_available")
    private int isCollapsibleMenuAvailable;

    @Expose
    @SerializedName("should_expand_item_images")
    private boolean itemImageExpandable;

    @Expose
    @SerializedName("kitchen_closed_error_dialog")
    private AlertActionData kitchenClosedErrorDialog;

    @Expose
    @SerializedName("menu_config")
    private MenuConfig menuConfig;

    /**
     * May be null from JSON; getMenuErrorMessage() turns null into an empty string.
     */
    @Expose
    @SerializedName("menu_error_message")
    private String menuErrorMessage;

    @Expose
    @SerializedName("menu_fab_button")
    public MenuFabButtonData menuFabButtonData;

    @Expose
    @SerializedName("postback_params")
    private String postBackParams;

    @Expose
    @SerializedName("res_delivery_info_string")
    private String resDeliverInfoString;

    @Expose
    @SerializedName("res_type")
    private String resType;

    @Expose
    @SerializedName("should_auto_open_cart")
    private boolean shouldAutoOpenCart;

    @Expose
    @SerializedName("should_disable_cust_stepper")
    private boolean shouldDisableCustStepper;

    @Expose
    @SerializedName("should_disable_menu_categorisation")
    private boolean shouldDisableMenuCategorisation;

    @Expose
    @SerializedName("should_expand_customisation_description")
    private boolean shouldExpandCustomisationDescription;

    @Expose
    @SerializedName("allow_zero_subtotal")
    private boolean zeroSubtotalAllowed;

    /**
     * includeVat, includeServiceCharge and includeServiceTax have no JSON key and start false, so
     * only their setters or direct writes to the public fields change them.
     */
    public boolean includeVat = false;
    public boolean includeServiceCharge = false;
    public boolean includeServiceTax = false;

    /**
     * Defaults to false; isShouldHideAddressBar() returns it unchanged.
     */
    @Expose
    @SerializedName("should_hide_address_bar")
    private boolean shouldHideAddressBar = false;

    @Expose
    @SerializedName("hide_category_tab")
    public boolean hideCategoryTab = false;

    /**
     * Defaults to 0.0. It is stored independently of includeServiceTax, which has no JSON key.
     */
    @Expose
    @SerializedName("service_tax")
    public double serviceTax = 0.0;

    /**
     * Starts as an empty list. Unlike offers, it is not passed through ZUtil.cloneList, so a clone
     * shares it.
     */
    @Expose
    @SerializedName("additional_offers")
    private List<Offer> additionalOffers = new ArrayList<>();

    /**
     * chargeContainers and taxContainers start empty from the constructor and hold the JSON form;
     * taxes and charges hold the unwrapped values.
     */
    @Expose
    @SerializedName("charges")
    public ArrayList<ZMenuCharge.Container> chargeContainers;

    @Expose
    @SerializedName("taxes")
    public ArrayList<ZMenuTax.Container> taxContainers;

    /**
     * The constructor gives a new HeroRailData, so getHeroRailData() is non-null by default.
     */
    @Expose
    @SerializedName("hero_items")
    public HeroRailData heroRailData;

    /**
     * isTreatsUserSubscribed is a boolean, but isRestaurantTreatsMember below is an int that
     * isRestaurantTreatsMember() compares with 1.
     */
    @Expose
    @SerializedName("is_treats_user_subscribed")
    private boolean isTreatsUserSubscribed;

    @Expose
    @SerializedName("is_restaurant_treats_member")
    private int isRestaurantTreatsMember;

    @Expose
    @SerializedName("treats_string_for_interstitial")
    private String treatsStringForInterstitial;

    @Expose
    @SerializedName("treats_icon_for_interstitial")
    private String treatsIconForInterstitial;

    /**
     * Starts empty. clone() reads this field directly and passes it through ZUtil.cloneList.
     */
    @Expose
    @SerializedName("limits")
    private ArrayList<LimitItemData> limits;

    @Expose
    @SerializedName("unavailable_items_bottom_sheet_data")
    public UnavailableItemsBottomSheetData unavailableItemsBottomSheetData;

    /**
     * Starts as an empty list from the constructor.
     */
    @Expose
    @SerializedName("blocker_items")
    private List<BlockerItemData> blockerItems;

    @Expose
    @SerializedName("saved_cart_identifier")
    public SavedCartIdentifier savedCartIdentifier;

    @Expose
    @SerializedName("should_filter_customisations")
    private boolean shouldFilterCustomisations;

    /**
     * The constructor sets this to null, so getSearchAutoSuggestion() needs a null check.
     */
    @Expose
    @SerializedName("search_auto_suggestion")
    private SearchAutoSuggestion searchAutoSuggestion;

    /**
     * The constructor gives a new MenuOfflineSearchConfig, so the getter is non-null by default.
     */
    @Expose
    @SerializedName("menu_search_config")
    private MenuOfflineSearchConfig menuOfflineSearchConfig;

    @Expose
    @SerializedName("saved_cart_aerobar_data")
    public SavedCartAerobarData savedCartAerobarData;

    @Expose
    @SerializedName("social_onboarding_animation")
    private SocialOnBoardingAnimation socialOnBoardingAnimation;

    @Expose
    @SerializedName("interstitial_config")
    private InterstitialConfigData interstitialConfigData;

    @Expose
    @SerializedName("customisation_snippets")
    private ArrayList<SnippetResponseData> customizationSnippets;

    /**
     * The constructor sets this to null; it stays null unless multi_media_image_identifier is
     * present.
     */
    @Expose
    @SerializedName("multi_media_image_identifier")
    private ImageData multiMediaIdentifier;

    @Expose
    @SerializedName("sub_res_info")
    private ArrayList<SubRestaurantInfoData> subResInfo;

    /**
     * Exposed through getCookInfo() and setCookInfo(), whose names differ from the field's; the
     * constructor sets it to an empty list.
     */
    @Expose
    @SerializedName("chef_info")
    private ArrayList<CookInfoData> cookInfoData;

    /**
     * The constructor gives a new MenuSearchData, so getMenuSearchData() is non-null by default.
     */
    @Expose
    @SerializedName("menu_search_data")
    private MenuSearchData menuSearchData;

    @Expose
    @SerializedName("error_state_data")
    private ErrorStateData errorStateData;

    /**
     * Starts false. When set, errorStateData alone supplies the error state data, since the
     * constructor leaves errorStateData null.
     */
    @Expose
    @SerializedName("should_hide_default_error_state")
    private boolean shouldHideDefaultErrorState;

    /**
     * Returns the raw int with no comparison to 1.
     */
    public int getAcceptsLoyalty() {
        return acceptsLoyalty;
    }

    public List<Offer> getAdditionalOffers() {
        return additionalOffers;
    }

    public List<BlockerItemData> getBlockerItems() {
        return blockerItems;
    }

    public BoomarkRequestConfig getBookmarkRequestConfig() {
        return bookmarkRequestConfig;
    }

    public CallServerData getCallServerData() {
        return callServerData;
    }

    public CategoryConfig getCategoryConfig() {
        return categoryConfig;
    }

    public ArrayList<CookInfoData> getCookInfo() {
        return cookInfoData;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public ArrayList<SnippetResponseData> getCustomizationSnippets() {
        return customizationSnippets;
    }

    public ArrayList<ZLocation.OrderContainer> getDeliverySubzoneContainers() {
        return deliverySubzoneContainers;
    }

    public TextData getDisclaimerText() {
        return disclaimerText;
    }

    public String getEggFilterName() {
        return eggFilterName;
    }

    public boolean getEnableCustomisationDeltaPrices() {
        return enableCustomisationDeltaPrices;
    }

    public ErrorStateData getErrorStateData() {
        return errorStateData;
    }

    public AlertActionData getExploreMenuFlowErrorDialog() {
        return exploreMenuFlowErrorDialog;
    }

    public ExtraDeliveryChargeBelowMinObject getExtraDeliveryChargeBelowMin() {
        return extraDeliveryChargeBelowMin;
    }

    public MenuFilterTooltipData getFilterTooltip() {
        return filterTooltip;
    }

    public ArrayList<User.Container> getFollowedUserContainers() {
        return followedUserContainers;
    }

    public ArrayList<User> getFollowedUsers() {
        return followedUsers;
    }

    public ArrayList<FoodTag> getFoodTags() {
        return foodTags;
    }

    public OrderGoldData getGoldData() {
        return goldData;
    }

    public String getHealthyFilterName() {
        return healthyFilterName;
    }

    public HeroRailData getHeroRailData() {
        return heroRailData;
    }

    public InterstitialConfigData getInterstitialConfigData() {
        return interstitialConfigData;
    }

    public AlertActionData getKitchenClosedErrorDialog() {
        return kitchenClosedErrorDialog;
    }

    public ArrayList<LimitItemData> getLimits() {
        return limits;
    }

    public MenuConfig getMenuConfig() {
        return menuConfig;
    }

    public ArrayList<ZMenu.Container> getMenuContainers() {
        return menuContainers;
    }

    @NonNull
    public String getMenuErrorMessage() {
        String menuErrorMessage = this.menuErrorMessage;
        return menuErrorMessage == null ? "" : menuErrorMessage;
    }

    public MenuFabButtonData getMenuFabButtonData() {
        return menuFabButtonData;
    }

    public MenuOfflineSearchConfig getMenuOfflineSearchConfig() {
        return menuOfflineSearchConfig;
    }

    public ArrayList<Dish> getMenuRecommendedDishes() {
        return menuRecommendedDishes;
    }

    public MenuSearchData getMenuSearchData() {
        return menuSearchData;
    }

    public String getMenuSessionContextParams() {
        return menuSessionContextParams;
    }

    public ArrayList<ZMenuTab.Container> getMenuTabContainers() {
        return menuTabContainers;
    }

    public double getMinRestaurantRating() {
        return minRestaurantRating;
    }

    public ArrayList<ZMenuGroup.Container> getModifierGroups() {
        return modifierGroups;
    }

    public ImageData getMultiMediaIdentifier() {
        return multiMediaIdentifier;
    }

    public BaseOfferData getOfferData() {
        return offerData;
    }

    public String getPostBackParams() {
        return postBackParams;
    }

    public String getResDeliverInfoString() {
        return resDeliverInfoString;
    }

    public String getResType() {
        return resType;
    }

    public MenuReviewData getReviewData() {
        return reviewData;
    }

    public SavedCartAerobarData getSavedCartAerobarData() {
        return savedCartAerobarData;
    }

    public ArrayList<String> getSavedQueryParams() {
        return savedQueryParams;
    }

    public int getShouldEnableHealthToggle() {
        return shouldEnableHealthToggle;
    }

    public int getShouldHideRating() {
        return shouldHideRating;
    }

    public SocialOnBoardingAnimation getSocialOnBoardingAnimation() {
        return socialOnBoardingAnimation;
    }

    public ArrayList<SubRestaurantInfoData> getSubResInfo() {
        return subResInfo;
    }

    public String getTaxDisplayString() {
        return taxDisplayString;
    }

    public ArrayList<ZMenuTax> getTaxes() {
        return taxes;
    }

    public String getTreatsIconForInterstitial() {
        return Strings.orEmpty(treatsIconForInterstitial);
    }

    public String getTreatsStringForInterstitial() {
        return treatsStringForInterstitial;
    }

    public UnavailableItemsBottomSheetData getUnavailableItemsBottomSheetData() {
        return unavailableItemsBottomSheetData;
    }

    public UserAddress getUserSelectedAddress() {
        return userSelectedAddress;
    }

    public String getVegFilterName() {
        return vegFilterName;
    }

    /**
     * True only when hasDeliveryMode is exactly 1; setHasDeliveryMode() writes 1 or 0.
     */
    public boolean hasDeliveryMode() {
        return hasDeliveryMode == 1;
    }

    /**
     * Uses the same 1-means-true rule; a missing accepts_online_payment key leaves 0, so this
     * returns false.
     */
    public boolean hasOnlinePayment() {
        return hasOnlinePayment == 1;
    }

    /**
     * Compares the JSON int with 1; any other value, including 2, reads false.
     */
    public boolean isCollapsibleMenuAvailable() {
        return isCollapsibleMenuAvailable == 1;
    }

    public boolean isIncludeServiceTax() {
        return includeServiceTax;
    }

    /**
     * Reads the int written by setIvrVerificationFlag() or by JSON; only 1 is true.
     */
    public boolean isIvrVerificationFlag() {
        return ivrVerificationFlag == 1;
    }

    public boolean isMenuItemCarouselAutoScrollEnabled() {
        return menuItemCarouselAutoScrollEnabled;
    }

    public boolean isMenuItemCarouselEnabled() {
        return menuItemCarouselEnabled;
    }

    /**
     * Only 1 counts as true; setIsRestaurantTreatsMember() writes 1 or 0.
     */
    public boolean isRestaurantTreatsMember() {
        return isRestaurantTreatsMember == 1;
    }

    public boolean isTreatsUserSubscribed() {
        return isTreatsUserSubscribed;
    }

    public void setAcceptsLoyalty(int acceptsLoyalty) {
        this.acceptsLoyalty = acceptsLoyalty;
    }

    public void setAdditionalOffers(List<Offer> additionalOffers) {
        this.additionalOffers = additionalOffers;
    }

    public void setAutoScrollToSection(AutoScrollToSection autoScrollToSection) {
        this.autoScrollToSection = autoScrollToSection;
    }

    public void setBlockerItems(List<BlockerItemData> blockerItems) {
        this.blockerItems = blockerItems;
    }

    public void setBottomButtons(BottomButtons bottomButtons) {
        this.bottomButtons = bottomButtons;
    }

    public void setBottomSnippets(List<SnippetResponseData> bottomSnippets) {
        this.bottomSnippets = bottomSnippets;
    }

    public void setBottomStickyText(BottomStickyText bottomStickyText) {
        this.bottomStickyText = bottomStickyText;
    }

    public void setCallServerData(CallServerData callServerData) {
        this.callServerData = callServerData;
    }

    public void setCartItems(PreviousOrderRailData cartItems) {
        this.cartItems = cartItems;
    }

    public void setCategoryConfig(CategoryConfig categoryConfig) {
        this.categoryConfig = categoryConfig;
    }

    public void setCookInfo(ArrayList<CookInfoData> cookInfoData) {
        this.cookInfoData = cookInfoData;
    }

    public void setDeliverySubzoneContainers(ArrayList<ZLocation.OrderContainer> deliverySubzoneContainers) {
        this.deliverySubzoneContainers = deliverySubzoneContainers;
    }

    public void setDeliverySubzones(ArrayList<ZLocation> deliverySubzones) {
        this.deliverySubzones = deliverySubzones;
    }

    public void setDineRunningOrderData(DineRunningOrderData dineRunningOrderData) {
        this.dineRunningOrderData = dineRunningOrderData;
    }

    public void setEnableCustomisationDeltaPrices(boolean enableCustomisationDeltaPrices) {
        this.enableCustomisationDeltaPrices = enableCustomisationDeltaPrices;
    }

    public void setErrorStateData(ErrorStateData errorStateData) {
        this.errorStateData = errorStateData;
    }

    public void setFollowedUserContainers(ArrayList<User.Container> followedUserContainers) {
        this.followedUserContainers = followedUserContainers;
    }

    public void setFollowedUsers(ArrayList<User> followedUsers) {
        this.followedUsers = followedUsers;
    }

    public void setFoodTags(ArrayList<FoodTag> foodTags) {
        this.foodTags = foodTags;
    }

    public void setHeroRailData(HeroRailData heroRailData) {
        this.heroRailData = heroRailData;
    }

    public void setIncludeServiceCharge(boolean includeServiceCharge) {
        this.includeServiceCharge = includeServiceCharge;
    }

    public void setIncludeServiceTax(boolean includeServiceTax) {
        this.includeServiceTax = includeServiceTax;
    }

    public void setInterstitialConfigData(InterstitialConfigData interstitialConfigData) {
        this.interstitialConfigData = interstitialConfigData;
    }

    /**
     * Converts the boolean to the 1-or-0 int that getIsPinRequired() tests.
     */
    public void setIsPinRequired(boolean isPinRequired) {
        this.isPinRequired = isPinRequired ? 1 : 0;
    }

    /**
     * Writes 1 or 0 so that isRestaurantTreatsMember() reads the value back unchanged.
     */
    public void setIsRestaurantTreatsMember(boolean isRestaurantTreatsMember) {
        this.isRestaurantTreatsMember = isRestaurantTreatsMember ? 1 : 0;
    }

    public void setIsTreatsUserSubscribed(boolean isTreatsUserSubscribed) {
        this.isTreatsUserSubscribed = isTreatsUserSubscribed;
    }

    /**
     * Stores the array as given, with no check, so null replaces the constructor's empty array.
     */
    public void setItemTags(int[] itemTags) {
        this.itemTags = itemTags;
    }

    public void setLimits(ArrayList<LimitItemData> limits) {
        this.limits = limits;
    }

    public void setMenuConfig(MenuConfig menuConfig) {
        this.menuConfig = menuConfig;
    }

    public void setMenuOfflineSearchConfig(MenuOfflineSearchConfig menuOfflineSearchConfig) {
        this.menuOfflineSearchConfig = menuOfflineSearchConfig;
    }

    public void setMenuRecommendedDishes(ArrayList<Dish> menuRecommendedDishes) {
        this.menuRecommendedDishes = menuRecommendedDishes;
    }

    public void setMenuSearchData(MenuSearchData menuSearchData) {
        this.menuSearchData = menuSearchData;
    }

    public void setMenuSessionContextParams(String menuSessionContextParams) {
        this.menuSessionContextParams = menuSessionContextParams;
    }

    /**
     * Replaces the unwrapped menus list. menuContainers is a separate field and is not changed.
     */
    public void setMenus(ArrayList<ZMenu> menus) {
        this.menus = menus;
    }

    public void setModifierGroups(ArrayList<ZMenuGroup.Container> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public void setMultiMediaIdentifier(ImageData multiMediaIdentifier) {
        this.multiMediaIdentifier = multiMediaIdentifier;
    }

    public void setOfferData(BaseOfferData offerData) {
        this.offerData = offerData;
    }

    public void setPaymentTestFlag(boolean paymentTestFlag) {
        this.paymentTestFlag = paymentTestFlag;
    }

    public void setPostBackParams(String postBackParams) {
        this.postBackParams = postBackParams;
    }

    public void setPreferredMode(String preferredMode) {
        this.preferredMode = preferredMode;
    }

    public void setPromosOnMenu(PromosOnMenu promosOnMenu) {
        this.promosOnMenu = promosOnMenu;
    }

    public void setSavedCartAerobarData(SavedCartAerobarData savedCartAerobarData) {
        this.savedCartAerobarData = savedCartAerobarData;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setShouldHideAddressBar(boolean shouldHideAddressBar) {
        this.shouldHideAddressBar = shouldHideAddressBar;
    }

    /**
     * Stores any int; getShouldShowEggFlag() returns it unchanged.
     */
    public void setShouldShowEggFlag(int shouldShowEggFlag) {
        this.shouldShowEggFlag = shouldShowEggFlag;
    }

    public void setSocialOnBoardingAnimation(SocialOnBoardingAnimation socialOnBoardingAnimation) {
        this.socialOnBoardingAnimation = socialOnBoardingAnimation;
    }

    public void setSubResInfo(ArrayList<SubRestaurantInfoData> subResInfo) {
        this.subResInfo = subResInfo;
    }

    public void setTaxDisplayString(String taxDisplayString) {
        this.taxDisplayString = taxDisplayString;
    }

    public void setTopSnippets(List<SnippetResponseData> topSnippets) {
        this.topSnippets = topSnippets;
    }

    public void setTreatsIconForInterstitial(String treatsIconForInterstitial) {
        this.treatsIconForInterstitial = treatsIconForInterstitial;
    }

    public void setTreatsStringForInterstitial(String treatsStringForInterstitial) {
        this.treatsStringForInterstitial = treatsStringForInterstitial;
    }

    public void setUserDeliverySubzone(ZomatoLocation userDeliverySubzone) {
        this.userDeliverySubzone = userDeliverySubzone;
    }

    public void setUserSelectedAddress(UserAddress userSelectedAddress) {
        this.userSelectedAddress = userSelectedAddress;
    }

    /**
     * Returns hideCheckoutButtonMessage, which is false by default from the constructor.
     */
    public boolean shouldHideCheckoutButtonMessage() {
        return hideCheckoutButtonMessage;
    }

    /**
     * Returns hidePromoButtonOnMenu, which is false unless hide_promo_button_on_menu is true in
     * the JSON.
     */
    public boolean shouldHidePromoButtonOnMenu() {
        return hidePromoButtonOnMenu;
    }
}
