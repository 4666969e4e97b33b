/*
 * Maps each tracked interaction to the exact string held in its `event` property, so callers refer
 * to a typed constant instead of writing the text inline. Most strings are Title Case phrases, a
 * few are snake_case or camelCase, and three entries are suffix fragments beginning with a space
 * that can be appended to a base name such as "Image" or "Product". The companion's getAllEvents
 * returns a hand-written array that follows declaration order, so the declarations and that array
 * have to be edited together.
 */
package com.calvizo.calvizoCommonsKit.base.tracking.constants

/**
 * `event` is independent of the constant name: TipAdded carries "Tip Amount Entered" and
 * CallSupportWidgetClicked carries "Need Help Call Clicked". Renaming a constant leaves its string
 * unchanged, while editing a string changes the value read through `.event` with no compile error
 * at any use site.
 */
enum class AnalyticsEvent(val event: String) {
    /**
     * ClickedSuffix, ShownSuffix and ViewedSuffix start with a space so plain concatenation with a
     * base name yields a spaced phrase: IMAGE.event + ClickedSuffix.event is "Image" + " Clicked"
     * = "Image Clicked", the same text as ImageClicked.event. Without the leading space the result
     * would be "ImageClicked" and would no longer equal that constant's string.
     */
    ClickedSuffix(event = " Clicked"), ShownSuffix(event = " Shown"), IMAGE("Image"), ViewedSuffix(" Viewed"),
    AppLaunch(event = "App Launch"), ImageShown("Image Shown"), ImageClicked("Image Clicked"),
    /**
     * "Product Viewed" equals Product.event + ViewedSuffix.event ("Product" + " Viewed"), so a
     * phrase built from base and suffix compares equal to ProductViewed.event; changing only one
     * side breaks that equality.
     */
    ProductViewed("Product Viewed"), ProductAdded("Product Added"), ProductRemoved("Product Removed"),
    ViewDetailsClicked("View Details Clicked"),
    InventoryLimitReached("Inventory Limit Reached"), ProductShown("Product Shown"),
    ProductClicked("Product Clicked"), CartViewed("Cart Viewed"), PrintFAQClicked("Print FAQ Clicked"),
    PrintFileUpload("Print File Upload"), UploadFileClicked("Upload File Clicked"),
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
    ProductListViewed("Product List Viewed"),
    MerchantChanged("Merchant Changed"),
    SuperKviWidgetShown("Super Kvi Widget Shown"),
    SuperKviWidgetClicked("Super Kvi Widget Clicked"),
    ProductShelfWidgetShown("Product Shelf Widget Shown"),
    ProductShelfWidgetClicked("Product Shelf Widget Clicked"),
    CategoriesV2Shown("Categories V2 Shown"),
    HorizontalImageProductsShown("Horizontal Image Products Shown"),
    HorizontalImageProductsClicked("Horizontal Image Products Clicked"),
    AspiringProductCardsShown("Aspiring Product Cards Shown"),
    AspiringProductCardsClicked("Aspiring Product Cards Clicked"),
    AddAddressVisit("Add Address Visit"), MyAddressVisit("My Addresses Visit"),
    DeliverySlotPageVisit("Delivery Slot Page Visit"), GenericDialogVisit("Generic Dialog Visit"),
    DeliveryAddressChanged("Delivery Address Changed"), DeliverySlotChanged("Delivery Slot Changed"),
    FewLeftToastShown("Few Left Toast Shown"),
    ProductVariantClicked("Product Variant Clicked"), VerticalCategoryCardClicked("Vertical Category Card Clicked"),
    VerticalCategoryCardShown("Vertical Category Card Shown"), FiltersCTAShown("Filters CTA Shown"),
    /**
     * EmptySearchSuggestions carries "Empty Search Suggestions Shown" and SearchResultViewed
     * carries the plural "Search Results Viewed", so the string cannot be derived from the
     * constant name.
     */
    FiltersCTAClicked("Filters CTA Clicked"), EmptySearchSuggestions("Empty Search Suggestions Shown"),
    ProductSearched("Product Searched"), SearchListVisit("Search List Visit"),
    SearchResultViewed("Search Results Viewed"),
    SearchResultFiltered("Search Results Filtered"), RelatedKeywordsClicked("Related Keywords Clicked"),
    CrossButtonClicked("Cross Button Clicked"), VoiceSearchClicked("Voice Search Clicked"),
    /**
     * TrendingSearchKeywordClicked carries "Trending Search Keyword" with no " Clicked" ending, so
     * a check on the string's ending would not treat it as a click.
     */
    VoiceSearchCompleted("Voice Search Completed"), TrendingSearchKeywordClicked("Trending Search Keyword"),
    BottomBarClicked("Bottom Bar Clicked"), BottomBarShown("Bottom Bar Shown"),
    CartFooterStripClicked("Cart Footer Strip Clicked"), CartFooterStripShown("Cart Footer Strip Shown"),
    MapPinShifted("Map Pin Shifted"), DeliveryAddressAdded("Delivery Address Added"),
    AddAddressClicked("Add Address Clicked"), CartButtonClicked("Cart Button Clicked"),
    ProfileButtonClicked("Profile Button Clicked"), SearchBarShown("Search Bar Shown"),
    /**
     * The PromiseTime strings read "Earliest Promise Time Widget V2 ...", so searching for the
     * string text will not turn up the constant names, and the reverse is also true.
     */
    SearchBarClicked("Search Bar Clicked"), PromiseTimeShown("Earliest Promise Time Widget V2 Shown"),
    PromiseTimeClicked("Earliest Promise Time Widget V2 Clicked"),
    SuggestedKeywordsWidgetShown("Suggested Keywords Widget Shown"),
    SuggestedKeywordsWidgetClicked("Suggested Keywords Widget Clicked"),
    SearchSuggestionShown("Search Suggestion Shown"), SearchSuggestionClicked("Search Suggestion Clicked"),
    RenewMembershipClicked("Renew Membership Clicked"), ReorderButtonClicked("Reorder Button Clicked"),
    InfoIconClicked("Info Icon Clicked"), TipWidgetShown("Tip Widget Shown"),
    TipWidgetClicked("Tip Widget Clicked"), TipAdded("Tip Amount Entered"),
    RiderLocationChanged("Rider Location Changed"), TipRemoved("Tip Amount Removed"),
    MovMeterClicked("Mov Meter Clicked"), YoutubePlayerState("Youtube Player State"),
    YoutubePlayerThumbnailClicked("Youtube Player Thumbnail Clicked"),
    ScratchCardDetailsClicked("Scratch Card Details Clicked"), CardGameClicked("Card Game Clicked"),
    CardWon("Card Won"), CardGameError("Card Game Error"),
    FbShareDeeplinkShared("FbShare Deeplink Shared"), GetGiftClicked("Get Gift Clicked"),
    GameWinnerWidgetClicked("Game Winner Widget Clicked"), SendCardClick("Send Card Click"),
    ProductRatingDialogSubmitClicked("Product Rating Dialog Submit Clicked"),
    ProductRatingDialogCrossClicked("Product Rating Dialog Cross Clicked"),
    ModalClicked("Modal Clicked"), UserActionWidgetClicked("User Action Widget Clicked"),
    AutoRenewalCancelled("Auto Renewal Cancelled"), NotifyMeClicked("Notify Me Clicked"),
    NotifyMeShown("Notify Me Shown"), ContinueShoppingClicked("Continue Shopping Clicked"),
    OrderDetailsClicked("Order Details Clicked"), BottomStripShown("Bottom Strip Shown"),
    KnowMoreClicked("Know More Clicked"), ApplyFiltersCtaClicked("Apply Filters Cta Clicked"),
    /**
     * VariantsViewedVisit through ProductsFeedbackSubmitted use snake_case strings, unlike the
     * Title Case entries around them; ProductListVisit's "product_list_visit" and
     * ProductListViewed's "Product List Viewed" are distinct values, so any match must use the
     * exact string.
     */
    ProductShareCtaClicked("Product Share Cta Clicked"), VariantsViewedVisit("variants_viewed_visit"),
    ProductListVisit("product_list_visit"), ProductsFeedbackClicked("products_feedback_clicked"),
    ProductsFeedbackSubmitted("products_feedback_submitted"), FiltersOptionClicked("Filters Option Clicked"),
    FiltersAttributeValueClicked("Filters Attribute Value Clicked"),
    PermissionGranted("Permission Granted"), ActionButtonClicked("Action Button Clicked"),
    RewardWidgetClicked("Reward Widget Clicked"), OverlayClicked("Overlay Clicked"),
    BoldTextIconWidgetClicked("Bold Text Icon Widget Clicked"),
    ShopNowClicked("Shop Now Clicked"), SliderProductListWidgetClicked("Slider Product List Widget Clicked"),
    /**
     * AddressWidget carries "Address Widget Clicked" although its name has no Clicked; the
     * Shipment pair beside it names both actions explicitly.
     */
    AddressWidget("Address Widget Clicked"), ShipmentWidgetShown("Shipment Widget Shown"),
    ShipmentWidgetClicked("Shipment Widget Clicked"), CheckoutStripWidgetClicked("Checkout Strip Widget Clicked"),
    /**
     * MovMeterWidget, MultipleShipmentsWidget and PayStripWidget hold only a widget name with no
     * action word; appending ShownSuffix, for example, gives "Pay Strip Widget Shown".
     */
    MovMeterWidget("Mov Meter Widget"),
    MultipleShipmentsWidget("Multiple Shipments Widget"), PayStripWidget("Pay Strip Widget"),
    CartAddressCheckoutWidgetShown("Cart Address Checkout Widget Shown"),
    OrderDetailsListWidgetShown("Order Details List Widget Shown"),
    OrderDetailsListWidgetClicked("Order Details List Widget Clicked"),
    BillDetailsWidgetShown("Bill Details Widget Shown"),
    BillDetailsWidgetClicked("Bill Details Widget Clicked"), MultiInformativeWidget("Multi Informative Widget"),
    /**
     * OutOfStockWidget carries the "Shown" form even though its name omits it, while the
     * OutOdStock tab pair abbreviates to "OOS" in the string.
     */
    OutOfStockWidget("Out Of Stock Widget Shown"), OutOfStockWidgetClicked("Out Of Stock Widget Clicked"),
    OutOdStockProductTabShown("OOS Product Tab Shown"), OutOdStockProductTabClicked("OOS Product Tab Clicked"),
    OutOfStockRecommendationNoApiTriggerEvent("OOS Recommendations Api Not Triggered"),
    /**
     * BottomStrip, Product and Image hold bare nouns: "Bottom Strip" + " Shown" gives "Bottom
     * Strip Shown", equal to BottomStripShown.event. Image repeats IMAGE's "Image", so a lookup
     * that returns the first constant whose string matches finds IMAGE, which is declared and
     * listed in getAllEvents ahead of Image.
     */
    BottomStrip("Bottom Strip"),
    Product("Product"), Image("Image"),
    PromotionalCarouselBannerShown("Promotional Carousel Banner Shown"),
    PromotionalCarouselBannerClicked("Promotional Carousel Banner Clicked"),
    PromotionalCarouselShown("Promotional Carousel Shown"), PromotionalCarouselClicked("Promotional Carousel Clicked"),
    StaticBannerShown("Static Banner Shown"),
    StaticBannerClicked("Static Banner Clicked"), DefaultCarouselBanner("Default Carousel Banner"),
    BankOffer("Bank Offer"),
    HeaderListWidgetOptionClick("Header List Widget Option Clicked"), OverlayShown("Overlay Shown"),
    VideoThumbnailClicked("Video Thumbnail Clicked"), VideoDurationWatched("Video Duration Watched"),
    /**
     * The GTM-prefixed strings are camelCase without spaces, such as "productAddedToCart", and are
     * separate values from the Title Case ones like "Product Added"; both forms exist side by
     * side.
     */
    GTMCheckedOutCartSuccessfully("checkedOutCartSuccessfully"), GTMProductAddedToCart("productAddedToCart"),
    GTMProductRemovedFromCart("productRemovedFromCart"), GTMAddedMainProductOnPDP("addedMainProductOnPDP"),
    GTMClickedProductVariant("clickedProductVariant"), GTMClickedStockedOutVariant("clickedStockedOutVariant"),
    GTMUserViewedProduct("userViewedProduct"), ErrorStateEvent("Error State Event"),
    ErrorStateActionClicked("Error State Action Clicked"), CallSupportWidgetClicked("Need Help Call Clicked"),
    CallSupportWidgetShown("Need Help Call Shown"), SupportRequestClicked("Support Request Clicked"),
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
     * The string spells "Sanitisation" with an s while the constant names use a z; the string
     * spelling is the value carried.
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

