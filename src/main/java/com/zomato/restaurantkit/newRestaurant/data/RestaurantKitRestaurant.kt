/*
 * Holds one restaurant's detail record as a Gson-annotated model built on RestaurantCompact, with
 * each JSON key mapped to a property through @SerializedName. The init block swaps most defaults
 * for empty strings, empty lists and fresh nested objects. The unwrapping getters and the brunch
 * and daily-menu helpers rely on those values, since they dereference them with !!. Many list
 * properties hold Container wrappers, and paired getters and setters convert between those and
 * plain item lists. Int flags are read as Booleans through == 1 checks, the shouldShow methods
 * negate the force-hide flags in searchUiInfo, and completeRestaurantObject copies a chosen subset
 * of fields from another instance into this one.
 */
package com.zomato.restaurantkit.newRestaurant.data

import android.text.TextUtils
import android.text.format.DateFormat
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.zdatakit.restaurantModals.AllDayTiming
import com.zomato.zdatakit.restaurantModals.DealSlot
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewHighlights
import com.zomato.zdatakit.restaurantModals.TimingContainer
import com.zomato.zdatakit.restaurantModals.ZEvent
import com.zomato.zdatakit.restaurantModals.ZMerchantPost
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.restaurantModals.ZPromo
import java.io.Serializable
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Open so subclasses can extend it. completeRestaurantObject and equals are open or overriding
 * members, so a subclass that changes them changes how merging and identity work for every caller.
 */
open class RestaurantKitRestaurant : RestaurantCompact() {

    var aboutMe: String? = null

    /**
     * The setter is private, so outside code gets this list only from deserialization and cannot
     * replace it.
     */
    @SerializedName("accepted_wallets")
    @Expose
    var acceptedWallets: ArrayList<AcceptedWallet>? = null
        private set

    @SerializedName("accepts_debit_cards")
    @Expose
    var acceptsDebitCards: Int = 0

    @SerializedName("axisbank_discount_more_info")
    @Expose
    var axisDiscountMoreInfo: String? = null

    @SerializedName("been_there_count")
    @Expose
    var beenThereCount: Int = 0

    @SerializedName("tr_call_out")
    @Expose
    var bookCallOut: BookCallOut? = null

    @SerializedName("book_table_conversion_text")
    @Expose
    var bookTableConversionText: String? = null
        private set

    @SerializedName("brand_color")
    @Expose
    var brandColor: String? = null

    @SerializedName("brand_logo")
    @Expose
    var brandLogo: String? = null

    @SerializedName("chain_info")
    @Expose
    var chainInfo: ChainText? = null
        private set

    /**
     * Filled only from the "book_slots" key. Unlike most list properties, the init block does not
     * reset it, so it stays null when the key is absent.
     */
    @SerializedName("book_slots")
    @Expose
    var dealSlotContainer: ArrayList<DealSlot.Container>? = null

    /**
     * Category id that getDisplayPhotoAlbum looks up first. A null value or an id with no matching
     * album makes it fall back to defaultPhotoAlbum.
     */
    @SerializedName("display_photo_category")
    @Expose
    var displayPhotoCategory: String? = null
        private set

    @SerializedName("fake_review_card")
    @Expose
    var fakeReviewAdvisory: FakeReviewAdvisoryData? = null
        private set

    @SerializedName("fake_reviews_header_banner")
    @Expose
    var fakeReviewsHeaderBanner: FakeReviewsHeaderBanner? = null
        private set

    @SerializedName("featured_menu_logo")
    @Expose
    var featuredMenuLogo: FeaturedMenuLogo? = null

    @SerializedName("fire_safety_documents")
    @Expose
    var fireSafetyDocs: FireSafety? = null

    @SerializedName("generic_cft")
    @Expose
    var genericCFT: GenericCFT? = null

    @SerializedName("parking_availability")
    @Expose
    var genericFilters: ArrayList<GenericFilter>? = null

    @SerializedName("group_info")
    @Expose
    var groupInfo: ChainText? = null
        private set

    @SerializedName("hi_res_image")
    @Expose
    var hiResImage: String? = null

    @SerializedName("merchant_albums")
    @Expose
    var merchantPhotoAlbums: ArrayList<PhotoAlbum>? = null
        private set

    @SerializedName("posts")
    @Expose
    var merchantPosts: ArrayList<ZMerchantPost>? = null

    @SerializedName("num_outlets_str")
    @Expose
    var numOutletsString: String? = null

    /**
     * Read as a Boolean only through isUseNumericCft, which is true just for 1. Any other number,
     * such as 2, counts as false.
     */
    @SerializedName("use_numeric_cft")
    @Expose
    var numericCFT: Int = 0

    @SerializedName("res_rating_meta")
    @Expose
    var resRatingMeta: ResRatingMeta? = null

    @SerializedName("restaurant_details_custom_objects")
    @Expose
    var restaurantDetailsCustomObjects: ArrayList<RestaurantDetailsCustomObject>? = null

    @SerializedName("res_label_color")
    @Expose
    var restaurantLabelColor: String? = null

    /**
     * Only the value 1 makes isRestaurantLabelAvailable true. The label text and color properties
     * below are kept whatever this flag holds.
     */
    @SerializedName("res_label_flag")
    @Expose
    var restaurantLabelFlag: Int = 0

    @SerializedName("res_label_text")
    @Expose
    var restaurantLabelText: String? = null

    @SerializedName("res_label_text_color")
    @Expose
    var restaurantLabelTextColor: String? = null

    @SerializedName("review_highlights")
    @Expose
    var reviewHighlights: ReviewHighlights? = null

    @SerializedName("reviews_section_text")
    @Expose
    var reviewSectionText: ReviewSectionText? = null

    /**
     * When null, every shouldShow method that reads it returns true, so a response without this
     * object shows all of those sections.
     */
    @SerializedName("search_ui_info")
    @Expose
    var searchUiInfo: SearchUiInfo? = null
        private set

    @SerializedName("section_icons")
    @Expose
    var sectionIcons: SectionIcon? = null
        private set

    @SerializedName("should_open_o2")
    @Expose
    @JvmField
    var shouldOpenO2: Boolean = false

    @SerializedName("show_customized_popup")
    @Expose
    var showCustomizedPopup: Int = 0

    /**
     * Read together with showReviewFlow in getExperimentalFlow. Only the combination where exactly
     * one of the two is 1 picks a flow.
     */
    @SerializedName("show_rating_flow")
    @Expose
    var showRatingFlow: Int = 0

    @SerializedName("show_review_flow")
    @Expose
    var showReviewFlow: Int = 0

    /**
     * shouldMenuClickRedirectToO2 treats only 1 as true.
     */
    @SerializedName("switch_to_order_menu")
    @Expose
    var switchToOrderMenu: Int = 0

    @SerializedName("taxes_text")
    @Expose
    var taxesText: String? = null

