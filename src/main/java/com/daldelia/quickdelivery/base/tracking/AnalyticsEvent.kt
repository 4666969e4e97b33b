/*
 * Maps each analytics constant to the text held in its event string, so code can use a typed name
 * instead of a literal. Most entries pair a widget or screen name with an action word such as
 * Shown, Clicked or Viewed. A few are bare action words with a leading space, and a few are bare
 * names with no action word. The strings are not unique and do not always match their constant
 * names, so lookups by string and by name behave differently. No state exists beyond the read-only
 * string each constant carries.
 */
package com.daldelia.quickdelivery.base.tracking

/**
 * The built-in valueOf finds a constant by its Kotlin name, not by event, so code holding an event
 * string must scan values() and compare event itself; because several strings repeat, such a scan
 * returns whichever matching constant is declared first.
 */
enum class AnalyticsEvent(
    val event: String) {

    /**
     * These suffix entries are only a leading space plus an action word; that space lets a bare
     * name join them with no separator, so Image's "Image" followed by this string gives "Image
     * Clicked", the same text as ImageClicked.
     */
    ClickedSuffix(" Clicked"),
    ShownSuffix(" Shown"),
    /**
     * Holds "Image", the same text as Image further down; the two differ only in constant name, so
     * either yields an identical event string.
     */
    IMAGE("Image"),
    ViewedSuffix(" Viewed"),

    AppLaunch("App Launch"),

    ImageShown("Image Shown"),
    ImageClicked("Image Clicked"),

    ProductViewed("Product Viewed"),
    ProductAdded("Product Added"),
    ProductRemoved("Product Removed"),
    ViewDetailsClicked("View Details Clicked"),
    InventoryLimitReached("Inventory Limit Reached"),
    ProductShown("Product Shown"),
    ProductClicked("Product Clicked"),

    PrintConfigClicked("Print Config Clicked"),
    /**
     * Unlike PrintConfigClicked, this string has no spaces, so it does not follow the
     * words-with-spaces pattern of the other print entry.
     */
    PrintOrderTriggered("PrintOrderTriggered"),

    CartViewed("Cart Viewed"),
    GenericDialogClicked("Generic Dialog Clicked"),

    CheckoutLoginStepViewed("Checkout Login Step Viewed"),
    CheckoutStarted("Checkout Started"),
    CheckoutStepViewed("Checkout Step Viewed"),
    CheckoutStepCompleted("Checkout Step Completed"),
    OrderAcknowledged("Order Acknowledged"),
    PaymentInfoEntered("Payment Info Entered"),
    CouponEntered("Coupon Entered"),
    CouponApplied("Coupon Applied"),
    CouponDenied("Coupon Denied"),
    CouponRemoved("Coupon Removed"),
    CouponCopied("Coupon Copied"),

    CopyIncremented("Copy Incremented"),
    CopyDecremented("Copy Decremented"),

    ProductListViewed("Product List Viewed"),
    MerchantChanged("Merchant Changed"),

    SuperKviWidgetShown("Super Kvi Widget Shown"),
    SuperKviWidgetClicked("Super Kvi Widget Clicked"),
    ProductShelfWidgetShown("Product Shelf Widget Shown"),
    ProductShelfWidgetClicked("Product Shelf Widget Clicked"),
    UserQuestionsWidgetShown("User Questions Widget Shown"),
    UserQuestionsWidgetClicked("User Questions Widget Clicked"),
    CategoriesV2Shown("Categories V2 Shown"),
    HorizontalImageProductsShown("Horizontal Image Products Shown"),
    HorizontalImageProductsClicked("Horizontal Image Products Clicked"),
    AspiringProductCardsShown("Aspiring Product Cards Shown"),
    AspiringProductCardsClicked("Aspiring Product Cards Clicked"),
    RecentAndTrendingWidgetShown("Recent And Trending Widget Shown"),
    RecentAndTrendingWidgetClicked("Recent And Trending Widget Clicked"),
    CancelOrderTimerWidgetShown("Cancel Order Timer Widget Shown"),
    CancelOrderTimerWidgetClicked("Cancel Order Timer Widget Clicked"),
    /**
     * Shares its text with CartPageCancellationPolicyShown, so a received string cannot tell the
     * two constants apart.
     */
    CancellationPolicyWidgetShown("Cancellation Policy Widget Shown"),

    AddAddressVisit("Add Address Visit"),
    MyAddressVisit("My Addresses Visit"),
    DeliverySlotPageVisit("Delivery Slot Page Visit"),
    GenericDialogVisit("Generic Dialog Visit"),
    DeliveryAddressChanged("Delivery Address Changed"),
    DeliverySlotChanged("Delivery Slot Changed"),

    FewLeftToastShown("Few Left Toast Shown"),
    ProductVariantClicked("Product Variant Clicked"),

    VerticalCategoryCardClicked("Vertical Category Card Clicked"),
    VerticalCategoryCardShown("Vertical Category Card Shown"),

    FiltersCTAShown("Filters CTA Shown"),
    FiltersCTAClicked("Filters CTA Clicked"),

    /**
     * The constant name has no action word but the string ends in Shown, so matching must use the
     * string as written.
     */
    EmptySearchSuggestions("Empty Search Suggestions Shown"),
    ProductSearched("Product Searched"),
    SearchListVisit("Search List Visit"),
    SearchResultViewed("Search Results Viewed"),
    SearchResultFiltered("Search Results Filtered"),
    RelatedKeywordsClicked("Related Keywords Clicked"),
    CrossButtonClicked("Cross Button Clicked"),
    VoiceSearchClicked("Voice Search Clicked"),
    VoiceSearchCompleted("Voice Search Completed"),
    /**
     * The string has no action word, unlike the other search entries ending in Clicked; any text
     * matching has to use it exactly as written.
     */
    TrendingSearchKeywordClicked("Trending Search Keyword"),

    BottomBarClicked("Bottom Bar Clicked"),
    BottomBarShown("Bottom Bar Shown"),

    CartFooterStripClicked("Cart Footer Strip Clicked"),
    CartFooterStripShown("Cart Footer Strip Shown"),

    MapPinShifted("Map Pin Shifted"),
    DeliveryAddressAdded("Delivery Address Added"),
    AddAddressClicked("Add Address Clicked"),
    CartButtonClicked("Cart Button Clicked"),
    ProfileButtonClicked("Profile Button Clicked"),
    SearchBarShown("Search Bar Shown"),
    SearchBarClicked("Search Bar Clicked"),

    /**
     * Constant name and string diverge here: the string names an earliest promise time widget V2,
     * so searching recorded events by the constant name will not find it.
     */
    PromiseTimeShown("Earliest Promise Time Widget V2 Shown"),
    PromiseTimeClicked("Earliest Promise Time Widget V2 Clicked"),

    SuggestedKeywordsWidgetShown("Suggested Keywords Widget Shown"),
    SuggestedKeywordsWidgetClicked("Suggested Keywords Widget Clicked"),
    SearchSuggestionShown("Search Suggestion Shown"),
    SearchSuggestionClicked("Search Suggestion Clicked"),
    RenewMembershipClicked("Renew Membership Clicked"),

    ReorderButtonClicked("Reorder Button Clicked"),
    InfoIconClicked("Info Icon Clicked"),

    //tip analytics
    TipWidgetShown("Tip Widget Shown"),
    TipAcknowledgementShown("Tip Acknowledgement Shown"),
    TipWidgetClicked("Tip Widget Clicked"),
    /**
     * The string says Amount Entered rather than Added; the same holds for TipRemoved below, whose
     * string is Tip Amount Removed.
     */
    TipAdded("Tip Amount Entered"),
    RiderLocationChanged("Rider Location Changed"),
    TipRemoved("Tip Amount Removed"),

    MovMeterClicked("Mov Meter Clicked"),

    //Youtube player events
    YoutubePlayerState("Youtube Player State"),
    YoutubePlayerThumbnailClicked("Youtube Player Thumbnail Clicked"),

    //Gamification
    ScratchCardDetailsClicked("Scratch Card Details Clicked"),
    CardGameClicked("Card Game Clicked"),
    CardWon("Card Won"),
    CardGameError("Card Game Error"),

    //FB Share Deeplink
    FbShareDeeplinkShared("FbShare Deeplink Shared"),
    GetGiftClicked("Get Gift Clicked"),
    GameWinnerWidgetClicked("Game Winner Widget Clicked"),
    SendCardClick("Send Card Click"),

    ProductRatingDialogSubmitClicked("Product Rating Dialog Submit Clicked"),
    ProductRatingDialogCrossClicked("Product Rating Dialog Cross Clicked"),

    ModalClicked("Modal Clicked"),
    UserActionWidgetClicked("User Action Widget Clicked"),

    AutoRenewalCancelled("Auto Renewal Cancelled"),
    NotifyMeClicked("Notify Me Clicked"),
    NotifyMeShown("Notify Me Shown"),
    ContinueShoppingClicked("Continue Shopping Clicked"),
    OrderDetailsClicked("Order Details Clicked"),
    BottomStripShown("Bottom Strip Shown"),
    KnowMoreClicked("Know More Clicked"),
    ApplyFiltersCtaClicked("Apply Filters Cta Clicked"),
    ProductShareCtaClicked("Product Share Cta Clicked"),
    /**
     * These four strings are lower snake_case, a different format from the Title Case entries
     * around them, and must be kept exactly as written wherever they are matched.
     */
    VariantsViewedVisit("variants_viewed_visit"),
    ProductListVisit("product_list_visit"),
    ProductsFeedbackClicked("products_feedback_clicked"),
    ProductsFeedbackSubmitted("products_feedback_submitted"),
    FiltersOptionClicked("Filters Option Clicked"),
    FiltersAttributeValueClicked("Filters Attribute Value Clicked"),

    PermissionGranted("Permission Granted"),
    ActionButtonClicked("Action Button Clicked"),
    RewardWidgetClicked("Reward Widget Clicked"),
    OverlayClicked("Overlay Clicked"),
    BoldTextIconWidgetClicked("Bold Text Icon Widget Clicked"),
    ShopNowClicked("Shop Now Clicked"),
    SliderProductListWidgetClicked("Slider Product List Widget Clicked"),

    /**
     * The constant name lacks an action word but the string ends in Clicked; OutOfStockWidget
     * below likewise carries Shown only in its string.
     */
    AddressWidget("Address Widget Clicked"),
    AddressWidgetShown("Address Widget Shown"),
    ShipmentWidgetShown("Shipment Widget Shown"),
    ShipmentWidgetClicked("Shipment Widget Clicked"),
    CheckoutStripWidgetClicked("Checkout Strip Widget Clicked"),
    /**
     * These strings carry no action word; joining one with a suffix entry, for example "Pay Strip
     * Widget" plus ShownSuffix's " Shown", produces "Pay Strip Widget Shown".
     */
    MovMeterWidget("Mov Meter Widget"),
    MultipleShipmentsWidget("Multiple Shipments Widget"),
    PayStripWidget("Pay Strip Widget"),
    CartAddressCheckoutWidgetShown("Cart Address Checkout Widget Shown"),
    OrderDetailsListWidgetShown("Order Details List Widget Shown"),
    OrderDetailsListWidgetClicked("Order Details List Widget Clicked"),
    BillDetailsWidgetShown("Bill Details Widget Shown"),
    BillDetailsWidgetClicked("Bill Details Widget Clicked"),
    MultiInformativeWidget("Multi Informative Widget"),

    OutOfStockWidget("Out Of Stock Widget Shown"),
    OutOfStockWidgetClicked("Out Of Stock Widget Clicked"),
    /**
     * The constant spells OutOd while the string abbreviates to OOS; both the name and the text
     * must be used as they stand.
     */
    OutOdStockProductTabShown("OOS Product Tab Shown"),
    OutOdStockProductTabClicked("OOS Product Tab Clicked"),
    AlternativesBottomSheetClicked("Alternatives Bottom Sheet Clicked"),
    ProductAlternativesWidgetShown("Product Alternatives Widget Shown"),
    ProductAlternativesWidgetClicked("Product Alternatives Widget Clicked"),
    OutOfStockRecommendationNoApiTriggerEvent("OOS Recommendations Api Not Triggered"),

    /**
     * Bare names that pair with the suffix entries: "Bottom Strip" plus ShownSuffix's " Shown"
     * gives "Bottom Strip Shown", exactly BottomStripShown's string, and "Product" plus " Clicked"
     * gives ProductClicked's string.
     */
    BottomStrip("Bottom Strip"),
    Product("Product"),
    Image("Image"),

    PromotionalCarouselBannerShown("Promotional Carousel Banner Shown"),
    PromotionalCarouselBannerClicked("Promotional Carousel Banner Clicked"),
    PromotionalCarouselShown("Promotional Carousel Shown"),
    PromotionalCarouselClicked("Promotional Carousel Clicked"),
    StaticBannerShown("Static Banner Shown"),
    StaticBannerClicked("Static Banner Clicked"),
    DefaultCarouselBanner("Default Carousel Banner"),

    BankOffer("Bank Offer"),

    HeaderListWidgetOptionClick("Header List Widget Option Clicked"),
    OverlayShown("Overlay Shown"),

    VideoThumbnailClicked("Video Thumbnail Clicked"),
    VideoDurationWatched("Video Duration Watched"),

    //GTM analytics
    GTMCheckedOutCartSuccessfully("checkedOutCartSuccessfully"),
    GTMProductAddedToCart("productAddedToCart"),
    GTMProductRemovedFromCart("productRemovedFromCart"),
    GTMAddedMainProductOnPDP("addedMainProductOnPDP"),
    GTMClickedProductVariant("clickedProductVariant"),
    GTMClickedStockedOutVariant("clickedStockedOutVariant"),
    GTMUserViewedProduct("userViewedProduct"),

    ErrorStateEvent("Error State Event"),
    ErrorStateActionClicked("Error State Action Clicked"),

    /**
     * The strings say Need Help Call while the constants say Call Support Widget, so recorded
     * events must be searched by the string text.
     */
    CallSupportWidgetClicked("Need Help Call Clicked"),
    CallSupportWidgetShown("Need Help Call Shown"),
    SupportRequestClicked("Support Request Clicked"),
    SupportOptionClicked("Support Option Clicked"),

    LocationSelected("Location Selected"),

    WidgetizedBottomSheetClicked("Widgetized Bottom Sheet Clicked"),

    AgeConsentBottomSheetClicked("Age Consent Bottom Sheet Clicked"),

    CouponWidgetClicked("Coupon Widget Clicked"),
    CouponWidgetShown("Coupon Widget Shown"),
    CouponClicked("Coupon Clicked"),
    CouponShown("Coupon Shown"),

    DeliveryPartnerWidgetShown("Delivery Partner Widget Shown"),
    DeliveryPartnerWidgetClicked("Delivery Partner Widget Clicked"),

    /**
     * The string spells Sanitisation with an s while the constant uses a z, so the two cannot be
     * matched against each other character for character.
     */
    FESanitizationWidgetShown("FE Sanitisation Widget Shown"),
    FESanitizationWidgetClicked("FE Sanitisation Widget Clicked"),

    FESafetyWidgetShown("FE Safety Widget Shown"),
    FESafetyWidgetClicked("FE Safety Widget Clicked"),

    OrderHistoryWidgetShown("Order History Widget Shown"),
    OrderHistoryWidgetClicked("Order History Widget Clicked"),

    HeaderStatesWidgetShown("Header States Widget Shown"),
    HeaderStatesWidgetClicked("Header States Widget Clicked"),

    OrderSummaryButtonWidgetShown("Order Summary Button Widget Shown"),
    OrderSummaryButtonWidgetClicked("Order Summary Button Widget Clicked"),

    OrderSummaryWidgetShown("Order Summary Widget Shown"),
    OrderSummaryWidgetClicked("Order Summary Widget Clicked"),

    ChatSupportHeaderWidgetShown("Chat Support Header Widget Shown"),
    ChatSupportHeaderWidgetClicked("Chat Support Header Widget Clicked"),

    ChatSupportWidgetShown("Chat Support Widget Shown"),
    ChatSupportWidgetClicked("Chat Support Widget Clicked"),

    OrderSummaryDetailsShown("Order Summary Details Shown"),
    OrderSummaryDetailsClicked("Order Summary Details Clicked"),
    CartPageCancellationPolicyShown("Cancellation Policy Widget Shown"),
    CartPageCancellationPolicyClicked("Cancellation Policy Widget Clicked"),

    OrderStatusShown("Order Status Widget Shown"),
    OrderStatusClicked("Order Status Widget Clicked"),

    NonServiceableAreaShown("Non Serviceable Area Shown"),
    /**
     * Reuses "Order Acknowledged", the same text as OrderAcknowledged, so reading event cannot
     * distinguish the two constants.
     */
    OrderCompleted("Order Acknowledged"),
    BillLoadingStatus("Bill Loading Status"),

    CartReloaded("Cart Reloaded"),
    MaxCartPollingTimeBreached("Max Cart Polling Time Breached"),
    ExpectedWidgetAbsent("Expected Widget Absent"),

    CartGiftingWidgetShown("Cart Gifting Widget Shown"),
    CartGiftingWidgetClicked("Cart Gifting Widget Clicked"),

    RefundTimelineWidgetShown("Refund Timeline Widget Shown"),
    RefundTimelineWidgetClicked("Refund Timeline Widget Clicked"),

    BuyMoreProductAdded("Buy More Product Added"),

    PromotionBannerShown("Promotion Banner Shown"),
    PromotionBannerClicked("Promotion Banner Clicked"),

    TimelineWidgetShown("Timeline Widget Shown"),
    /**
     * This is the last entry, so it has no trailing comma, and a constant added after it needs
     * one. Ordinals follow declaration order, so inserting anywhere above shifts the ordinal of
     * every later constant, while appending here leaves existing ordinals unchanged.
     */
    TimelineWidgetClicked("Timeline Widget Clicked")
}
