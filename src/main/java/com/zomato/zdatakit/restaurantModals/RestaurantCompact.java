/*
 * Holds one restaurant's summary data as Gson fills it from JSON keys named in @SerializedName,
 * with nested location, aggregate rating and per-user wishlist objects. Integer flags from the
 * payload are read back as booleans, and boolean setters store them as 1 or 0. Many getters and
 * setters work through the nested location, userRating and wishlistuser objects rather than
 * through fields of their own, so those objects must be non-null before such calls; the
 * no-argument constructor supplies empty ones. init copies another instance field by field and
 * backs the copy constructor. OuterContainer and Container unwrap a response of the form
 * {"restaurants":[{"restaurant":{...}}]} into a plain list.
 */
package com.zomato.zdatakit.restaurantModals;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.button.CircularIconData;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.lib.data.NoteData;
import com.zomato.zdatakit.common.AppIndexInfo;
import com.zomato.zdatakit.userModals.UserRating;
import com.zomato.zdatakit.userModals.Wishlistuser;
import com.zomato.zdatakit.utils.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Java serialization writes every non-transient field, including the nested objects, lists and UI
 * data objects held here, so each of those types must also be Serializable or writing an instance
 * fails with NotSerializableException.
 */
public class RestaurantCompact implements Serializable {

    /**
     * NumberFormat.getInstance uses the default locale. When it yields a DecimalFormat, the
     * separator and at least one fraction digit are forced, so whole ratings keep a decimal: in an
     * English locale 4 formats as "4.0" and 3.75 as "3.75". Each call fetches its own formatter,
     * so callers never share a mutable instance.
     */
    @NonNull
    public static NumberFormat getRatingNumberFormat() {
        NumberFormat fmt = NumberFormat.getInstance();

        if (fmt instanceof DecimalFormat) {
            ((DecimalFormat) fmt).setDecimalSeparatorAlwaysShown(true);
            fmt.setMinimumFractionDigits(1);
        }

        return fmt;
    }

    public static final String OPENTABLE = "OPENTABLE";
    public static final String OPENTABLE_COM = "OPENTABLE_COM";
    public static final String REZBOOK = "REZBOOK";
    public static final String ZOMATO_BOOK = "ZOMATO_BOOK";
    public static final String DIMMI = "DIMMI";
    public static final String BOOKATABLE = "BOOKATABLE";
    public static final String OTHER = "OTHER";
    public static final String RESDIARY = "RESDIARY";
    public static final String SHAWMAN = "SHAWMAN";
    public static final String MOBIKON = "MOBIKON";


    /**
     * Gson builds objects through a no-argument constructor when one exists, so keys missing from
     * the JSON keep these defaults. That gives empty strings instead of null, and non-null
     * location, userRating and wishlistuser objects for the getters and setters that dereference
     * them. The other constructors skip all of this.
     */
    public RestaurantCompact() {
        name = "";
        location = new RestaurantLocation();
        wishlistuser = new Wishlistuser();
        userRating = new UserRating();
        appIndexInfo = new AppIndexInfo();
        phone = "";
        phoneDisplay = "";
        phoneDialerDisplay = "";
        featuredImage = "";
        obpImage = "";
        thumbimage = "";
        // Null means the payload gave no thumb ratio; callers of getAspectRatio must handle a null
        // Float rather than expect 0.
        aspectRatio = null;
        currencyAffix = "";
        cuisines = "";
        currency = "";
        cft = 0.0;
        cftLunch = 0.0;
        cftBreakfast = 0.0;
        vendorId = 0;
        enablePromosForVendorCOD = 0;
        hasImageMenu = 0;
        tempClosedFlag = 0;
        permanentlyClosedFlag = 0;
        openingSoon = 0;
        uberDeeplinkInfo = new UberDeeplinkInfo();
        O2FeaturedImage = "";
        chainID = 0;
        bookFormWebViewValue = 0;
        isBoostedAd = false;
        loyaltyImage = "";
        adsMetaDeta = new ArrayList<>();
        bookmarkCount = 0;
    }

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("location")
    public RestaurantLocation location;

    @Expose
    @SerializedName("user")
    public Wishlistuser wishlistuser;

    @Expose
    @SerializedName("user_rating")
    public UserRating userRating;

    @Expose
    @SerializedName("app_indexing_info")
    public AppIndexInfo appIndexInfo;

    @Expose
    @SerializedName("mobile_phone")
    public String phone;

    @Expose
    @SerializedName("mobile_phone_display")
    public String phoneDisplay;

    @Expose
    @SerializedName("mobile_phone_dialer_display")
    public String phoneDialerDisplay;

    @Expose
    @SerializedName("featured_image")
    public String featuredImage;

    @Expose
    @SerializedName("obp_url")
    public String obpImage;

    @Expose
    @SerializedName("thumb")
    public String thumbimage;

    @Expose
    @SerializedName("thumb_aspect_ratio")
    private Float aspectRatio;