    /**
     * Source for happyHourText. A null container there yields an empty string rather than an
     * error.
     */
    @SerializedName("all_timings_customized")
    @Expose
    var timingContainer: TimingContainer? = null

    @SerializedName("trusted_reviews_image")
    @Expose
    var trustedReviewImageUrl: String? = null

    @SerializedName("website")
    @Expose
    var websiteString: String? = null

    @SerializedName("mezzo_number_of_bookings")
    @Expose
    var mezzoNumberOfBookings: Int = 0

    @SerializedName("checkins_count")
    @Expose
    var checkinCount: Int = 0

    @SerializedName("price_range")
    @Expose
    var priceRange: Int = 0

    @SerializedName("magic_cells")
    @Expose
    var magicCells: List<MagicCell>? = null

    @SerializedName("disclaimer_data")
    @Expose
    var disclaimerData: List<Disclaimer>? = null

    /**
     * Private, so it can only be changed through setPermanentlyClosed, and only read through
     * isPermanentlyClosed(), which requires exactly 1.
     */
    @SerializedName("permanently_closed_flag")
    @Expose
    private var isPermanentlyClosed: Int = 0

    /**
     * Unlike most String properties this starts as "" and the init block leaves it as is, so it
     * stays "" unless the JSON supplies the key.
     */
    @SerializedName("view_all_deeplink")
    @Expose
    var viewAllDeeplink: String? = ""

    var isTracked: Boolean = false

    /**
     * Defaults to -1 and has a private setter, so -1 remains unless the "visual_group" key
     * supplies a value.
     */
    @Expose
    @SerializedName("visual_group")
    var visualGroupId: Int = -1
        private set

    /**
     * Not mapped to JSON. It is copied across by completeRestaurantObject, so a merged object
     * takes the source's completeness flag.
     */
    var isObjectComplete: Boolean = false

    /**
     * Starts as an empty list and is never null from this class. setTimings clears and refills
     * this same list instance.
     */
    @Expose
    @SerializedName("all_timings")
    var timingContainers: ArrayList<AllDayTiming.Container> = ArrayList()

    /**
     * Defaults to "Unknown" and is not exposed to JSON. completeRestaurantObject overwrites it
     * with the source's value.
     */
    var distance_friendly: String? = "Unknown"

    @SerializedName("is_pure_veg")
    @Expose
    var isPureVeg: Int = 0

    @Expose
    @SerializedName("serves_veg_flag")
    var servesVegFlag: Int = 0

    @Expose
    @SerializedName("serves_nonveg_flag")
    var servesNonvegFlag: Int = 0

    @Expose
    @SerializedName("sports_bar_flag")
    var sportsBarFlag: Int = 0

    @Expose
    @SerializedName("has_delivery")
    var hasDelivery: Int = 0

    @Expose
    @SerializedName("has_wifi")
    var hasWiFi: Int = 0

    @Expose
    @SerializedName("has_live_music")
    var hasLiveMusic: Int = 0

    @Expose
    @SerializedName("has_ac")
    var hasAC: Int = 0

    @Expose
    @SerializedName("editorReview")
    var editor_review: String? = ""

    /**
     * Reads pass the stored value through Strings.emptyIfNull, so callers see that helper's result
     * instead of the raw field.
     */
    @Expose
    @SerializedName("axisbank_discount_detail")
    var axisDiscountDetails: String? = ""
        get() {
            return Strings.emptyIfNull(field)
        }

    @Expose
    @SerializedName("is_delivery_only")
    @JvmField
    var isDeliveryOnly: Int = 0

    /**
     * The establishmentTypes getter unwraps this list with !!. It also requires each container's
     * establishment to be non-null.
     */
    @Expose
    @SerializedName("establishment_types")
    var establishmentTypeContainers: ArrayList<Establishment.Container> = ArrayList()

    @Expose
    @SerializedName("photo_count")
    var photosCount: Int = 0

    @Expose
    @SerializedName("zomato_photo_count")
    var zomatoPhotosCount: Int = 0

    @Expose
    @SerializedName("user_photo_count")
    var userPhotosCount: Int = 0

    @Expose
    @SerializedName("text_menus")
    var textMenuContainers: ArrayList<TextMenu.Container> = ArrayList()

    @Expose
    @SerializedName("all_reviews_count")
    var userReviewCount: Int = 0

    @Expose
    @SerializedName("my_reviews_count")
    var userMyReviewCount: Int = 0

    @Expose
    @SerializedName("top_reviews_count")
    var userTopReviewCount: Int = 0

    @Expose
    @SerializedName("network_reviews_count")
    var userNetworkReviewCount: Int = 0

    @Expose
    @SerializedName("other_reviews_count")
    var userOtherReviewCount: Int = 0

    @Expose
    @SerializedName("has_bar")
    var hasBar: Int = 0

    @Expose
    @SerializedName("has_dine_in")
    var hasDineIn: Int = 0

    @Expose
    @SerializedName("accepts_credit_cards")
    var acceptsCreditCards: Int = 0

    /**
     * completeRestaurantObject normalises the copied value so that only 1 stays 1. For example, 2
     * becomes 0.
     */
    @Expose
    @SerializedName("menu_flag")
    var hasMenu: Int = 0

    @Expose
    @SerializedName("happy_hour_details")
    @JvmField
    var hhDetails: String? = null

    @Expose
    @SerializedName("service_charge")
    var serviceCharge: Int = 0

    @Expose
    @SerializedName("vat")
    var vat: Int = 0

    @Expose
    @SerializedName("has_citibank_discount")
    var hasCitibankDiscount: Int = 0

    @Expose
    @SerializedName("has_emirates_discount")
    var hasEmiratesDiscount: Int = 0

    @Expose
    @SerializedName("has_axisbank_discount")
    var hasAxisDiscount: Int = 0

    /**
     * The init block sets this to 1, so a parse without "show_detailed_ratings" leaves it at 1,
     * not at the 0 shown here.
     */
    @Expose
    @SerializedName("show_detailed_ratings")
    var detailsFlag: Int = 0

    @Expose
    @SerializedName("cost_of_beer")
    @JvmField
    var costOfBeer: Float = 0.toFloat()

    @Expose
    @SerializedName("reservation_text")
    @JvmField
    var reservationText: String? = null

    @Expose
    @SerializedName("citibank_discount_detail")
    @JvmField
    var citibankDetail: String? = null

    @Expose
    @SerializedName("emirates_discount_detail")
    @JvmField
    var emiratesDetail: String? = null

    @Expose
    @SerializedName("sheesha_flag")
    var sheeshaFlag: Int = 0

    @Expose
    @SerializedName("outdoor_seating_flag")
    var outdoorSeatingFlag: Int = 0

    @Expose
    @SerializedName("smoking_area_flag")
    var smokingAreaFlag: Int = 0

    @Expose
    @SerializedName("meal_coupon_flag")
    var mealCouponFlag: Int = 0

