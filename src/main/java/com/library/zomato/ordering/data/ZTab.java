/*
 * Holds one order, called a tab, as a Gson-mapped model: each annotated field is filled from the
 * JSON key named in its @SerializedName, and the object is Serializable as a whole. Most accessors
 * return a field unchanged. A few convert between the stored form and the form callers use:
 * is_favorite is an int read as a boolean, currency_affix is a string read as a suffix flag, and
 * total_cost is a string read as a double. The nested Container wraps one tab under a "tab" key.
 * RiderPlaceHolder and ChatSupport hold small blocks of display text nested inside the tab JSON.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.crystal.network.data.Cards;
import com.library.zomato.ordering.crystal.repository.CrystalData;
import com.library.zomato.ordering.data.loyalty.ZLoyaltyLedger;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.crystal.data.Rider;
import com.zomato.crystal.data.TabGooglePath;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data;
import com.zomato.ui.lib.snippets.RateNowSnippetData;

import java.io.Serializable;
import java.util.List;

import payments.zomato.paymentkit.wallets.ZWallet;

/**
 * Field initializers in this class act as defaults when a JSON key is absent, because Gson can
 * build the object through the implicit no-argument constructor. Primitive fields without an
 * initializer stay 0 or false in that case.
 */
public class ZTab implements Serializable {

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * This field is public and also has a getter and setter, so both routes read and write the
     * same value.
     */
    @Expose
    @SerializedName("city_id")
    public int cityId;

    /**
     * Comes from is_active_order and is read only through isActiveOrder(); there is no setter in
     * this class.
     */
    @Expose
    @SerializedName("is_active_order")
    private boolean activeOrder;
    @Expose
    @SerializedName("covers")
    public int covers;
    /**
     * The tab's identifier comes from the JSON key hash_id, not "id". It defaults to an empty
     * string rather than null.
     */
    @Expose
    @SerializedName("hash_id")
    public String id = "";
    /**
     * Comes from the key vendor_id and is kept apart from id.
     */
    @Expose
    @SerializedName("vendor_id")
    public String vendorOrderID = "";
    /**
     * Starts as an empty Restaurant, so getRestaurant() returns a non-null object when the key is
     * absent.
     */
    @Expose
    @SerializedName("restaurant")
    public Restaurant restaurant = new Restaurant();
    @Expose
    @SerializedName("created_at")
    public long createdTimestamp;

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    /**
     * Returns the text from created_at_str, or "" when the key is missing. Nothing here derives it
     * from the numeric createdTimestamp, so the two can disagree.
     */
    public String getCreatedTimestampStr() {
        return createdTimestampStr;
    }

    public User getCreator() {
        return creator;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }

    /**
     * Numeric created_by is stored separately from the creator object. Setting one does not update
     * the other.
     */
    @Expose
    @SerializedName("created_by")
    public int createdBy;

    public boolean getCallMaskingEnabled() {
        return callMaskingEnabled;
    }

    public void setCallMaskingEnabled(boolean callMaskingEnabled) {
        this.callMaskingEnabled = callMaskingEnabled;
    }

    public String getQueryParams() {
        return queryParams;
    }

    public ButtonData getHeaderRightButton() {
        return headerRightButton;
    }

    public void setHeaderRightButton(ButtonData headerRightButton) {
        this.headerRightButton = headerRightButton;
    }

    /**
     * Wraps a single tab under the JSON key "tab"; ZTabsCollection stores its tab lists as lists
     * of these wrappers.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("tab")
        private ZTab ztab = new ZTab();

        public ZTab getZtab() {
            return ztab;
        }

        public void setZtab(ZTab ztab) {
            this.ztab = ztab;
        }
    }

    /**
     * True only when the stored int is exactly 1. A value of 0, 2 or any other number reads as
     * false.
     */
    public boolean isFavorite() {
        return isFavorite == 1;
    }