    @Expose
    @SerializedName("currency_affix")
    public String currencyAffix;

    @Expose
    @SerializedName("cuisines")
    public String cuisines;

    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @Deprecated
    @SerializedName("average_cost_for_two")
    public double cft;

    @Expose
    @Deprecated
    @SerializedName("average_cost_for_two_lunch")
    public double cftLunch;

    @Expose
    @Deprecated
    @SerializedName("average_cost_for_two_breakfast")
    public double cftBreakfast;

    @Expose
    @SerializedName("vendor_id")
    public int vendorId;

    @Expose
    @SerializedName("can_apply_promo_on_cash")
    public int enablePromosForVendorCOD;

    @Expose
    @SerializedName("image_menu_flag")
    public int hasImageMenu;

    @Expose
    @SerializedName("temp_closed_flag")
    public int tempClosedFlag;

    @Expose
    @SerializedName("is_permanently_closed")
    public int permanentlyClosedFlag;

    @Expose
    @SerializedName("opening_soon_flag")
    public int openingSoon;

    @Expose
    @SerializedName("uber_deeplink_info")
    public UberDeeplinkInfo uberDeeplinkInfo;

    @Expose
    @SerializedName("o2_featured_image")
    private String O2FeaturedImage;

    @Expose
    @SerializedName("chain_id")
    public int chainID;

    @Expose
    @SerializedName("is_book_form_web_view")
    private int bookFormWebViewValue;

    @Expose
    @SerializedName("is_boosted_ad")
    private boolean isBoostedAd;

    @Expose
    @SerializedName("loyalty_image")
    private String loyaltyImage;

    @Expose
    @SerializedName("ads_meta_data")
    private ArrayList<KeyValue> adsMetaDeta;

    @Expose
    @SerializedName("wishlisters_count")
    private int bookmarkCount;

    /**
     * Raw flag from the payload. isDeliveringNow() does not return this value: it returns
     * canOrder(). isDeliveringRightNow() reads the flag directly.
     */
    @Expose
    @SerializedName("is_delivering_now")
    public int isDeliveringNow = 0;

    @Expose
    @SerializedName("has_online_delivery")
    public int hasOnlineDelivery;

    @Expose
    @SerializedName("country_isd_code")
    public int countryISDCode;

    @Expose
    @SerializedName("has_my_review")
    public int hasMyReview;

    @Expose
    @SerializedName("mezzo_provider")
    public String mezzoProvider;

    @Expose
    @SerializedName("medio_support")
    public int medioSupport = 0;

    @Expose
    @SerializedName("mezzo_support")
    public int mezzoSupport = 0;

    @Expose
    @SerializedName("subzone_id")
    public int subzone_id = 0;

    @Expose
    @SerializedName("runnr_text")
    private String runnrText;

    @Expose
    @SerializedName("treats_text")
    private String treatsText;

    @Expose
    @SerializedName("my_review_id")
    public String myReviewId;

    @Expose
    @SerializedName("average_delivery_time_display")
    private String averageDeliveryTimeDisplay;

    @Expose
    @SerializedName("min_order_display")
    private String minOrderDisplay;

    @Expose
    @SerializedName("payment_display")
    private String paymentDisplay;

    @Expose
    @SerializedName("payment_info_display_string")
    private String paymentInfoDisplayString;

    @Expose
    @SerializedName("book_form_web_view_url")
    private String bookformUrl;

    @Expose
    @SerializedName("rating_snippets")
    private List<RatingSnippetItemData> ratingSnippetItemDataList;

    @Expose
    @SerializedName("bottom_tags")
    private List<TagData> tagsList;

    @Expose
    @SerializedName("right_icon")
    private CircularIconData rightIconData;

    @Expose
    @SerializedName("note")
    private NoteData userNote;

    @Expose
    @SerializedName("store_type")
    private String storeType;

    @Expose
    @SerializedName("actions")
    private List<ButtonData> actions;

    @Expose
    @SerializedName("download_buttons")
    private List<ButtonData> downloadButtonData;

    @Expose
    @SerializedName("loyalty_object")
    private RestaurantLoyaltyObject loyaltyObject;


    @Expose
    @SerializedName("max_weight_allowed_display")
    private String maxWeightDisplay;

    /**
     * These flag getters count only the exact value 1 as true, so a stored 2 reads as false.
     * isDineKitchenOpenRightNow, isHasMyReview and isDeliveringRightNow instead accept any
     * non-zero value.
     */
    public boolean isOpeningSoon() {
        return openingSoon == 1;
    }

    public boolean isEnablePromosForVendorCOD() {
        return (enablePromosForVendorCOD == 1);
    }

    public boolean isHasImageMenu() {
        return (hasImageMenu == 1);
    }

    public boolean isPermanentlyClosedFlag() {
        return (permanentlyClosedFlag == 1);
    }