    @Expose
    @SerializedName("meal_coupon_string")
    @JvmField
    var mealCouponString: String? = null

    @Expose
    @SerializedName("bar_byob_flag")
    var barByobFlag: Int = 0

    @Expose
    @SerializedName("bar_fullbar_flag")
    var barFullbarFlag: Int = 0

    @Expose
    @SerializedName("bar_wineandbeer_flag")
    var barWineandbeerFlag: Int = 0

    @Expose
    @SerializedName("bar_wineonly_flag")
    var barWineonlyFlag: Int = 0

    @Expose
    @SerializedName("halal_flag")
    var halalFlag: Int = 0

    @Expose
    @SerializedName("dish_string")
    @JvmField
    var dishString: String? = null

    @Expose
    @SerializedName("highlight_dish")
    @JvmField
    var highlightDish: String? = null

    @Expose
    @SerializedName("highlight_review")
    @JvmField
    var highlightReview: String? = null

    @Expose
    @SerializedName("is_open_now")
    var openNow: Int = 0

    /**
     * The init block sets this to 1. The values 2 and 3 match the two status constants in the
     * companion object, and either one makes shouldDisableAllUserActions return true.
     */
    @Expose
    @SerializedName("status_id")
    var statusId: Int = 0

    @Expose
    @SerializedName("status_text")
    @JvmField
    var statusText: String? = null

    /**
     * The init block sets this to 1, so isObp() is true by default until the JSON or setObp says
     * otherwise.
     */
    @Expose
    @SerializedName("is_obp")
    @JvmField
    var isObp: Int = 0

    @Expose
    @SerializedName("highlights")
    @JvmField
    var highlights: HighlightItems? = null

    @Expose
    @SerializedName("highlighted_reviews")
    var highlightedReviews: HighlightedReviews? = null

    @Expose
    @SerializedName("health_source")
    @JvmField
    var healthRatingSource: String? = null

    @Expose
    @SerializedName("health_text")
    @JvmField
    var healthRatingText: String? = null

    @Expose
    @SerializedName("health_rating")
    @JvmField
    var healthRatingValue: String? = null

    @Expose
    @SerializedName("suggestion_reason")
    var suggestionReason: String? = null

    @Expose
    @SerializedName("type_of_suggestion")
    @JvmField
    var suggestionType: String? = null

    @Expose
    @SerializedName("is_ad")
    var isAd: Boolean = false

    @Expose
    @SerializedName("other_outlets_str")
    var outletNumberString: String? = null

    @Expose
    @SerializedName("num_outlets")
    var numberOfOutlets: Int = 0

    @Expose
    @SerializedName("entity_type")
    var entityType: String? = null

    @Expose
    @SerializedName("entity_id")
    var entityId: Int = 0

    @Expose
    @SerializedName("offers")
    @JvmField
    var offerContainers: ArrayList<ZPromo.Container>? = null

    @Expose
    @SerializedName("known_for")
    var knownFor: String? = null
        get() {
            return Strings.emptyIfNull(field)
        }

    @Expose
    @SerializedName("distance_from_loc")
    var distanceFromLoc: String? = null
        get() {
            return Strings.emptyIfNull(field)
        }

    @Expose
    @SerializedName("search_params_chain")
    var searchParamsChain: String? = null
        get() {
            return Strings.emptyIfNull(field)
        }

    /**
     * Holds wrapped daily menus. getDailyMenus unwraps it and completeRestaurantObject rebuilds it
     * in place, so both need it non-null. The init block ensures that.
     */
    @Expose
    @SerializedName("daily_menus")
    @JvmField
    var dailyMenuContainers: ArrayList<DailyMenu.Container>? = null

    /**
     * Holds the start and end strings exposed by dailyMenusStartTime and dailyMenusEndTime.
     * completeRestaurantObject writes into this object instead of replacing it.
     */
    @Expose
    @SerializedName("daily_menu_serving_time")
    @JvmField
    var dailyMenuServingTime: DailyMenuServingTime? = null

    @Expose
    @SerializedName("delivery_action_text")
    @JvmField
    var deliveryActionText: String? = null

    @Expose
    @SerializedName("cft_alcohol_text")
    @Deprecated("")
    @JvmField
    var mCftAlcoholString: String? = null

    @Expose
    @SerializedName("custom_timings_text")
    @JvmField
    var mCustom_timings_text: String? = null

    @Expose
    @SerializedName("my_review")
    @JvmField
    var myReviewsContainer: ArrayList<Review.Container>? = null

    @Expose
    @SerializedName("menu_display_type")
    @JvmField
    var menuType: String? = null

    @Expose
    @SerializedName("photos")
    @JvmField
    var photoContainers: ArrayList<ZPhotoDetails.Container>? = null

    /**
     * Read by getReviews. setReviews replaces this reference with a new list instead of clearing
     * the old one.
     */
    @Expose
    @SerializedName("reviews")
    @Deprecated("")
    @JvmField
    var reviewContainers: ArrayList<Review.Container>? = null

    /**
     * Not mapped to JSON and not filled anywhere in this class. It only starts as an empty list
     * from the init block.
     */
    @JvmField
    var networkReviews: ArrayList<Review>? = null

    @JvmField
    var topReviews: ArrayList<Review>? = null

    @Expose
    @SerializedName("discounts")
    @JvmField
    var discountContainers: ArrayList<Discount.Container>? = null

    @Expose
    @SerializedName("blog_posts_count")
    @JvmField
    var blogPostCount: Int = 0

    @Expose
    @SerializedName("buffet_details_expanded")
    @JvmField
    var buffetDetailExpandedContainers: ArrayList<RestaurantBuffetDetails.Container>? = null

    @Expose
    @SerializedName("metro_noun")
    @JvmField
    var metroNoun: String? = null

    @Expose
    @SerializedName("expert_reviews")
    @JvmField
    var expertReviewContainers: ArrayList<Review.Container>? = null

    @Expose
    @SerializedName("blogs_posts")
    @JvmField
    var blogContainers: ArrayList<Review.Container>? = null

    @Expose
    @SerializedName("zomato_events")
    @JvmField
    var restaurantEventContainers: ArrayList<ZEvent.Container>? = null

    @Expose
    @SerializedName("order_call_dialog_subtext")
    var orderCallDialogSubtext: String? = null

    @Expose
    @SerializedName("order_call_dialog_footer_text")
    var orderCallDialogFooterText: String? = null

    @Expose
    @SerializedName("order_call_dialog_title_text")
    var orderCallDialogTitle: String? = null

    @Expose
    @SerializedName("always_show_order_call_dialog")
    var mAlwaysSHowCallOrderDialog: Int = 0

    /**
     * Not part of the serialized API response.
     */
    var originalPosition = 1

