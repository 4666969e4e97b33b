/*
 * Names each screen or flow that can start a location search, and pairs it with the string sent as
 * its source. Callers compare the string, not the constant, so changing a string changes what they
 * match. The strings do not follow one naming style.
 */
package com.zomato.android.locationkit.utils

enum class LocationSearchSource(
    val source: String,
) {

    APP_HOME("Home"),
    APP_LAUNCH("App_Launch"),
    /**
     * Kept apart from APP_LAUNCH, so a launch served from the cache reports its own source string.
     */
    APP_LAUNCH_CACHE("App_Launch_Cache"),
    EDIT_PROFILE("Consumer_Edit_Profile"),
    ADDRESS_BOOK("Location_Address_Book"),
    ORDER_CART("Delivery_Cart"),
    ORDER_CART_CHECKOUT("Delivery_Cart_Checkout"),
    ORDER_MENU("Delivery_Menu"),
    QUICK_MEALS_MENU("Quick_Meals_Menu"),
    QUICK_MEALS_CART("Quick_Meals_Cart"),
    /**
     * The constant's name and its string differ: "Location_Permission" is the value that is sent.
     */
    NO_LOCATION("Location_Permission"),
    ORDER_HOME("Delivery_Home"),
    ORDER_SEARCH("Delivery_Search"),
    /**
     * Some strings are lower case and others are capitalised, and getLineOfBusiness compares them
     * exactly, with no case folding.
     */
    GROCERY_HOME("grocery_home"),
    TAKEAWAY_HOME("Pickup_Home"),
    TAKEAWAY_SEARCH("Pickup_Search"),
    FOR_YOU("Consumer_For_You"),
    NIGHTLIFE("Consumer_Night_Life"),
    COLLECTIONS("Consumer_Collections"),
    CONSUMER_SEARCH("Consumer_Search"),
    CONSUMER_GENERAL_SEARCH("Consumer_General_Search"),
    CONSUMER_SEARCH_RESULT("Consumer_Search_Results"),
    BRAND("Consumer_Brands"),
    CUISINES("Consumer_Cuisines"),
    EDITORIAL_VIDEOS("Consumer_Editorial_Videos"),
    TABLE_FINDER("Book_Table"),
    GOLD("Gold_Home"),
    GOLD_SEARCH("Gold_Search"),
    GOLD_DELIVERY("Gold_Delivery"),
    GOLD_DINEOUT("Gold_Dineout"),
    EVENTS("Consumer_Events"),
    ORDER_PROFILE("Order_Profile"),
    LOCATION_ERROR("Location_Error"),
    FOOD_AT_WORK("Food_At_Work"),
    PAGE_INVALID("Invalid"),
    WATCH("Watch_Videos"),
    GIFTING("gifting"),
    LOCATION_CORRECTION_PROMPT("address_correction_prompt"),
    LOCATION_UPDATION_PROMPT("location_updation_prompt"),
    GENERIC_BOTTOMSHEET_PROMPT("generic_bottomsheet_prompt"),
    ZOMATO_AWARDS("zomato_awards"),
    MULTIPLE_ADDRESS_PROMPT("multiple_address_prompt"),
    OFFER_DELIVERY("offer_delivery_home"),
    PAGE_OFFERS_DINING("offer_dining_home"),
    GPS_HOME_PAGE_PROMPT("home_page_gps_off_bottom_sheet"),
    MONEY_TAB_V2("money_Tab_V2"),
    DINE_OUT("dine_out"),
    ADD_ADDRESS_V3_FLOW("add_address_v3_flow"),
    /**
     * Only this source string makes getLineOfBusiness return CALVIZO, so changing it changes that
     * mapping.
     */
    QUICK_GROCERY("quick_grocery")
}