    public boolean isTempClosedFlag() {
        return (tempClosedFlag == 1);
    }

    public boolean getIsPickupAvailable() {
        return (isPickupAvailable == 1);
    }

    public boolean getHasPickup() {
        return (hasPickup == 1);
    }

    public boolean getIsPickupFlow() {
        return (isPickupFlow == 1);
    }

    public boolean isMezzoSupport() {
        return (mezzoSupport == 1);
    }

    public boolean isMedioSupport() {
        return (medioSupport == 1);
    }

    public int getSubzoneId() {
        return subzone_id;
    }

    // Orderable when delivering outside the pickup flow, or when pickup is offered and available
    public boolean canOrder() {
        // && binds tighter than ||, so this is (delivering and not pickup flow) or (has pickup and
        // pickup available). For example, isDeliveringNow=1, isPickupFlow=1, hasPickup=1 and
        // isPickupAvailable=0 make both halves false, so the result is false.
        return isDeliveringRightNow() && !getIsPickupFlow()
                ||
                getHasPickup() && getIsPickupAvailable();
    }

    /**
     * Any non-zero value counts as open, unlike the == 1 flag getters above.
     */
    public boolean isDineKitchenOpenRightNow() {
        return (isDineKitchenOpenNow != 0);
    }


    @Expose
    @SerializedName("is_dine_kitchen_open_now")
    public int isDineKitchenOpenNow = 0;

    @Expose
    @SerializedName("has_takeaway")
    public int hasPickup = 0;

    @Expose
    @SerializedName("is_takeaway_available")
    public int isPickupAvailable = 0;

    @Expose
    @SerializedName("is_takeaway_flow")
    public int isPickupFlow = 0;

    @Expose
    @SerializedName("takeaway_object")
    public PickupAddress pickupAddress;