    /**
     * Writes only 1 or 0, so a round trip through setFavorite and isFavorite is consistent.
     */
    public void setFavorite(boolean favorite) {
        if (favorite) isFavorite = 1;
        else isFavorite = 0;
    }

    /**
     * Defaults to an empty User rather than null, so getCreator() is non-null unless
     * setCreator(null) is called.
     */
    @Expose
    @SerializedName("creator")
    public User creator = new User();

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * A textual status from current_status, kept separately from the int fields status,
     * deliveryStatus and paymentStatus.
     */
    @Expose
    @SerializedName("current_status")
    private String currentStatus;

    /**
     * True only for the exact string "suffix". Null, "prefix" or any other text, including
     * "Suffix", gives false.
     */
    public boolean isCurrencySuffix() {
        return currencyAffix != null && currencyAffix.equals("suffix");
    }

    /**
     * Writes one of exactly two values, so false becomes "prefix", never null.
     */
    public void setIsCurrencySuffix(boolean currencySuffix) {
        if (currencySuffix) currencyAffix = "suffix";
        else currencyAffix = "prefix";
    }

    /**
     * Stored as an int because the JSON key is_favorite carries a number. Use
     * isFavorite()/setFavorite() to keep it to 0 or 1.
     */
    @Expose
    @SerializedName("is_favorite")
    public int isFavorite;

    @Expose
    @SerializedName("delivery_status")
    public int deliveryStatus;

    /**
     * Numeric status code, distinct from the string currentStatus and from statusText.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderSummaryString() {
        return orderSummaryString;
    }

    @Expose
    @SerializedName("order_summary_string")
    private String orderSummaryString;

    @Expose
    @SerializedName("review_first_exp_bucket")
    private HardPromptOneData hardPromptOneData;

    public List<RatingSnippetItemData> getRatingSnippetItemDataList() {
        return ratingSnippetItemDataList;
    }

    public void setRatingSnippetItemDataList(List<RatingSnippetItemData> ratingSnippetItemDataList) {
        this.ratingSnippetItemDataList = ratingSnippetItemDataList;
    }

    /**
     * Comes from rating_snippets and is null when the key is absent; the list has no default.
     */
    @Expose
    @SerializedName("rating_snippets")
    private List<RatingSnippetItemData> ratingSnippetItemDataList;

    @Expose
    @SerializedName("review_third_exp_bucket")
    private ReviewPromptData reviewPromptData;

    public TextSnippetType4Data getScheduledOrder() {
        return scheduledOrder;
    }

    public void setScheduledOrder(TextSnippetType4Data scheduledOrder) {
        this.scheduledOrder = scheduledOrder;
    }

    /**
     * Null when scheduled_order is absent; there is no default object.
     */
    @Expose
    @SerializedName("scheduled_order")
    private TextSnippetType4Data scheduledOrder;

    @Expose
    @SerializedName("tab_google_path")
    public TabGooglePath tabGooglePath;

    public boolean isShowReorderButton() {
        return showReorderButton;
    }

    @Expose
    @SerializedName("show_reorder_button")
    private boolean showReorderButton;

    @Expose
    @SerializedName("is_phone_verified")
    public boolean isUserPhoneVerified;

    /**
     * Raw affix text, read through isCurrencySuffix(). It is public, so a direct assignment can
     * store values other than "suffix" or "prefix".
     */
    @Expose
    @SerializedName("currency_affix")
    public String currencyAffix;

    public CrystalData getCrystalData() {
        return crystalData;
    }

    @Expose
    @SerializedName("crystal")
    private CrystalData crystalData;