    /**
     * getBrunchTitle, getBrunchDescription, getBrunchStartTime and the other brunch helpers all
     * dereference this with !!. The init block gives it a fresh Brunch.
     */
    @Expose
    @SerializedName("brunches")
    @JvmField
    var brunch: Brunch? = null

    @Expose
    @SerializedName("menu_classified")
    @JvmField
    var restaurantMenuTypes: ArrayList<RestaurantMenuType>? = null

    @Expose
    @SerializedName("bank_offers")
    @JvmField
    var bankOffers: ArrayList<BankOffers>? = null

    @Expose
    @SerializedName("reservation_full_text")
    @JvmField
    var reservationFullText: String? = null

    @Expose
    @SerializedName("force_hide_order")
    @JvmField
    var hideOrderForRed: Boolean = false

    @Expose
    @SerializedName("res_button_text")
    @JvmField
    var resOrderButtonText: String? = null

    @Expose
    @SerializedName("menu_photo_order_button_text")
    var menuPhotoOrderButtonText: String? = null

    @Expose
    @SerializedName("menu_list_order_button_text")
    var menuSeeAllOrderButtonText: String? = null

    @Expose
    @SerializedName("special_info")
    @JvmField
    var specialEvent: SpecialEvent? = null

    @Expose
    @SerializedName("red_data")
    var redData: RedData? = null

    @SerializedName("should_show_order_details_on_home_page")
    @Expose
    @JvmField
    var shouldShowOrderDetailsOnHomePage: Int = 0

    @SerializedName("accepts_cash")
    @Expose
    var acceptsCash: Int = 0

    @SerializedName("accepted_payment_display")
    @Expose
    var acceptedPaymentMethodsDisplay: String? = null

    @SerializedName("famous_reviewers")
    @Expose
    var famousReviewers: FamousReviewers? = null

    @SerializedName("chain_deeplink")
    @Expose
    var chainDeeplink: String? = null

    @SerializedName("campaign_title")
    @Expose
    var campaignTitle: String? = null

    @SerializedName("campaign_text_color")
    @Expose
    var campaignTextColor: String? = null

    @SerializedName("campaign_deeplink")
    @Expose
    var campaignDeeplink: String? = null

    @Expose
    @SerializedName("is_booking_temp_unavailable")
    @JvmField
    var isBookingTemporaryUnavailable: Int = 0

    @SerializedName("enrichement_title")
    @Expose
    var enrichmentTitle: String? = null

    @SerializedName("enrichement_title_color")
    @Expose
    var enrichmentTitleColor: String? = null

    @SerializedName("enrichement_subtitle")
    @Expose
    var enrichmentSubTitle: String? = null

    @SerializedName("enrichement_subtitle_color")
    @Expose
    var enrichmentSubTitleColor: String? = null

    @SerializedName("timingui")
    @Expose
    var timingUI: TimingUI? = null

    @Expose
    @SerializedName("function_booking_object")
    var functionBookingObject: FunctionBookingObject? = null

    @Expose
    @SerializedName("cuisines_data")
    var cuisinesList: List<CuisineData>? = null
        private set

    @Expose
    @SerializedName("specials")
    var specials: List<ZomatoSpecial>? = null
        private set

    @Expose
    @SerializedName("about_restaurant")
    var restaurantDescription: String? = null
        private set

    /**
     * Private and exposed only through isShowPhotoAlbums(), which needs exactly 1.
     */
    @Expose
    @SerializedName("show_photo_albums")
    private var showPhotoAlbums: Int = 0

    /**
     * Searched by getPhotoAlbumOfId and flattened by getPhotosFromAlbum. The init block starts it
     * as an empty list.
     */
    @Expose
    @SerializedName("photo_albums")
    var photoAlbums: ArrayList<PhotoAlbum>? = null

    /**
     * A lazily filled cache. It is not serialized, and it is populated either by
     * getPhotosFromAlbum or by setPhotosFromAlbum.
     */
    private var photosFromAlbum: MutableList<ZPhotoDetails?>? = null

    @Expose
    @SerializedName("ad_banner_text")
    var adBannerText: String? = null
        private set

    /**
     * Private and read only through getHasFakeReviews(), which needs exactly 1.
     */
    @Expose
    @SerializedName("has_fake_reviews")
    private var hasFakeReviews: Int = 0

    /**
     * Runs after every property initializer above because it is declared after them, so its values
     * win. For example, detailsFlag ends as 1 and statusId as 1 even though their initializers say
     * 0. If Gson builds the object through this no-argument constructor, any key absent from the
     * JSON keeps the value set here.
     */
    init {
        this.hasDelivery = 0
        this.hasDineIn = 0
        this.acceptsCreditCards = 0
        this.isPureVeg = 0
        this.hasMenu = 0
        this.hhDetails = ""
        this.serviceCharge = 0
        this.vat = 0
        this.hasCitibankDiscount = 0
        this.hasEmiratesDiscount = 0
        this.hasAxisDiscount = 0
        this.detailsFlag = 1
        this.costOfBeer = 0.toFloat()
        this.reservationText = ""
        this.citibankDetail = ""
        this.emiratesDetail = ""
        this.sheeshaFlag = 0
        this.outdoorSeatingFlag = 0
        this.smokingAreaFlag = 0
        this.mealCouponFlag = 0
        this.mealCouponString = ""
        this.barByobFlag = 0
        this.barFullbarFlag = 0
        this.barWineandbeerFlag = 0
        this.barWineonlyFlag = 0
        this.halalFlag = 0
        this.dishString = ""
        this.highlightDish = ""
        this.highlightReview = ""
        this.openNow = 0
        this.statusId = 1
        this.statusText = ""
        this.isObp = 1
        this.highlights = HighlightItems()
        this.highlightedReviews = HighlightedReviews()
        this.healthRatingSource = ""
        this.healthRatingText = ""
        this.healthRatingValue = ""
        this.suggestionReason = ""
        this.suggestionType = ""
        this.isAd = false
        this.outletNumberString = ""
        this.numberOfOutlets = 0
        this.entityType = ""
        this.entityId = 0
        this.offerContainers = ArrayList()
        this.knownFor = ""
        this.distanceFromLoc = ""
        this.checkinCount = 0
        this.searchParamsChain = ""
        this.priceRange = 0
        this.dailyMenuContainers = ArrayList()
        this.dailyMenuServingTime = DailyMenuServingTime()
        this.textMenuContainers = ArrayList()
        this.deliveryActionText = ""
        this.mCftAlcoholString = ""
        this.mCustom_timings_text = ""
        this.myReviewsContainer = ArrayList()
        this.menuType = ""
        this.photoContainers = ArrayList()
        this.reviewContainers = ArrayList()
        this.networkReviews = ArrayList()
        this.topReviews = ArrayList()
        this.discountContainers = ArrayList()
        this.blogPostCount = 0
        this.buffetDetailExpandedContainers = ArrayList()
        this.metroNoun = ""
        this.expertReviewContainers = ArrayList()
        this.blogContainers = ArrayList()
        this.restaurantEventContainers = ArrayList()
        this.orderCallDialogSubtext = ""
        this.orderCallDialogFooterText = ""
        this.orderCallDialogTitle = ""
        this.mAlwaysSHowCallOrderDialog = 0
        this.originalPosition = 1
        this.brunch = Brunch()
        this.restaurantMenuTypes = ArrayList()
        this.bankOffers = ArrayList()
        this.reservationFullText = ""
        this.hideOrderForRed = false
        this.resOrderButtonText = ""
        this.menuPhotoOrderButtonText = ""
        this.menuSeeAllOrderButtonText = ""
        this.specialEvent = SpecialEvent()
        this.redData = RedData()
        this.shouldShowOrderDetailsOnHomePage = 0
        this.acceptsCash = 0
        this.acceptedPaymentMethodsDisplay = ""
        this.famousReviewers = FamousReviewers()
        this.chainDeeplink = ""
        this.campaignTitle = ""
        this.campaignTextColor = ""
        this.campaignDeeplink = ""
        this.isBookingTemporaryUnavailable = 0
        this.enrichmentTitle = ""
        this.enrichmentTitleColor = ""
        this.enrichmentSubTitle = ""
        this.enrichmentSubTitleColor = ""
        this.timingUI = TimingUI()
        this.functionBookingObject = FunctionBookingObject()
        this.cuisinesList = ArrayList(1)
        this.specials = ArrayList(1)
        this.restaurantDescription = ""
        this.showPhotoAlbums = 0
        this.photoAlbums = ArrayList(1)
        this.photosFromAlbum = ArrayList(1)
        this.adBannerText = ""
        this.hasFakeReviews = 0
    }