    public PickupAddress getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(PickupAddress pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public boolean showRating = true;

    public boolean isShowRating() {
        return showRating;
    }

    public void setShowRating(boolean showRating) {
        this.showRating = showRating;
    }

    /**
     * Maps a null name to "", so toString and init never pass on null from this getter.
     */
    @NonNull
    public String getName() {
        return name == null ? "" : name;
    }

    public RestaurantLocation getLocation() {
        return location;
    }

    public int getId() {
        return id;
    }

    /**
     * Double.parseDouble throws NumberFormatException for a non-numeric string; only null or empty
     * text falls back to 0.0.
     */
    public double getLongitude() {
        if (!TextUtils.isEmpty(location.getLongitude()))
            return Double.parseDouble(location.getLongitude());
        return 0.0;
    }

    /**
     * A null location or an empty latitude gives 0.0; a non-numeric latitude throws
     * NumberFormatException.
     */
    public double getLatitude() {
        if (location != null && !TextUtils.isEmpty(location.getLatitude())) {
            return Double.parseDouble(location.getLatitude());
        } else {
            return 0.0;
        }
    }

    @Deprecated
    public double getCft() {
        return cft;
    }

    @Deprecated
    public double getCftLunch() {
        return cftLunch;
    }

    @Deprecated
    public double getCftBreakfast() {
        return cftBreakfast;
    }

    /**
     * Returns whatever userRating holds, including null; the "" start value is always overwritten.
     */
    public String getRatingText() {
        String result = "";
        result = userRating.ratingText;
        return result;
    }

    public String getRatingColor() {
        String result = "";
        result = userRating.ratingColor;
        return result;
    }

    /**
     * A null location gives ""; otherwise the nested address passes through Strings.e.
     */
    @NonNull
    public String getAddress() {
        if (location == null)
            return "";
        String address = location.getAddress();
        return Strings.e(address);
    }

    public String getLocality() {
        if (location == null)
            return "";
        String locality = location.getLocality();
        return Strings.e(locality);
    }

    public String getLocalityVerbose() {
        if (location == null) {
            return "";
        }
        String localityVerbose = location.getLocalityVerbose();
        return Strings.e(localityVerbose);
    }

    // Splits the ':'-separated phone string, keeping at most 3 numbers
    @NonNull
    public List<String> getPhoneList() {
        List<String> phoneList = new ArrayList<>();

        // StringTokenizer treats runs of ':' as one separator and skips leading and trailing ones,
        // so "::111::222:" gives [111, 222]. It yields no empty tokens. It needs a non-null
        // string, which only the no-argument constructor and setPhone guarantee.
        StringTokenizer pTokens = new StringTokenizer(phone, ":");

        if (pTokens.hasMoreTokens()) {
            int max = pTokens.countTokens();
            // countTokens is read once before the loop, so max is fixed. For "111:222:333:444",
            // max is 4 and the i < 3 bound stops after "333".
            for (int i = 0; i < max & i < 3; i++) {
                String p = pTokens.nextToken();
                phoneList.add(p);
            }
        }

        return phoneList;
    }

    /**
     * Joins the numbers from getPhoneList as "a, b, c". Each non-empty entry is trimmed and
     * followed by ", ". The final trim drops the trailing space, and substring drops the trailing
     * comma. For [" 111", "222"], the builder holds "111, 222, ", trim gives "111, 222,", and the
     * result is "111, 222".
     */
    public String getCuratedPhoneList() {
        List<String> pList = getPhoneList();

        StringBuilder formattedPhoneString = new StringBuilder();
        // When ListUtils.a(pList) holds, an empty string is returned without building anything.
        if (ListUtils.a(pList)) {
            return formattedPhoneString.toString();
        } else {
            int size = pList.size();
            for (int i = 0; i < size; i++) {
                String aPhone = pList.get(i);
                if (!TextUtils.isEmpty(aPhone)) {
                    formattedPhoneString.append(aPhone.trim());
                    formattedPhoneString.append(", ");
                }
            }
            // The tokenizer never yields empty tokens, so a non-empty list appends at least one ",
            // ". The trimmed text therefore ends with a comma for substring to remove.
            String phone = formattedPhoneString.toString().trim();
            return phone.substring(0, phone.length() - 1);
        }

    }

    /**
     * Uses the same ':' tokenizing and three-entry limit as getPhoneList, but reads
     * phoneDialerDisplay and returns a fresh empty list for null or token-free input instead of
     * requiring non-null text.
     */
    @NonNull
    public List<String> getPhoneDialerList() {

        if (phoneDialerDisplay == null) {
            return new ArrayList<>();
        }

        StringTokenizer pTokens = new StringTokenizer(phoneDialerDisplay, ":");

        if (pTokens.hasMoreTokens()) {
            int max = pTokens.countTokens();
            ArrayList<String> phoneList = new ArrayList<String>(3);
            for (int i = 0; i < max & i < 3; i++) {
                String p = pTokens.nextToken();
                phoneList.add(p);
            }

            return phoneList;
        }

        return new ArrayList<>();
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public String getPhone() { return phone; }

    public String getPhoneDisplay() { return phoneDisplay; }

    public String getPhoneDialerDisplay() { return phoneDialerDisplay; }

    public String getCuisines() {
        return cuisines;
    }

    public String getMaxWeightDisplay() {
        return maxWeightDisplay;
    }

    public String getAverageDeliveryTimeDisplay() {
        return averageDeliveryTimeDisplay;
    }

    public String getMinOrderDisplay() {
        return minOrderDisplay;
    }

    public String getPaymentDisplay() {
        return paymentDisplay;
    }

    public String getPaymentInfoDisplayString() {
        return paymentInfoDisplayString;
    }

    public int getCountryID() {
        return location.getCountryID();
    }

    public int getCityId() { return location.getCityId(); }

    public String getCity() { return location.getCity(); }

    /**
     * A null wishlistuser counts as not wishlisted.
     */
    public boolean isUserWishlist() {
        return wishlistuser != null && wishlistuser.isUserWishlist();
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    /**
     * Parses the aggregate rating text. Null or empty text gives 0.0, and unparsable text such as
     * "NEW" is caught, logged through printStackTrace, and also gives 0.0. "4.2" gives 4.2.
     */
    public double getRatingEditorOverall() {
        double result = 0.0;
        try {
            if (userRating.aggregateRating != null && !userRating.aggregateRating.isEmpty())
                result = Double.valueOf(userRating.aggregateRating);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Any rating that is not positive, including the 0.0 fallbacks above, shows as "-". Otherwise
     * it is formatted with getRatingNumberFormat, so 4.0 shows as "4.0" in an English locale.
     */
    public String getUserVisibleRating() {
        double ratingValue = getRatingEditorOverall();
        return (ratingValue > 0.0) ? getRatingNumberFormat().format(ratingValue) : "-";
    }

    public String getO2FeaturedImage() {
        return O2FeaturedImage;
    }

    /**
     * Null or empty votes give 0. Unlike getRatingEditorOverall, there is no catch here, so text
     * Integer.valueOf cannot parse, such as "1,234", throws NumberFormatException to the caller.
     */
    public int getRatingVotes() {
        int result = 0;
        if ((userRating.votes != null) && (!userRating.votes.isEmpty())) {
            result = Integer.valueOf(userRating.votes);
        }
        return result;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getObpUrl() {
        return obpImage;
    }

    public void setObpUrl(String obpImage) {
        this.obpImage = obpImage;
    }

    /**
     * A null wishlistuser or an empty rating gives 0.0. Otherwise the text is parsed with
     * Double.valueOf, which throws for non-numeric text.
     */
    public double getRating_user() {
        double result = 0.0;
        if (wishlistuser != null && !wishlistuser.getRating().isEmpty())
            result = Double.valueOf(wishlistuser.getRating());
        return result;
    }

    public String getRatingColor_user() {
        return wishlistuser.getRatingColor();
    }

    public String getCurrency() {
        return currency;
    }

    public Float getAspectRatio() {
        return aspectRatio;
    }

    public String getCurrencyAffix() {
        return currencyAffix;
    }

    /**
     * The comparison is exact and case-sensitive: only "suffix" returns true, and null, "Suffix"
     * or any other value returns false.
     */
    public boolean isCurrencySuffix() {
        return getCurrencyAffix() != null && getCurrencyAffix().equals("suffix");
    }

    public UberDeeplinkInfo getUberDeeplinkInfo() {
        return uberDeeplinkInfo;
    }

    public void setUberDeeplinkInfo(UberDeeplinkInfo uberDeeplinkInfo) {
        this.uberDeeplinkInfo = uberDeeplinkInfo;
    }

    public boolean isBookingFormWebView() {
        return bookFormWebViewValue == 1;
    }

    public String getExclusiveZomatoText() {
        return exclusiveZomatoText;
    }

    /**
     * A declaration initializer, so it applies under every constructor, including the copy and
     * three-argument ones that skip the no-argument defaults. init does not copy it.
     */
    @Expose
    @SerializedName("exclusive_zomato_text")
    private String exclusiveZomatoText = "";

    public boolean isBoostedAd() {
        return isBoostedAd;
    }

    /**
     * Does not run the no-argument constructor. Every field init assigns takes r's value, and the
     * rest keep their declaration initializer or Java's null, 0 or false. So loyaltyImage is null
     * here, while a no-argument instance holds "".
     */
    public RestaurantCompact(@NonNull RestaurantCompact r) {
        init(r);
    }

    /**
     * Any non-zero value means the user has a review.
     */
    public boolean isHasMyReview() {
        return hasMyReview != 0;
    }

    public boolean isHasOnlineDelivery() {
        return hasOnlineDelivery == 1;
    }

    /**
     * Returns the combined delivery or pickup decision from canOrder(), not the raw
     * is_delivering_now flag.
     */
    public boolean isDeliveringNow() {
        return canOrder();
    }

    /**
     * Reads the raw is_delivering_now flag, treating any non-zero value as true; canOrder builds
     * on it.
     */
    public boolean isDeliveringRightNow() {
        return isDeliveringNow != 0;
    }

    public String getMyReviewId() {
        return myReviewId;
    }

    public String getRunnrText() {
        return this.runnrText;
    }

    public String getTreatsText() {
        return this.treatsText;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public boolean isWishlistRunning() {
        return isWishlistRunning;
    }

    public StrippedRestaurantCompact getStrippedDownRestaurantObject(@NonNull RestaurantCompact r) {
        if (r != null) {
            return new StrippedRestaurantCompact(r);
        }
        return null;
    }

    public StrippedRestaurantCompact getStrippedDownRestaurantObject() {
        return new StrippedRestaurantCompact(this);
    }

    public String getMezzoProvider() {
        return mezzoProvider;
    }

    public void setMezzoProvider(String message) {
        this.mezzoProvider = message;
    }

    public boolean isZomatoBookRes() {
        return isZomatoBookRes;
    }

    public void setZomatoBookRes(boolean isZomatoBookRes) {
        this.isZomatoBookRes = isZomatoBookRes;
    }

    public boolean isDimmiRes() {
        return isDimmiRes;
    }

    public void setDimmiRes(boolean isDimmiRes) {
        this.isDimmiRes = isDimmiRes;
    }

    /**
     * Shallow copy: location, userRating, wishlistuser, lists and other objects are shared with r,
     * so mutating them through one instance affects both. Fields not assigned here (for example
     * tagsList, actions, rightIconData, storeType, loyaltyImage, loyaltyObject,
     * downloadButtonData, maxWeightDisplay, exclusiveZomatoText) keep their initializer values
     * rather than r's.
     */
    public void init(@NonNull RestaurantCompact r) {
        this.id = r.getId();
        // getName turns a null source name into "", so the copy's name is never null even when r's
        // is.
        this.name = r.getName();
        this.location = r.getLocation();
        this.wishlistuser = r.wishlistuser;
        this.userRating = r.getUserRating();
        this.appIndexInfo = r.appIndexInfo;

        this.phone = r.getPhone();
        this.phoneDisplay = r.getPhoneDisplay();
        this.phoneDialerDisplay = r.getPhoneDialerDisplay();

        this.featuredImage = r.getFeaturedImage();
        this.obpImage = r.getObpUrl();
        this.thumbimage = r.getThumbimage();
        this.aspectRatio = r.getAspectRatio();

        this.currencyAffix = r.getCurrencyAffix();
        this.cuisines = r.getCuisines();
        this.currency = r.getCurrency();

        this.cft = r.getCft();
        this.cftLunch = r.getCftLunch();
        this.cftBreakfast = r.getCftBreakfast();

        this.vendorId = r.getVendorId();
        this.enablePromosForVendorCOD = r.enablePromosForVendorCOD;

        this.hasImageMenu = r.hasImageMenu;
        // Copies the raw int, so a value other than 0 or 1 carries over unchanged.
        this.tempClosedFlag = r.getTempClosedFlag();
        this.permanentlyClosedFlag = r.permanentlyClosedFlag;
        this.openingSoon = r.openingSoon;

        this.uberDeeplinkInfo = r.getUberDeeplinkInfo();

        this.O2FeaturedImage = r.getO2FeaturedImage();
        this.chainID = r.getChainID();
        this.bookFormWebViewValue = r.bookFormWebViewValue;
        this.isBoostedAd = r.isBoostedAd();
        this.adsMetaDeta = r.getAdsMetaDeta();

        this.isDeliveringNow = r.isDeliveringNow;
        this.isDineKitchenOpenNow = r.isDineKitchenOpenNow;
        this.hasPickup = r.hasPickup;
        this.isPickupAvailable = r.isPickupAvailable;
        this.isPickupFlow = r.isPickupFlow;
        this.pickupAddress = r.getPickupAddress();
        this.hasOnlineDelivery = r.hasOnlineDelivery;
        this.countryISDCode = r.getCountryISDCode();
        this.hasMyReview = r.hasMyReview;

        this.mezzoProvider = r.getMezzoProvider();
        this.medioSupport = r.medioSupport;
        this.mezzoSupport = r.mezzoSupport;
        this.subzone_id = r.getSubzoneId();

        this.runnrText = r.getRunnrText();
        this.treatsText = r.getTreatsText();

        this.myReviewId = r.getMyReviewId();
        this.averageDeliveryTimeDisplay = r.averageDeliveryTimeDisplay;
        this.minOrderDisplay = r.getMinOrderDisplay();
        this.paymentDisplay = r.getPaymentDisplay();
        this.paymentInfoDisplayString = r.getPaymentInfoDisplayString();

        this.bookformUrl = r.getBookformUrl();

        // Fields without @Expose are copied too, so UI state such as isWishlistRunning and
        // showRating follows the source.
        this.isWishlistRunning = r.isWishlistRunning();
        this.showRating = r.isShowRating();
        this.ratingSnippetItemDataList = r.getRatingSnippetItemDataList();
        this.userNote = r.getUserNote();
    }

    public int getTempClosedFlag() {
        return tempClosedFlag;
    }

    /**
     * Stores 1 or 0. The int overload below stores any value as given, and isTempClosedFlag still
     * treats only 1 as closed.
     */
    public void setTempClosedFlag(boolean isTempClosed) {
        this.tempClosedFlag = isTempClosed ? 1 : 0;
    }

    public int getCountryISDCode() {
        return countryISDCode;
    }

    public String getStoreType() {
        return storeType;
    }

    public AppIndexInfo getAppIndexInfo() {
        return appIndexInfo;
    }

    public int getChainID() {
        return chainID;
    }

    public String getLoyaltyImage() {
        return loyaltyImage;
    }

    public List<ButtonData> getActions() {
        return actions;
    }

    public void setActions(List<ButtonData> actions) {
        this.actions = actions;
    }

    /**
     * A null loyaltyObject or a null title gives null instead of throwing; the color getter below
     * follows the same rule.
     */
    public String getLoyaltyTopText() {
        return loyaltyObject != null && loyaltyObject.getTitle() != null ? loyaltyObject.getTitle().getText() : null;
    }

    public String getLoyaltyTopTextColor() {
        return loyaltyObject != null && loyaltyObject.getTitle() != null ? loyaltyObject.getTitle().getColor() : null;
    }

    public String getLoyaltyTopImage() {
        return loyaltyObject == null ? null : loyaltyObject.getImage();
    }

    public String getBookformUrl() {
        return bookformUrl;
    }

    public boolean isWishlistRunning;
    public String resType;
    public boolean isZomatoBookRes;
    public boolean isDimmiRes;

    public ArrayList<KeyValue> getAdsMetaDeta() {
        return adsMetaDeta;
    }

    public void setAdsMetaDeta(ArrayList<KeyValue> adsMetaDeta) {
        this.adsMetaDeta = adsMetaDeta;
    }

    public Map<String, String> getAdsJumboPayload(String versionId, String associationId) {
        return Utils.d(versionId, associationId, adsMetaDeta);
    }

    public CircularIconData getRightIconData() {
        return rightIconData;
    }

    public NoteData getUserNote() {
        return userNote;
    }

    public List<TagData> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<TagData> tagsList) {
        this.tagsList = tagsList;
    }

    public void setRightIconData(CircularIconData rightIconData) {
        this.rightIconData = rightIconData;
    }

    public List<RatingSnippetItemData> getRatingSnippetItemDataList() {
        return ratingSnippetItemDataList;
    }

    public void setAppIndexInfo(AppIndexInfo appIndexInfo) {
        this.appIndexInfo = appIndexInfo;
    }

    /**
     * Sets only id, name and location. userRating, wishlistuser, phone and the other strings stay
     * null. Callers must set them before using methods that dereference them, such as
     * getRatingEditorOverall, setRatingText or getPhoneList.
     */
    public RestaurantCompact(int id, String name, RestaurantLocation location) {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    public List<ButtonData> getDownloadButtonData() {
        return downloadButtonData;
    }

    public void setDownloadButtonData(List<ButtonData> downloadButtonData) {
        this.downloadButtonData = downloadButtonData;
    }

    /**
     * Maps the "restaurants" array, whose elements each wrap one restaurant under a "restaurant"
     * key.
     */
    public static class OuterContainer implements Serializable {
        /**
         * Starts as an empty list, so a response without the key yields an empty result rather
         * than null, unless the JSON sets it to null explicitly.
         */
        @Expose
        @SerializedName("restaurants")
        public ArrayList<Container> restaurantsContainerArray = new ArrayList<>(0);

        /**
         * Builds a new list holding each container's restaurant in the original order. A null
         * array returns null, and an empty one returns an empty list. A container whose rest is
         * null adds a null entry.
         */
        public ArrayList<RestaurantCompact> getRestaurants() {
            if (restaurantsContainerArray != null) {
                final ArrayList<RestaurantCompact> r = new ArrayList<>();
                for (Container c : restaurantsContainerArray) {
                    RestaurantCompact rr = new RestaurantCompact();
                    rr = c.getRestaurant();
                    r.add(rr);
                }
                return r;
            }
            return null;
        }
    }

    /**
     * One element of the "restaurants" array. The default empty restaurant stands in when the
     * "restaurant" key is missing.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("restaurant")
        public RestaurantCompact rest = new RestaurantCompact();

        public RestaurantCompact getRestaurant() {
            return rest;
        }

        public void setRestaurant(RestaurantCompact rest) {
            this.rest = rest;
        }
    }

    /**
     * Uses getName, so a null name prints as "" instead of "null".
     */
    @Override
    public String toString() {
        return this.getName();
    }

    public void setUserNote(NoteData userNote) {
        this.userNote = userNote;
    }

    public void setUserRating(UserRating rt) {
        userRating = rt;
    }

    /**
     * Turns the boolean into "true" or "false", which setUserBeenthereFlag then reads back.
     */
    public void setUserBeenThere(boolean pValue) {
        setUserBeenthereFlag(pValue ? "true" : "false");
    }

    /**
     * Every string except exactly "false" counts as true, so "FALSE", "no" or "" all set
     * been-there to true. A null pValue throws NullPointerException. A null wishlistuser makes the
     * call do nothing.
     */
    public void setUserBeenthereFlag(String pValue) {
        if (null != wishlistuser) {
            wishlistuser.setUserBeenThere(!pValue.equals("false"));
        }
    }

    /**
     * Uses the same "false"-only rule as setUserBeenthereFlag, but dereferences wishlistuser
     * without a null check.
     */
    public void setUserFavourite(String pValue) {
        wishlistuser.setUserFavorite(!pValue.equals("false"));
    }

    public void setWishlistuser(Wishlistuser wishlistuser) {
        this.wishlistuser = wishlistuser;
    }

    /**
     * A null wishlistuser makes this a no-op, so the flag is silently dropped.
     */
    public void setWishlistFlag(boolean pValue) {
        if (null != wishlistuser) {
            wishlistuser.setUserWishlist(pValue);
        }
    }

    public boolean isUserBeenThere() {
        return this.wishlistuser.isUserBeenThere();
    }

    public boolean isUserFavourite() {
        return this.wishlistuser.isUserFavourite();
    }

    public void setPermanentlyClosedFlag(boolean isPerClosed) {
        this.permanentlyClosedFlag = isPerClosed ? 1 : 0;
    }

    /**
     * Stores the raw value with no clamping to 0 or 1.
     */
    public void setTempClosedFlag(int tempClosedFlag) {
        this.tempClosedFlag = tempClosedFlag;
    }

    public void setEnablePromosForVendorCOD(boolean enablePromosForVendorCOD) {
        if (enablePromosForVendorCOD) {
            this.enablePromosForVendorCOD = 1;
        } else {
            this.enablePromosForVendorCOD = 0;
        }
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setOpeningSoon(boolean isOpeningSoon) {
        this.openingSoon = isOpeningSoon ? 1 : 0;
    }

    public void setCurrencyAffix(String currencyAffix) {
        this.currencyAffix = currencyAffix;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public void setHasImageMenu(boolean hasImageMenu) {
        this.hasImageMenu = hasImageMenu ? 1 : 0;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneDisplay (String phoneDisplay) {
        this.phoneDisplay = phoneDisplay;
    }

    public void setPhoneDialerDisplay (String phoneDialerDisplay) {
        this.phoneDialerDisplay = phoneDialerDisplay;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    public void setAverageDeliveryTimeDisplay (String averageDeliveryTimeDisplay) {
        this.averageDeliveryTimeDisplay = averageDeliveryTimeDisplay;
    }

    public void setMinOrderDisplay (String minOrderDisplay) {
        this.minOrderDisplay = minOrderDisplay;
    }

    public void setPaymentDisplay(String paymentDisplay) {
        this.paymentDisplay = paymentDisplay;
    }

    public void setPaymentInfoDisplayString(String paymentInfoDisplayString) {
        this.paymentInfoDisplayString = paymentInfoDisplayString;
    }

    public void setBookmarkCount(int bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    /**
     * Stored as text so getRatingVotes can parse it back; 120 becomes "120". This writes into the
     * userRating object, which init shares with any copy.
     */
    public void setRatingVotes(int votes) {
        this.userRating.votes =  String.valueOf(votes);
    }

    public void setRatingSnippetItemDataList(List<RatingSnippetItemData> ratingSnippetItemDataList) {
        this.ratingSnippetItemDataList = ratingSnippetItemDataList;
    }

    public void setRatingText(String message) {
        this.userRating.ratingText = message;
    }

    /**
     * String.valueOf gives text like "4.0", which getRatingEditorOverall parses back to the same
     * double.
     */
    public void setRatingEditorOverall(double pValue) {
        this.userRating.aggregateRating =  String.valueOf(pValue);
    }

    /**
     * Stored as text such as "3.5" so getRating_user can parse it back. wishlistuser must be
     * non-null.
     */
    public void setRating_user(double pValue) {
        this.wishlistuser.setRating(String.valueOf(pValue));
    }

    public void setRatingColor_user(String pValue) {
        this.wishlistuser.setRatingColor(pValue);
    }

    public void setRatingColor(String pValue) {
        this.userRating.ratingColor = pValue;
    }

    public void setAddress(String address) {
        this.location.setAddress(address);
    }

    /**
     * Does nothing when location is null, unlike setAddress and the coordinate setters, which
     * require a location.
     */
    public void setLocality(String locality) {
        if (this.location != null) {
            this.location.setLocality(locality);
        }
    }

    public void setLocalityVerbose(String localityVerbose) {
        if (this.location != null) {
            this.location.setLocalityVerbose (localityVerbose);
        }
    }

    /**
     * Stored as text for getLongitude to parse. String.valueOf switches to exponent form for very
     * small or large values, for example 1.0E-4, which Double.parseDouble still reads.
     */
    public void setLongitude(double pValue) {
        this.location.setLongitude(String.valueOf(pValue));
    }

    public void setLatitude(double pValue) {
        this.location.setLatitude(String.valueOf(pValue));
    }

    public void setAspectRatio(Float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setO2FeaturedImage(String o2FeaturedImage) {
        O2FeaturedImage = o2FeaturedImage;
    }

    public void setCountryISDCode(int countryISDCode) {
        this.countryISDCode = countryISDCode;
    }

    public void setCountryID(int countryID) {
        this.location.setCountryID(countryID);
    }

    public void setCityId(int cityId) { this.location.setCityId(cityId); }

    public void setHasMyReview(boolean hasMyReview) {
        this.hasMyReview = hasMyReview ? 1 : 0;
    }

    public void setHasOnlineDelivery(boolean hasOnlineDelivery) {
        this.hasOnlineDelivery = hasOnlineDelivery ? 1 : 0;
    }

    /**
     * Changes what canOrder, and so isDeliveringNow(), return. A false here can still let canOrder
     * pass through the pickup branch.
     */
    public void setDeliveringNow(boolean isDeliveringNow) {
        this.isDeliveringNow =isDeliveringNow ? 1 : 0 ;
    }

    public void setTreatsText(String treatsText) {
        this.treatsText = treatsText;
    }

    public void setMyReviewId(String myReviewId) {
        this.myReviewId = myReviewId;
    }

    public void setName(String name) { this.name = name; }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedioSupport(boolean medioSupport) {
        this.medioSupport = medioSupport ? 1 : 0;
    }

    public void setMezzoSupport(boolean mezzoSupport) {
        this.mezzoSupport = mezzoSupport ? 1 : 0;
    }

    public void setSubzoneId(int subzone_id) { this.subzone_id = subzone_id; }

    public void setWishlistRunning(boolean wishlistRunning) {
        isWishlistRunning = wishlistRunning;
    }

    public void setLoyaltyImage(String loyaltyImage) {
        this.loyaltyImage = loyaltyImage;
    }

    @Deprecated
    public void setCft(double pValue) {
        this.cft = pValue;
    }

    @Deprecated
    public void setCftLunch(double pValue) {
        this.cftLunch = pValue;
    }

    public void setChainID(int chainID) { this.chainID = chainID; }

    public void setLocation(RestaurantLocation location) {
        this.location = location;
    }

    public void setBoostedAd(boolean boostedAd) {
        isBoostedAd = boostedAd;
    }
}