    /**
     * Display currency from currency, separate from currencyCode, which comes from currency_code.
     */
    @Expose
    @SerializedName("currency")
    public String currency = "";
    @Expose
    @SerializedName("restaurant_call_object")
    private RestaurantCallObject restaurantCallObject;
    @Expose
    @SerializedName("chat_support")
    private ChatSupport chatSupport;
    @Expose
    @SerializedName("similar_res_list")
    private List<NewRestaurant> similarRestaurants;
    @Expose
    @SerializedName("zloyalty_ledger")
    private ZLoyaltyLedger zLoyaltyLedger;
    @Expose
    @SerializedName("wallet")
    private ZWallet wallet;
    @Expose
    @SerializedName("loyalty_object")
    private LoyaltyObject loyaltyObject;
    @Expose
    @SerializedName("is_runnr")
    private int isRunnr;
    @Expose
    @SerializedName("tip_details")
    private RunnrTip tip;
    @Expose
    @SerializedName("rider_details")
    private Rider rider;
    @Expose
    @SerializedName("rider_placeholder_object")
    private RiderPlaceHolder riderPlaceHolder;
    private boolean isSoftPromptOne;
    private boolean isHardPromptOne;
    private boolean isHardPromptTwo;

    public boolean isActiveOrder() {
        return activeOrder;
    }

    public float getYourDeliveryRating() {
        return yourDeliveryRating;
    }

    /**
     * Filled from the plain JSON key rating and exposed only through getYourDeliveryRating().
     */
    @Expose
    @SerializedName("rating")
    private float yourDeliveryRating;
    @Expose
    @SerializedName("is_payment_refunded")
    private int isPaymentRefunded = 1;
    @Expose
    @SerializedName("delivery_boy_delivered")
    private int deliveryBoyDelivered;
    @Expose
    @SerializedName("cards")
    public Cards cardOffers;
    @Expose
    @SerializedName("bill_number")
    public String billNumber = "";
    /**
     * Defaults to an empty Order, so getOrder() is non-null when the key is missing.
     */
    @Expose
    @SerializedName("order")
    public Order order = new Order();

    @Expose
    @SerializedName("zomato_credits_used_amount")
    private double zomatoCreditsUsedAmount = 0;
    @Expose
    @SerializedName("was_third_party_wallet_used")
    private boolean wasThirdPartyWalletUsed = false;
    /**
     * Free-form string with no default, so it is null when payment_method is absent.
     */
    @Expose
    @SerializedName("payment_method")
    public String paymentMethod;

    @Expose
    @SerializedName("payment_status")
    public int paymentStatus;
    @Expose
    @SerializedName("user_phone")
    public String userPhone = "";
    @Expose
    @SerializedName("phone_country_id")
    public int userPhoneCountryId;
    @Expose
    @SerializedName("dish_string")
    public String dishString = "";
    @Expose
    @SerializedName("refund_details")
    public RefundDetailsV2 refundDetails;
    @Expose
    @SerializedName("res_table_id")
    public String resTableId;

    public String getPaymentRefundString() {
        return paymentRefundString;
    }

    public String getPaymentRefundSubString() {
        return paymentRefundSubString;
    }

    @Expose
    @SerializedName("payment_refund_string")
    private String paymentRefundString;
    @Expose
    @SerializedName("payment_refund_sub_string")
    private String paymentRefundSubString;
    @Expose
    @SerializedName("refund_original_payment_mode_string")
    private String refundOriginalPaymentModeString = "";
    /**
     * Kept as text because total_cost arrives as a string. The default "0" makes getTotalCost()
     * return 0.0 when the key is missing.
     */
    @Expose
    @SerializedName("total_cost")
    public String totalCost = "0";
    @Expose
    @SerializedName("delivery_label")
    public String deliveryLabel = "";

    public String getDeliveryLabel() {
        return deliveryLabel;
    }

    /**
     * Structured address with an empty default. It is independent of deliveryAddressString, and no
     * code here keeps the two in step.
     */
    @Expose
    @SerializedName("delivery_address_obj")
    public UserAddress userAddress = new UserAddress();

    public boolean isPlanPurchased() {
        return isPlanPurchased;
    }

    /**
     * Plain address text from delivery_address, defaulting to "".
     */
    @Expose