    CartPageCancellationPolicyShown("Cart Page Cancellation Policy Shown"),
    CartPageCancellationPolicyClicked("Cart Page Cancellation Policy Clicked"),

    /**
     * The OrderStatus strings insert "Widget" ("Order Status Widget Shown"), which the constant
     * names leave out.
     */
    OrderStatusShown("Order Status Widget Shown"),
    /**
     * The semicolon ends the constant list; Kotlin requires it because the enum body goes on to
     * declare a companion object.
     */
    OrderStatusClicked("Order Status Widget Clicked");


    companion object {
        @JvmStatic
        fun getAllEvents(): Array<AnalyticsEvent> {
            // arrayOf builds a new array on each call, so a caller that modifies the result does
            // not affect later calls. The contents are written out by hand instead of taken from
            // entries or values(), so a constant declared above but not named here is left out;
            // any addition needs both places edited. The three suffix fragments and both constants
            // holding "Image" are included, so a caller iterating the result sees those strings
            // too.
            return arrayOf(
                ClickedSuffix, ShownSuffix, IMAGE, ViewedSuffix, AppLaunch, ImageShown, ImageClicked, ProductViewed, ProductAdded, ProductRemoved,
                ViewDetailsClicked, InventoryLimitReached, ProductShown, ProductClicked, CartViewed, PrintFAQClicked, PrintFileUpload, UploadFileClicked,
                GenericDialogClicked, CheckoutLoginStepViewed, CheckoutStarted, CheckoutStepViewed,
                CheckoutStepCompleted, OrderAcknowledged, PaymentInfoEntered, CouponEntered,

                CouponApplied,
                CouponDenied,
                CouponRemoved,
                CouponCopied,
                ProductListViewed,
                MerchantChanged,
                SuperKviWidgetShown,
                SuperKviWidgetClicked,
                ProductShelfWidgetShown,
                ProductShelfWidgetClicked, CategoriesV2Shown, HorizontalImageProductsShown, HorizontalImageProductsClicked, AspiringProductCardsShown, AspiringProductCardsClicked,
                AddAddressVisit, MyAddressVisit, DeliverySlotPageVisit, GenericDialogVisit,
                DeliveryAddressChanged, DeliverySlotChanged, FewLeftToastShown, ProductVariantClicked, VerticalCategoryCardClicked, VerticalCategoryCardShown, FiltersCTAShown, FiltersCTAClicked, EmptySearchSuggestions,
                ProductSearched, SearchListVisit, SearchResultViewed, SearchResultFiltered, RelatedKeywordsClicked, CrossButtonClicked, VoiceSearchClicked, VoiceSearchCompleted, TrendingSearchKeywordClicked,
                BottomBarClicked, BottomBarShown, CartFooterStripClicked, CartFooterStripShown, MapPinShifted, DeliveryAddressAdded, AddAddressClicked, CartButtonClicked, ProfileButtonClicked,
                SearchBarShown, SearchBarClicked, PromiseTimeShown, PromiseTimeClicked, SuggestedKeywordsWidgetShown, SuggestedKeywordsWidgetClicked, SearchSuggestionShown, SearchSuggestionClicked,
                RenewMembershipClicked, ReorderButtonClicked, InfoIconClicked, TipWidgetShown, TipWidgetClicked, TipAdded, RiderLocationChanged, TipRemoved, MovMeterClicked, YoutubePlayerState,
                YoutubePlayerThumbnailClicked, ScratchCardDetailsClicked, CardGameClicked, CardWon, CardGameError, FbShareDeeplinkShared, GetGiftClicked, GameWinnerWidgetClicked,
                SendCardClick, ProductRatingDialogSubmitClicked, ProductRatingDialogCrossClicked, ModalClicked, UserActionWidgetClicked, AutoRenewalCancelled, NotifyMeClicked, NotifyMeShown,
                ContinueShoppingClicked, OrderDetailsClicked, BottomStripShown, KnowMoreClicked, ApplyFiltersCtaClicked, ProductShareCtaClicked, VariantsViewedVisit, ProductListVisit, ProductsFeedbackClicked,
                ProductsFeedbackSubmitted, FiltersOptionClicked, FiltersAttributeValueClicked, PermissionGranted, ActionButtonClicked, RewardWidgetClicked, OverlayClicked, BoldTextIconWidgetClicked,
                ShopNowClicked, SliderProductListWidgetClicked, AddressWidget, ShipmentWidgetShown, ShipmentWidgetClicked, CheckoutStripWidgetClicked, MovMeterWidget,
                MultipleShipmentsWidget, PayStripWidget, CartAddressCheckoutWidgetShown, OrderDetailsListWidgetShown, OrderDetailsListWidgetClicked, BillDetailsWidgetShown, BillDetailsWidgetClicked,
                MultiInformativeWidget, OutOfStockWidget, OutOfStockWidgetClicked, OutOdStockProductTabShown, OutOdStockProductTabClicked, OutOfStockRecommendationNoApiTriggerEvent, BottomStrip, Product,
                Image, PromotionalCarouselBannerShown, PromotionalCarouselBannerClicked, PromotionalCarouselShown, PromotionalCarouselClicked, StaticBannerShown, StaticBannerClicked, DefaultCarouselBanner,
                BankOffer, HeaderListWidgetOptionClick, OverlayShown, VideoThumbnailClicked, VideoDurationWatched, GTMCheckedOutCartSuccessfully, GTMProductAddedToCart, GTMProductRemovedFromCart,
                GTMAddedMainProductOnPDP, GTMClickedProductVariant, GTMClickedStockedOutVariant, GTMUserViewedProduct, ErrorStateEvent, ErrorStateActionClicked, CallSupportWidgetClicked, CallSupportWidgetShown,
                SupportRequestClicked, SupportOptionClicked, LocationSelected, WidgetizedBottomSheetClicked, AgeConsentBottomSheetClicked, CouponWidgetClicked, CouponWidgetShown, CouponClicked,
                CouponShown, DeliveryPartnerWidgetShown, DeliveryPartnerWidgetClicked, FESanitizationWidgetShown, FESanitizationWidgetClicked, FESafetyWidgetShown, FESafetyWidgetClicked, OrderHistoryWidgetShown,
                OrderHistoryWidgetClicked, HeaderStatesWidgetShown, HeaderStatesWidgetClicked, OrderSummaryButtonWidgetShown, OrderSummaryButtonWidgetClicked, OrderSummaryWidgetShown, OrderSummaryWidgetClicked,
                ChatSupportHeaderWidgetShown, ChatSupportHeaderWidgetClicked, ChatSupportWidgetShown, ChatSupportWidgetClicked, OrderSummaryDetailsShown, OrderSummaryDetailsClicked,
                CartPageCancellationPolicyShown,CartPageCancellationPolicyClicked,OrderStatusShown,OrderStatusClicked
            )
        }
    }
}