    /**
     * Copies only the listed fields from the source. Every other field of this object is left
     * untouched. Both objects need non-null dailyMenuContainers, dailyMenuServingTime and
     * photoContainers, because those are dereferenced with !!.
     */
    open fun completeRestaurantObject(restaurantKitRestaurant: RestaurantKitRestaurant) {
        this.isObjectComplete = restaurantKitRestaurant.isObjectComplete
        this.ratingEditorOverall = restaurantKitRestaurant.ratingEditorOverall
        this.cft = restaurantKitRestaurant.cft
        this.cftLunch = restaurantKitRestaurant.cftLunch
        this.distance_friendly = restaurantKitRestaurant.distance_friendly
        this.photosCount = restaurantKitRestaurant.photosCount
        this.userReviewCount = restaurantKitRestaurant.userReviewCount
        this.distanceFromLoc = restaurantKitRestaurant.distanceFromLoc
        this.hasMenu = if (restaurantKitRestaurant.hasMenu == 1) 1 else 0
        this.numberOfOutlets = restaurantKitRestaurant.numberOfOutlets
        // The source's menus are read into a new list before this list is cleared. Calling the
        // method with this object as the source therefore rebuilds the same menus instead of
        // wiping them.
        val dailyMenus = restaurantKitRestaurant.getDailyMenus()
        // Cleared in place, so the list instance is kept. Each source menu gets a new container,
        // but the DailyMenu objects themselves are shared with the source.
        this.dailyMenuContainers!!.clear()
        for (dailyMenu in dailyMenus) {
            val container = DailyMenu.Container()
            container.setDailyMenu(dailyMenu)
            this.dailyMenuContainers!!.add(container)
        }
        val dailyMenusStartTime = restaurantKitRestaurant.dailyMenusStartTime
        // Writes into this object's existing serving-time holder instead of assigning the source's
        // holder, so the two objects do not share one DailyMenuServingTime.
        this.dailyMenuServingTime!!.startTime = dailyMenusStartTime
        val dailyMenusEndTime = restaurantKitRestaurant.dailyMenusEndTime
        this.dailyMenuServingTime!!.endTime = dailyMenusEndTime
        this.mCustom_timings_text = restaurantKitRestaurant.mCustom_timings_text
        // getPhotos builds a fresh list before setPhotos clears photoContainers, so merging an
        // object with itself keeps its photos.
        this.setPhotos(restaurantKitRestaurant.getPhotos())
        this.setHasImageMenu(restaurantKitRestaurant.isHasImageMenu)
    }

    /**
     * True only when both checks inherited from RestaurantCompact pass. The && means
     * isDeliveringNow is not called when the first check is false.
     */
    fun doesRestaurantHaveOnlineDeliveryAndIsItDeliveringNow(): Boolean {
        return this.isHasOnlineDelivery && this.isDeliveringNow()
    }

    /**
     * Identity rests only on id. Any two instances of this class or of a subclass with the same id
     * are equal, and every other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RestaurantKitRestaurant) {
            other.id == super.id
        } else false

    }

    /**
     * A null description yields "". Otherwise the value goes through Strings.emptyIfNull.
     */
    fun getBrunchDescription(): String? {
        return if (this.brunch!!.description != null) Strings.emptyIfNull(this.brunch!!.description) else ""
    }

    /**
     * The end time is stored as a string of digits in hour*100+minute form. For example, "1530"
     * yields 1530. Null or empty gives 0, and a non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    fun getBrunchEndTime(): Int {
        return if (this.brunch!!.endtime != null && this.brunch!!.endtime!!.isNotEmpty()) Integer.parseInt(this.brunch!!.endtime) else 0
    }

    /**
     * Unwraps each price-detail container into a new list. A null priceDetails gives an empty
     * list, and changes to the result do not reach the brunch object.
     */
    fun getBrunchPriceDetails(): ArrayList<BrunchPriceDetails> {
        val arrayList = ArrayList<BrunchPriceDetails>()
        if (this.brunch!!.priceDetails != null) {
            val it = this.brunch!!.priceDetails!!.iterator()
            while (it.hasNext()) {
                arrayList.add((it.next() as BrunchPriceDetails.Container).priceDetails)
            }
        }
        return arrayList
    }

    /**
     * Same parsing as getBrunchEndTime. For example, "930" yields 930, and null or empty yields 0.
     */
    fun getBrunchStartTime(): Int {
        return if (this.brunch!!.startTime != null && this.brunch!!.startTime!!.isNotEmpty()) Integer.parseInt(this.brunch!!.startTime) else 0
    }