    @SerializedName("delivery_address")
    public String deliveryAddressString = "";
    /**
     * Despite its name, this is read from the JSON key payment_text; getDeliveryText() returns it.
     */
    @Expose
    @SerializedName("payment_text")
    public String deliveryText;
    @Expose
    @SerializedName("delivery_time_text")
    public String deliveryTimeText = "";
    @Expose
    @SerializedName("created_at_str")
    private String createdTimestampStr = "";
    @Expose
    @SerializedName("is_order_trackable")
    private int isOrderTrackable = 0;
    @Expose
    @SerializedName("delivery_boy_latitude")
    private double deliveryBoyLatitude = 0;
    @Expose
    @SerializedName("delivery_boy_longitude")
    private double deliveryBoyLongitude = 0;
    @Expose
    @SerializedName("delivery_boy_name")
    private String deliveryBoyName = "";
    @Expose
    @SerializedName("delivery_boy_phone")
    private String deliveryBoyPhone = "";
    @Expose
    @SerializedName("acceptance_rate")
    private float acceptanceRate = 0;
    @Expose
    @SerializedName("delivered_map_text")
    private String arrivedStateMapString;
    @Expose
    @SerializedName("refund_amount")
    public double refundAmount = 0;
    @Expose
    @SerializedName("acceptance_rate_string")
    private String acceptanceRateString = "";
    @Expose
    @SerializedName("acceptance_rate_string_color")
    private String acceptanceRateStringColor = "";
    @Expose
    @SerializedName("foodrank_info")
    public FoodRankInfo foodRankInfo;
    @Expose
    @SerializedName("crystal_review_info")
    private String crystalReviewInfo;
    @Expose
    @SerializedName("crystal_review_image")
    private String crystalReviewImage;
    @Expose
    @SerializedName("crystal_delivery_feedback_title")
    private String crystalDeliveryFeedbackTitle;
    @Expose
    @SerializedName("crystal_delivery_feedback_image")
    private String crystalDeliveryFeedbackImage;
    @Expose
    @SerializedName("delivery_message")
    public String deliveryMessage = "";
    @Expose
    @SerializedName("refund_status_text")
    private String refundStatusText = "";
    /**
     * Comes from delivery_time and defaults to 0 when absent.
     */
    @Expose
    @SerializedName("delivery_time")
    public long deliveryTimestamp = 0;
    @Expose
    @SerializedName("preorder")
    private PreOrderTabInfo preOrderTabInfo = new PreOrderTabInfo();
    @Expose
    @SerializedName("delivery_mode")
    public String deliveryMode = "";
    @Expose
    @SerializedName("crystal_delivery_subtext")
    private String crystalDeliverySubtext;
    @Expose
    @SerializedName("crystal_please_review_food")
    private String reviewHeading;
    @Expose
    @SerializedName("crystal_not_delivered_text")
    private String crystalNotDeliveredText = "";
    @Expose
    @SerializedName("crystal_delivered_late_title")
    private String crystalDeliveredLateTitle = "";
    @Expose
    @SerializedName("crystal_delivered_late_subtitle")
    private String crystalDeliveredLateSubtitle = "";
    @Expose
    @SerializedName("should_ask_delivery_boy_rating")
    private int shouldAskDeliveryBoyRating;
    @Expose
    @SerializedName("should_ask_food_rating")
    private int shouldAskFoodRating;
    @Expose
    @SerializedName("user_order_delivered_response")
    private int wasUserOrderDeliveredResponse;
    @Expose
    @SerializedName("user_order_delivered_late_response")
    private boolean wasUserOrderDeliveredLateResponse;
    @Expose
    @SerializedName("user_order_delivered_response_given")
    private boolean wasUserOrderDeliveredResponseGiven;
    @Expose
    @SerializedName("user_order_delivered_late_response_given")
    private boolean wasUserOrderDeliveredLateResponseGiven;
    @Expose
    @SerializedName("should_show_crystal")
    private int shouldShowCrystal;
    /**
     * Explicitly null by default; getRatingNowSnippetData() returns it as is.
     */
    @Expose
    @SerializedName("rate_now_snippet")
    private RateNowSnippetData rateNowSnippet = null;
    private boolean showContactZomato;
    @Expose
    @SerializedName("is_plan_purchased")
    private boolean isPlanPurchased = false;
    @Expose
    @SerializedName("treat_dish_display_text")
    private String treatDishDisplayText = "";
    @Expose
    @SerializedName("treats_subscription_url")
    private String treatsSubscriptionUrl = "";

    @Expose
    @SerializedName("call_masking_enabled")
    private boolean callMaskingEnabled = false;

    /**
     * Starts as an empty ButtonData, so callers get an object even if header_right_button is
     * missing. A JSON null or setHeaderRightButton(null) can still make it null.
     */
    @Expose
    @SerializedName("header_right_button")
    private ButtonData headerRightButton = new ButtonData();

    /**
     * Null by default, so getQueryParams() returns null when menu_deeplink_query_params is absent.
     */
    @Expose
    @SerializedName("menu_deeplink_query_params")
    private String queryParams = null;

    /**
     * Rider card text used in place of rider details. Being a non-static inner class, each
     * instance holds a hidden reference to its enclosing ZTab, and Java serialization writes that
     * tab along with it.
     */
    public class RiderPlaceHolder implements Serializable {

        public String getImage() {
            return image;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Expose
        @SerializedName("image")
        private String image;

        @Expose
        @SerializedName("phone")
        private String phoneNumber;

        /**
         * Comes from status_text inside the rider placeholder block, not from the tab-level
         * status_text that fills statusText.
         */
        @Expose
        @SerializedName("status_text")
        private String tag;

        @Expose
        @SerializedName("title")
        private String title;
    }

    /**
     * Static nested model for chat support text and image. Like ZTab it implements
     * Serializable.
     */
    public static class ChatSupport implements Serializable {

        public String getImage() {
            return image;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        @Expose
        @SerializedName("image")
        private String image;

        @Expose
        @SerializedName("subtitle")
        private String subtitle;

        @Expose
        @SerializedName("title")
        private String title;

        public void setImage(String image) {
            this.image = image;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Returns null when zloyalty_ledger is absent; the field has no default.
     */
    public ZLoyaltyLedger getzLoyaltyLedger() {
        return zLoyaltyLedger;
    }

    public String getDeliveryAddressString() {
        return deliveryAddressString;
    }

    public String getDeliveryTimeText() {
        return deliveryTimeText;
    }

    public void setDeliveryTimeText(String deliveryTimeText) {
        this.deliveryTimeText = deliveryTimeText;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Read from currency_code and kept separate from the display string in currency.
     */
    @Expose
    @SerializedName("currency_code")
    private String currencyCode;

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Top-level status_text, held apart from the numeric status and the string currentStatus.
     */
    @Expose
    @SerializedName("status_text")
    public String statusText;

    /**
     * Parses the stored text on every call. For example, "249.50" gives 249.5. A null value throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    public double getTotalCost() {
        return Double.parseDouble(totalCost);
    }

    public String getDeliveryText() {
        return deliveryText;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public boolean isUserPhoneVerified() {
        return isUserPhoneVerified;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getDishString() {
        return dishString;
    }

    public int getUserPhoneCountryId() {
        return userPhoneCountryId;
    }

    public RefundDetailsV2 getRefundDetails() {
        return refundDetails;
    }

    public void setRefundDetails(RefundDetailsV2 refundDetails) {
        this.refundDetails = refundDetails;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    /**
     * Returns rateNowSnippet, which is null unless rate_now_snippet was present.
     */
    public RateNowSnippetData getRatingNowSnippetData() {
        return rateNowSnippet;
    }

    /**
     * Stores the number as text via String.valueOf, so 120 becomes "120.0" and 12.5 becomes
     * "12.5". getTotalCost() then parses it back to the same double.
     */
    public void setTotalCost(double cost) {
        this.totalCost = String.valueOf(cost);
    }

}