    /**
     * A non-empty subTitle from the brunch object is returned as is. Otherwise the text is built
     * from the start and end ints and passed into the R.string.brunch_timings format.
     */
    fun getBrunchSubtitle(): String? {
        val subTitle: String?
        if (!TextUtils.isEmpty(this.brunch!!.subTitle)) {
            subTitle = this.brunch!!.subTitle
        } else {
            val brunchStartTime = getBrunchStartTime()
            val brunchEndTime = getBrunchEndTime()
            val amSuffix = StringBuilder(" ").append(ResourceUtils.getString(R.string.app_am_time)).toString()
            val pmSuffix = StringBuilder(" ").append(ResourceUtils.getString(R.string.app_pm_time)).toString()
            // Pads each part to two digits. For example, 9 becomes "09" and 5 becomes "05", so 930
            // shows as "09:30".
            val decimalFormat: NumberFormat = DecimalFormat("00")
            val application: ZomatoApp = ZomatoApp.getInstance()
            // Picks the clock style from the device setting through the application context.
            if (DateFormat.is24HourFormat(application)) {
                // Integer division and remainder split hour*100+minute. For example, 1530 gives
                // hour 15 and minute 30, shown here as "15:30".
                val startHour = brunchStartTime / 100
                val startMinute = brunchStartTime % 100
                val startText = StringBuilder(decimalFormat.format(startHour.toLong()))
                    .append(":")
                    .append(decimalFormat.format(startMinute.toLong()))
                    .toString()
                val endHour = brunchEndTime / 100
                val endMinute = brunchEndTime % 100
                subTitle = ResourceUtils.getFormattedString(
                    R.string.brunch_timings, startText,
                    StringBuilder(decimalFormat.format(endHour.toLong()))
                        .append(":")
                        .append(decimalFormat.format(endMinute.toLong()))
                        .toString()
                )
            } else {
                // Convert to 12-hour clock; 12 itself stays 12 and counts as pm
                var startHour = brunchStartTime / 100
                val startMinute = brunchStartTime % 100
                val startSuffix: String
                if (startHour >= 12) {
                    if (startHour != 12) {
                        startHour -= 12
                    }
                    startSuffix = pmSuffix
                } else {
                    startSuffix = amSuffix
                }
                // Worked example: start 1130 gives hour 11, which is below 12, so it shows as
                // "11:30" plus the am suffix. Start 1245 keeps 12 and takes the pm suffix.
                val startText = StringBuilder(decimalFormat.format(startHour.toLong()))
                    .append(":")
                    .append(decimalFormat.format(startMinute.toLong()))
                    .append(startSuffix)
                    .toString()
                // Applies the same 12-hour rule to the end time, with the suffix starting as am
                // and switching to pm from hour 12. For example, 1530 becomes "03:30" plus the pm
                // suffix.
                var endHour = brunchEndTime / 100
                val endMinute = brunchEndTime % 100
                var endSuffix = amSuffix
                if (endHour >= 12) {
                    if (endHour != 12) {
                        endHour -= 12
                    }
                    endSuffix = pmSuffix
                }
                subTitle = ResourceUtils.getFormattedString(
                    R.string.brunch_timings, startText,
                    StringBuilder(decimalFormat.format(endHour.toLong()))
                        .append(":")
                        .append(decimalFormat.format(endMinute.toLong()))
                        .append(endSuffix)
                        .toString()
                )
            }
        }
        return subTitle
    }

    /**
     * Returns "" instead of null when the brunch has no title.
     */
    fun getBrunchTitle(): String? {
        return if (this.brunch!!.title != null) this.brunch!!.title else ""
    }

    /**
     * Unwraps each buffet container into a new list. It requires buffetDetailExpandedContainers to
     * be non-null, which the init block ensures unless it is later set to null.
     */
    fun getBuffetDetailsExpanded(): ArrayList<RestaurantBuffetDetails> {
        val arrayList = ArrayList<RestaurantBuffetDetails>()
        val it = this.buffetDetailExpandedContainers!!.iterator()
        while (it.hasNext()) {
            arrayList.add((it.next() as RestaurantBuffetDetails.Container).buffetDetails)
        }
        return arrayList
    }

    /**
     * Returns a new list of the wrapped DailyMenu objects. completeRestaurantObject relies on
     * getting this fresh copy before it clears its own containers.
     */
    fun getDailyMenus(): ArrayList<DailyMenu> {
        val arrayList = ArrayList<DailyMenu>()
        val it = this.dailyMenuContainers!!.iterator()
        while (it.hasNext()) {
            arrayList.add((it.next() as DailyMenu.Container).dailyMenu)
        }
        return arrayList
    }

    val dailyMenusEndTime: String?
        get() = this.dailyMenuServingTime!!.endTime

    val dailyMenusStartTime: String?
        get() = this.dailyMenuServingTime!!.startTime

    /**
     * Falls back in order: null when there are no albums, then the album whose category id is
     * "all" (the DEFAULT_PHOTO_ALBUM_ID value), then the first album in the list.
     */
    val defaultPhotoAlbum: PhotoAlbum?
        get() {
            if (ListUtils.isEmpty(this.photoAlbums)) {
                return null
            }
            val photoAlbumOfId = getPhotoAlbumOfId("all")
            return if (photoAlbumOfId != null) {
                photoAlbumOfId
            } else this.photoAlbums!![0] as PhotoAlbum
        }

    /**
     * Tries displayPhotoCategory first and falls back to defaultPhotoAlbum. A display category
     * with no matching album still returns the "all" album or the first album.
     */
    fun getDisplayPhotoAlbum(): PhotoAlbum? {
        val photoAlbumOfId = getPhotoAlbumOfId(displayPhotoCategory)
        return if (photoAlbumOfId != null) {
            photoAlbumOfId
        } else defaultPhotoAlbum
    }

    /**
     * Builds a new list of names, one for each container in order. It dereferences each
     * establishment with !!.
     */
    val establishmentTypes: ArrayList<String>
        get() {
            val arrayList = ArrayList<String>()
            val it = this.establishmentTypeContainers!!.iterator()
            while (it.hasNext()) {
                arrayList.add((it.next() as Establishment.Container).establishment!!.establishmentName)
            }
            return arrayList
        }

    /**
     * Returns the same strings as RATING_FLOW and REVIEW_FLOW. Flags (1, 0) give "rating_flow" and
     * (0, 1) give "review_flow". Both 1, both 0, or any other value gives "".
     */
    fun getExperimentalFlow(): String? {
        return if (this.showRatingFlow == 1 && this.showReviewFlow == 0) {
            "rating_flow"
        } else if (this.showRatingFlow == 0 && this.showReviewFlow == 1) {
            "review_flow"
        } else ""
    }

    /**
     * Joins the timing of each happy hour with ", " and no trailing separator. Three entries A, B
     * and C become "A, B, C", and a single entry is returned alone.
     */
    val happyHourText: String?
        get() {
            val stringBuilder = StringBuilder("")
            if (timingContainer != null) {
                val happyHours = timingContainer!!.getHappyHours()
                if (!ListUtils.isEmpty(happyHours)) {
                    var i = 0
                    // The loop stops one short of the end so that the last timing can be appended
                    // after it without a separator.
                    val size = happyHours.size - 1
                    while (i < size) {
                        stringBuilder.append(happyHours[i].getTiming())
                        stringBuilder.append(", ")
                        i++
                    }
                    stringBuilder.append(happyHours[happyHours.size - 1].getTiming())
                }
            }
            return stringBuilder.toString()
        }

    fun getHasFakeReviews(): Boolean {
        return this.hasFakeReviews == 1
    }

    /**
     * Compares by equality. A null categoryId never matches, because albums with a null category id are
     * skipped.
     */
    fun getPhotoAlbumOfId(categoryId: String?): PhotoAlbum? {
        // Scans in list order and returns the first album with a matching category id. Null albums
        // in the list are skipped.
        if (!ListUtils.isEmpty(this.photoAlbums)) {
            val it = this.photoAlbums!!.iterator()
            while (it.hasNext()) {
                val photoAlbum = it.next() as PhotoAlbum?
                if (photoAlbum != null && photoAlbum.getCategoryId() != null && photoAlbum.getCategoryId() == categoryId) {
                    return photoAlbum
                }
            }
        }
        return null
    }

    /**
     * Returns a new list of photo details unwrapped from photoContainers. Changing the returned
     * list does not change this object.
     */
    fun getPhotos(): ArrayList<ZPhotoDetails> {
        val arrayList = ArrayList<ZPhotoDetails>()
        val it = this.photoContainers!!.iterator()
        while (it.hasNext()) {
            arrayList.add((it.next() as ZPhotoDetails.Container).photoDetails)
        }
        return arrayList
    }

    /**
     * Fills the cache only while it is empty. After that it returns the same list, so later
     * changes to photoAlbums are not reflected until setPhotosFromAlbum replaces the contents.
     */
    @Deprecated("")
    fun getPhotosFromAlbum(): List<ZPhotoDetails?>? {
        if (ListUtils.isEmpty(photosFromAlbum)) {
            // Flattens every album's photos in album order. When there are no albums, it copies
            // the restaurant's own unwrapped photos instead.
            if (!ListUtils.isEmpty(photoAlbums)) {
                photosFromAlbum = ArrayList(1)
                for (photoAlbum in photoAlbums!!) {
                    if (!ListUtils.isEmpty(photoAlbum!!.getPhotos())) {
                        for (container in photoAlbum!!.getPhotos()) {
                            photosFromAlbum!!.add(container.photoDetails)
                        }
                    }
                }
            } else if (!ListUtils.isEmpty(getPhotos())) {
                photosFromAlbum!!.addAll(getPhotos())
            }
        }
        return photosFromAlbum
    }

    /**
     * Returns resOrderButtonText unchanged. Its pair is setRestaurantOrderButtonText below.
     */
    fun getResaurantOrderButtonText(): String? {
        return this.resOrderButtonText
    }

    /**
     * Takes only the first entry of myReviewsContainer. It gives null when the list is null or
     * empty.
     */
    val myReview: Review?
        get() = if (this.myReviewsContainer != null && this.myReviewsContainer!!.size > 0) (this.myReviewsContainer!![0] as Review.Container).getReview() else null

    /**
     * Returns a new list of the reviews unwrapped from reviewContainers.
     */
    @Deprecated("")
    fun getReviews(): ArrayList<Review> {
        val arrayList = ArrayList<Review>()
        val it = this.reviewContainers!!.iterator()
        while (it.hasNext()) {
            arrayList.add((it.next() as Review.Container).getReview())
        }
        return arrayList
    }

    fun getShouldShowOrderDetailsOnHomePage(): Boolean {
        return this.shouldShowOrderDetailsOnHomePage == 1
    }

    fun getTextMenus(): ArrayList<TextMenu> {
        val arrayList = ArrayList<TextMenu>()
        val it = this.textMenuContainers!!.iterator()
        while (it.hasNext()) {
            arrayList.add((it.next() as TextMenu.Container).textMenu)
        }
        return arrayList
    }

    fun hasAxisBankDiscount(): Boolean {
        return this.hasAxisDiscount == 1
    }

    fun isAcceptsCash(): Boolean {
        return this.acceptsCash == 1
    }

    fun isBookingTemporaryUnavailable(): Boolean {
        return this.isBookingTemporaryUnavailable == 1
    }

    fun isDeliveryOnly(): Boolean {
        return this.isDeliveryOnly == 1
    }

    fun isHideOrderForRed(): Boolean {
        return this.hideOrderForRed
    }

    fun isObp(): Boolean {
        return this.isObp == 1
    }

    fun isPermanentlyClosed(): Boolean {
        return this.isPermanentlyClosed == 1
    }

    fun isRestaurantLabelAvailable(): Boolean {
        return this.restaurantLabelFlag == 1
    }

    fun isShowPhotoAlbums(): Boolean {
        return this.showPhotoAlbums == 1
    }

    fun isUseNumericCft(): Boolean {
        return this.numericCFT == 1
    }

    /**
     * The Boolean setters here store 1 for true and 0 for false, matching the == 1 checks in the
     * matching getters.
     */
    fun setAcceptsCash(accepts: Boolean) {
        this.acceptsCash = if (accepts) 1 else 0
    }

    fun setAxisBankDiscount(hasAxisDiscount: Boolean) {
        this.hasAxisDiscount = if (hasAxisDiscount) 1 else 0
    }

    fun setBrunchDescription(description: String) {
        this.brunch!!.description = description
    }

    /**
     * Stores the int as its decimal string. For example, 1530 becomes "1530", which
     * getBrunchEndTime parses back to 1530.
     */
    fun setBrunchEndTime(endTime: Int) {
        this.brunch!!.endtime = Integer.toString(endTime)
    }

    /**
     * Wraps each item in a new container and replaces the brunch's price list with the result. The
     * caller's list is not kept.
     */
    fun setBrunchPriceDetails(arrayList: ArrayList<BrunchPriceDetails>) {
        val arrayList2 = ArrayList<BrunchPriceDetails.Container>()
        val it = arrayList.iterator()
        while (it.hasNext()) {
            val container = BrunchPriceDetails.Container()
            container.setBrunchPriceDetails(it.next() as BrunchPriceDetails)
            arrayList2.add(container)
        }
        this.brunch!!.priceDetails = arrayList2
    }

    fun setBrunchStartTime(startTime: Int) {
        this.brunch!!.startTime = Integer.toString(startTime)
    }

    fun setBrunchTitle(title: String) {
        this.brunch!!.title = title
    }

    /**
     * Stores the raw Int without mapping it. isDeliveryOnly() treats only 1 as true, so
     * setDeliveryOnly(2) reads back as false.
     */
    fun setDeliveryOnly(isDeliveryOnly: Int) {
        this.isDeliveryOnly = isDeliveryOnly
    }

    fun setObp(obp: Boolean) {
        this.isObp = if (obp) 1 else 0
    }

    /**
     * Stores the raw Int as given. isPermanentlyClosed() is true only for 1.
     */
    fun setPermanentlyClosed(isPermanentlyClosed: Int) {
        this.isPermanentlyClosed = isPermanentlyClosed
    }

    /**
     * Clears photoContainers in place, so any holder of that list sees the new photos, and then
     * wraps each item in a new container.
     */
    fun setPhotos(arrayList: ArrayList<ZPhotoDetails>) {
        this.photoContainers!!.clear()
        val it = arrayList.iterator()
        while (it.hasNext()) {
            val container = ZPhotoDetails.Container()
            container.setPhotoDetails(it.next() as ZPhotoDetails)
            this.photoContainers!!.add(container)
        }
    }

    /**
     * An empty or null list leaves the current cache untouched. Otherwise the cache is created if
     * needed and its contents are replaced with the given photos.
     */
    fun setPhotosFromAlbum(list: List<ZPhotoDetails?>?) {
        if (!ListUtils.isEmpty(list)) {
            if (photosFromAlbum == null) {
                photosFromAlbum = ArrayList(1)
            }
            photosFromAlbum!!.clear()
            photosFromAlbum!!.addAll(list!!)
        }
    }

    fun setRestaurantOrderButtonText(resOrderButtonText: String?) {
        this.resOrderButtonText = resOrderButtonText
    }

    /**
     * Assigns a brand-new list to reviewContainers. Code still holding the old list keeps seeing
     * the old reviews.
     */
    fun setReviews(arrayList: ArrayList<Review>) {
        this.reviewContainers = ArrayList()
        val it = arrayList.iterator()
        while (it.hasNext()) {
            val container = Review.Container()
            container.setReview(it.next() as Review)
            this.reviewContainers!!.add(container)
        }
    }

    fun setShouldShowOrderDetailsOnHomePage(shouldShow: Boolean) {
        if (shouldShow) {
            this.shouldShowOrderDetailsOnHomePage = 1
        } else {
            this.shouldShowOrderDetailsOnHomePage = 0
        }
    }

    /**
     * Clears and refills the same timingContainers list, wrapping each AllDayTiming in a new
     * container.
     */
    fun setTimings(arrayList: ArrayList<AllDayTiming>) {
        timingContainers.clear()
        val it = arrayList.iterator()
        while (it.hasNext()) {
            val container = AllDayTiming.Container()
            container.setAllDayTiming(it.next() as AllDayTiming)
            timingContainers.add(container)
        }
    }

    /**
     * True for statusId 2 or 3, the values of STATUS_ID_PENDING_MODERATION and
     * STATUS_ID_NOT_APPROVED. The init default of 1 gives false.
     */
    fun shouldDisableAllUserActions(): Boolean {
        return this.statusId == 2 || this.statusId == 3
    }

    fun shouldMenuClickRedirectToO2(): Boolean {
        return this.switchToOrderMenu == 1
    }

    fun shouldOpenO2(): Boolean {
        return this.shouldOpenO2
    }

    /**
     * Each of these shouldShow methods returns true when searchUiInfo is null. Otherwise it
     * returns the negation of the matching force-hide flag.
     */
    fun shouldShowBankOffers(): Boolean {
        return if (this.searchUiInfo != null) !this.searchUiInfo!!.getForceHideCardOffers() else true
    }

    fun shouldShowBooking(): Boolean {
        return if (this.searchUiInfo != null) !this.searchUiInfo!!.getForceHideBooking() else true
    }

    fun shouldShowContextualPopUp(): Boolean {
        return this.showCustomizedPopup == 1
    }

    fun shouldShowEvents(): Boolean {
        return if (this.searchUiInfo != null) !this.searchUiInfo!!.getForceHideEvents() else true
    }

    fun shouldShowGold(): Boolean {
        return if (this.searchUiInfo != null) !this.searchUiInfo!!.getForceHideGold() else true
    }

    fun shouldShowOrder(): Boolean {
        return if (this.searchUiInfo != null) !this.searchUiInfo!!.getForceHideO2() else true
    }

    /**
     * Times are kept as strings of digits in hour*100+minute form. The outer class's brunch
     * helpers convert them to and from Int.
     */
    class Brunch : Serializable {

        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("end_time")
        @Expose
        var endtime: String? = null

        @SerializedName("price_details")
        @Expose
        var priceDetails: ArrayList<BrunchPriceDetails.Container>? = null

        @SerializedName("start_time")
        @Expose
        var startTime: String? = null

        @SerializedName("brunch_subtitle")
        @Expose
        var subTitle: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null
    }

    /**
     * Wrapper matching a JSON object whose single "restaurant" key holds the full record.
     */
    class Container : Serializable {

        @SerializedName("restaurant")
        @Expose
        var restaurant: RestaurantKitRestaurant? = null
    }

    /**
     * Both times are plain strings that the outer class passes through as is.
     * completeRestaurantObject copies them field by field.
     */
    class DailyMenuServingTime : Serializable {

        @SerializedName("end_time")
        @Expose
        @JvmField
        var endTime: String? = null

        @SerializedName("start_time")
        @Expose
        @JvmField
        var startTime: String? = null
    }

    /**
     * Splits highlight entries into available and unavailable lists. Both start empty, so size()
     * is 0 for a fresh instance.
     */
    class HighlightItems : Serializable {

        @SerializedName("icon")
        @Expose
        var icon: String? = null

        @SerializedName("available")
        @Expose
        var availableItems: ArrayList<Item> = ArrayList()

        @SerializedName("unavailable")
        @Expose
        var unavailableItems: ArrayList<Item> = ArrayList()

        class Item : Serializable {

            @SerializedName("text")
            @Expose
            var itemName: String? = ""

            @SerializedName("key")
            @Expose
            var key: String? = ""

            @SerializedName("infotip")
            @Expose
            var infoText: String? = ""
        }

        /**
         * Counts entries in both lists together. For example, 3 available and 2 unavailable give
         * 5.
         */
        fun size(): Int {
            return this.availableItems.size + this.unavailableItems.size
        }
    }

    companion object {
        /**
         * A lookup table read by position. Index 0 gives 2 and index 6 gives 1.
         */
        @JvmField
        val DAY_INDEX_MAPPING = intArrayOf(2, 3, 4, 5, 6, 7, 1)
        const val RATING_FLOW = "rating_flow"
        const val REVIEW_FLOW = "review_flow"
        const val STATUS_ID_NOT_APPROVED = 3
        const val STATUS_ID_PENDING_MODERATION = 2
        const val DEFAULT_PHOTO_ALBUM_ID = "all"
    }

    /**
     * Builds a StrippedRestaurant from this object.
     */
    override fun getStrippedDownRestaurantObject(): StrippedRestaurant {
        return StrippedRestaurant(this)
    }

    /**
     * Same conversion for any given instance. A null argument returns null instead of throwing.
     */
    fun getStrippedDownRestaurantObject(restaurantKitRestaurant: RestaurantKitRestaurant?): StrippedRestaurant? {
        return if (restaurantKitRestaurant != null) {
            StrippedRestaurant(restaurantKitRestaurant)
        } else null

    }
}
