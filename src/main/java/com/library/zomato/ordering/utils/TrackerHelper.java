/*
 * Static helpers that build and send analytics events to three sinks: CleverTap events, Jumbo
 * event records, and an AnalyticsEvent2 tracked by ZAnalyticsUtil. Most CleverTap methods start
 * from buildBaseEvent, which stamps location and device properties. They then add their own named
 * properties and send through CleverTapHelper.sendEvent. Jumbo methods fill an
 * EventRecordBuilder's name and var slots and log it. No state is kept between calls, and every
 * value is read from LocationHelper and preferences at call time.
 */
package com.library.zomato.ordering.utils;

import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.library.zomato.commonskit.commons.CleverTapEvent;
import com.library.zomato.commonskit.commons.CleverTapHelper;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.commons.common.AnalyticsEvent2;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.android.tracker.ZAnalyticsUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

public class TrackerHelper {
    /**
     * Starts an event with latitude, longitude and city id. It adds Place_Name and Place_ID only
     * when they are non-empty, then always adds Country_ID, Country_Name and Device_ID.
     */
    public static CleverTapEvent buildBaseEvent(String eventName) {
        LocationHelper.Companion companion = LocationHelper.Companion;
        CleverTapEvent cleverTapEvent = new CleverTapEvent(eventName, companion.getLatitude(), companion.getLongitude(), companion.getCityId());
        DecimalFormat decimalFormat = ZUtil.DECIMAL_FORMAT;
        String placeName = LocationHelper.Companion.getPlace() != null ? LocationHelper.Companion.getPlace().getPlaceName() : null;
        String placeId = LocationHelper.Companion.getPlace() != null ? LocationHelper.Companion.getPlace().getPlaceId() : null;
        // The properties map is created here when the constructor left it null, so the puts below
        // have a map to write to.
        if (cleverTapEvent.properties == null) {
            cleverTapEvent.properties = new HashMap<>();
        }
        if (!TextUtils.isEmpty(placeName)) {
            cleverTapEvent.properties.put("Place_Name", placeName);
        }
        if (!TextUtils.isEmpty(placeId)) {
            cleverTapEvent.properties.put("Place_ID", placeId);
        }
        cleverTapEvent.putProperty(ZUtil.getCountryId(), "Country_ID");
        // Country_Name is empty unless both a place and a city are known; a city without a place
        // still gives an empty name.
        cleverTapEvent.putProperty(LocationHelper.Companion.getPlace() != null && LocationHelper.Companion.getCity() != null ? LocationHelper.Companion.getCity().getCountryName() : "", "Country_Name");
        // Device_ID is the stored "app_id" preference, or empty when it is unset.
        cleverTapEvent.putProperty(BasePreferencesManager.getString("app_id", ""), "Device_ID");
        return cleverTapEvent;
    }

    /**
     * Gives the same result as getClevertapEventWithDefaults; both only call buildBaseEvent.
     */
    public static CleverTapEvent createCleverTapEvent(String eventName) {
        return buildBaseEvent(eventName);
    }

    /**
     * Has only the constructor's location fields, without the place, country or device properties
     * that buildBaseEvent adds.
     */
    public static CleverTapEvent getCleverTapEvent(String eventName) {
        LocationHelper.Companion companion = LocationHelper.Companion;
        return new CleverTapEvent(eventName, companion.getLatitude(), companion.getLongitude(), companion.getCityId());
    }

    public static CleverTapEvent getClevertapEventWithDefaults(String eventName) {
        return buildBaseEvent(eventName);
    }

    /**
     * Sends a generic analytics event with CityID, device_id from the "app_id" preference and
     * UserID, and with enabled set to true.
     */
    public static void trackAnalyticsEvent(String eventName) {
        HashMap<String, Object> hashMap = new HashMap<>();
        DecimalFormat decimalFormat = ZUtil.DECIMAL_FORMAT;
        // CityID is -1 when no city is known.
        hashMap.put("CityID", LocationHelper.Companion.getCity() != null ? LocationHelper.Companion.getCity().getId() : -1);
        hashMap.put("device_id", BasePreferencesManager.getString("app_id", ""));
        hashMap.put("UserID", BasePreferencesManager.getUserId());
        AnalyticsEvent2.AnalyticsEventBuilder builder = new AnalyticsEvent2.AnalyticsEventBuilder();
        builder.properties = hashMap;
        builder.eventName = eventName;
        builder.enabled = true;
        ZAnalyticsUtil.trackEvent(new AnalyticsEvent2(builder));
    }

    /**
     * Builds a Jumbo event with up to eleven values. The seventh string parameter goes into url,
     * not into a var. Values 7 to 9 are set by index through setVar, and 10 and 11 are passed with
     * the builder to ZTracker.setVarsAndTrack, which sends the event.
     */
    public static void trackJumboEvent(String eventName, String value1, String value2, String value3, String value4, String value5, String url, String value7, String value8, String value9, String value10, String value11) {
        com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder eventRecordBuilder = new com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder();
        eventRecordBuilder.eventName = eventName;
        eventRecordBuilder.var1 = value1;
        eventRecordBuilder.var2 = value2;
        eventRecordBuilder.var3 = value3;
        eventRecordBuilder.var4 = value4;
        eventRecordBuilder.var5 = value5;
        eventRecordBuilder.url = url;
        // No sixth var is set here; the url parameter sits in that position of the signature
        // instead.
        eventRecordBuilder.setVar(7, value7);
        eventRecordBuilder.setVar(8, value8);
        eventRecordBuilder.setVar(9, value9);
        ZTracker.setVarsAndTrack(eventRecordBuilder, 10, value10, 11, value11);
    }

    /**
     * CleverTap tap event that adds tile text, button text and deeplink to the base properties.
     */
    public static void trackTextImageSnippetTap(String tileText, String buttonText, String deeplink) {
        CleverTapAPI cleverTapAPI = CleverTapHelper.cleverTapApi;
        CleverTapEvent buildBaseEvent = buildBaseEvent("Text_Image_Snippet_Type_15_Tapped");
        buildBaseEvent.putProperty(tileText, "Tile_Text");
        buildBaseEvent.putProperty(buttonText, "Button_Text");
        buildBaseEvent.putProperty(deeplink, "Deeplink");
        CleverTapHelper.sendEvent(buildBaseEvent);
    }

    /**
     * Records that the location search opened: Jumbo gets "LocationSearchOpen" with the source in
     * var1 and the search session id in var2.
     */
    public static void trackLocationSearchOpen(String source, String sessionID) {
        // Starts from ZTracker.createBaseEvent, unlike trackJumboEvent, which starts from a bare
        // builder.
        com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder createBaseEvent = ZTracker.createBaseEvent();
        createBaseEvent.eventName = "LocationSearchOpen";
        createBaseEvent.var1 = source;
        createBaseEvent.var2 = sessionID;
        Jumbo.logEvent(createBaseEvent.build());
    }

    /**
     * One tap sends two events: a Jumbo "SearchLocationTapped" with detail in var4 and page in
     * var5, then a CleverTap "Location_Button_Tapped".
     */
    public static void trackLocationButtonTap(String page, String detail) {
        com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder createBaseEvent = ZTracker.createBaseEvent();
        createBaseEvent.eventName = "SearchLocationTapped";
        createBaseEvent.var4 = detail;
        createBaseEvent.var5 = page;
        Jumbo.logEvent(createBaseEvent.build());
        CleverTapAPI cleverTapAPI = CleverTapHelper.cleverTapApi;
        CleverTapEvent buildBaseEvent = buildBaseEvent("Location_Button_Tapped");
        buildBaseEvent.putProperty(page, "Page");
        // Saved_Address is true only when the current address id is above 0; 0 or a negative id
        // gives false.
        buildBaseEvent.putProperty(LocationHelper.Companion.getCurrentAddressId() > 0, "Saved_Address");
        CleverTapHelper.sendEvent(buildBaseEvent);
    }

    /**
     * Cart view event. The discount-amount and credits-used properties are always sent empty.
     * MFO_Cart is added as "1" only for an MFO cart and is otherwise absent, unlike
     * trackCartUpdated, which sends "0".
     */
    public static void trackCartPageViewed(String costPerPerson, String cuisines, String deliveryTime, String grandTotal, String isNewCart, String moq, String preDiscountSubtotal, String placeType, String pageSource, String promoCode, String restaurantName, String restaurantId, String restaurantServiceable, String rating, String source, String subtotal, String totalSavings, String userLoggedIn, String resImageUrl, boolean isMfoCart) {
        CleverTapEvent buildBaseEvent = buildBaseEvent("O2_Cart_Page_Viewed");
        buildBaseEvent.putProperty(costPerPerson, "Cost_Per_Person");
        buildBaseEvent.putProperty(cuisines, "Cuisines");
        buildBaseEvent.putProperty(deliveryTime, "delivery_time");
        buildBaseEvent.putProperty(grandTotal, "Grand_Total");
        buildBaseEvent.putProperty(isNewCart, "Is_New_Cart");
        buildBaseEvent.putProperty(moq, "MOQ");
        buildBaseEvent.putProperty(preDiscountSubtotal, "Pre_Discount_Subtotal");
        buildBaseEvent.putProperty(pageSource, "Page_Source");
        buildBaseEvent.putProperty("", "Promo_Code_Discount_Amount");
        buildBaseEvent.putProperty(promoCode, "Promo_Code");
        buildBaseEvent.putProperty(restaurantName, "Restaurant_Name");
        buildBaseEvent.putProperty(restaurantId, "Restaurant_ID");
        buildBaseEvent.putProperty(restaurantServiceable, "Restaurant_Serviceable");
        buildBaseEvent.putProperty(rating, "Rating");
        buildBaseEvent.putProperty(source, "Source");
        buildBaseEvent.putProperty(subtotal, "Subtotal");
        buildBaseEvent.putProperty(totalSavings, "Total_Savings");
        buildBaseEvent.putProperty(userLoggedIn, "User_Logged_In");
        buildBaseEvent.putProperty("", "Zomato_Credits_Used");
        buildBaseEvent.putProperty(placeType, "Place_Type");
        buildBaseEvent.putProperty(resImageUrl, "res_image_url");
        if (isMfoCart) {
            buildBaseEvent.putProperty("1", "MFO_Cart");
        }
        CleverTapHelper.sendEvent(buildBaseEvent);
    }

    /**
     * Item-added event that puts nine caller values under fixed keys on top of the base
     * properties, with no checks or conversions.
     */
    public static void trackMenuItemAdded(String descriptionDisplayed, String itemName, String itemId, String imageDisplayed, String subtotal, String veg, String customisationAvailable, String categoryName, String preDiscountSubtotal) {
        CleverTapAPI cleverTapAPI = CleverTapHelper.cleverTapApi;
        CleverTapEvent buildBaseEvent = buildBaseEvent("O2_Menu_Page_Item_Added");
        buildBaseEvent.putProperty(descriptionDisplayed, "Description_Displayed");
        buildBaseEvent.putProperty(itemName, "Item_Name");
        buildBaseEvent.putProperty(itemId, "Item_ID");
        buildBaseEvent.putProperty(imageDisplayed, "Image_Displayed");
        buildBaseEvent.putProperty(subtotal, "Subtotal");
        buildBaseEvent.putProperty(veg, "Veg");
        buildBaseEvent.putProperty(customisationAvailable, "Customisation_Available");
        buildBaseEvent.putProperty(categoryName, "Category_Name");
        buildBaseEvent.putProperty(preDiscountSubtotal, "Pre_Discount_Subtotal");
        CleverTapHelper.sendEvent(buildBaseEvent);
    }

    /**
     * Menu view event. Offer_Running is always sent empty and Piggybank_Partner always as "false",
     * whatever the caller passes.
     */
    public static void trackMenuPageViewed(String foodHygiene, String logisticsPartner, String moq, String placeType, String pageSource, String restaurantClosed, String rating, String restaurantId, String restaurantName, String source, String resImageUrl) {
        CleverTapAPI cleverTapAPI = CleverTapHelper.cleverTapApi;
        CleverTapEvent buildBaseEvent = buildBaseEvent("O2_Menu_Page_Viewed");
        buildBaseEvent.putProperty(foodHygiene, "Food_Hygine");
        buildBaseEvent.putProperty(logisticsPartner, "Logistics_Partner");
        buildBaseEvent.putProperty(moq, "MOQ");
        buildBaseEvent.putProperty("", "Offer_Running");
        buildBaseEvent.putProperty("false", "Piggybank_Partner");
        buildBaseEvent.putProperty(placeType, "Place_Type");
        buildBaseEvent.putProperty(pageSource, "Page_Source");
        buildBaseEvent.putProperty(restaurantClosed, "Restaurant_Closed");
        buildBaseEvent.putProperty(rating, "Rating");
        buildBaseEvent.putProperty(restaurantId, "Restaurant_ID");
        buildBaseEvent.putProperty(restaurantName, "Restaurant_Name");
        buildBaseEvent.putProperty(source, "Source");
        buildBaseEvent.putProperty(resImageUrl, "res_image_url");
        CleverTapHelper.sendEvent(buildBaseEvent);
    }

    /**
     * Unlike the fixed-name methods, here the caller picks the event name. Page is sent empty,
     * Promo_Code_Discount_Amount as "0", Delivering_To_Selected_Address as "true", and MFO_Cart as
     * "1" or "0".
     */
    public static void trackCartUpdated(String eventName, String grandTotal, String isNewCart, String moq, String preDiscountSubtotal, String placeType, String promoCodeApplied, String pageSource, String restaurantName, String restaurantId, String restaurantServiceable, String rating, String subtotal, String totalSavings, String userLoggedIn, String cuisines, String costPerPerson, String deliveryTime, String exclusive, boolean isMfoCart) {
        CleverTapAPI cleverTapAPI = CleverTapHelper.cleverTapApi;
        CleverTapEvent buildBaseEvent = buildBaseEvent(eventName);
        buildBaseEvent.putProperty(grandTotal, "Grand_Total");
        buildBaseEvent.putProperty(isNewCart, "Is_New_Cart");
        buildBaseEvent.putProperty(moq, "MOQ");
        buildBaseEvent.putProperty("", "Page");
        buildBaseEvent.putProperty(preDiscountSubtotal, "Pre_Discount_Subtotal");
        buildBaseEvent.putProperty(placeType, "Place_Type");
        buildBaseEvent.putProperty(promoCodeApplied, "Promo_Code_Applied");
        buildBaseEvent.putProperty("0", "Promo_Code_Discount_Amount");
        buildBaseEvent.putProperty(pageSource, "Page_Source");
        buildBaseEvent.putProperty(restaurantName, "Restaurant_Name");
        buildBaseEvent.putProperty(restaurantId, "Restaurant_ID");
        buildBaseEvent.putProperty(restaurantServiceable, "Restaurant_Serviceable");
        buildBaseEvent.putProperty(rating, "Rating");
        buildBaseEvent.putProperty(subtotal, "Subtotal");
        buildBaseEvent.putProperty(totalSavings, "Total_Savings");
        buildBaseEvent.putProperty(userLoggedIn, "User_Logged_In");
        buildBaseEvent.putProperty("", "Zomato_Credits_Used");
        buildBaseEvent.putProperty(cuisines, "Cuisines");
        buildBaseEvent.putProperty(costPerPerson, "Cost_Per_Person");
        buildBaseEvent.putProperty(deliveryTime, "delivery_time");
        buildBaseEvent.putProperty("true", "Delivering_To_Selected_Address");
        buildBaseEvent.putProperty(exclusive, "Exclusive");
        buildBaseEvent.putProperty(isMfoCart ? "1" : "0", "MFO_Cart");
        CleverTapHelper.sendEvent(buildBaseEvent);
    }

    /**
     * Payment event that takes the amount, mode and subtotals as given; the discount-amount and
     * credits-used properties are sent empty.
     */
    public static void trackPaymentSuccess(String paymentAmount, String paymentMode, String preDiscountSubtotal, String subtotal, String totalSavings, String promoCodeName) {
        CleverTapAPI cleverTapAPI = CleverTapHelper.cleverTapApi;
        CleverTapEvent buildBaseEvent = buildBaseEvent("payment_successful");
        buildBaseEvent.putProperty(paymentAmount, "Payment_Amount");
        buildBaseEvent.putProperty(paymentMode, "payment_mode");
        buildBaseEvent.putProperty(preDiscountSubtotal, "Pre_Discount_Subtotal");
        buildBaseEvent.putProperty("", "Promo_Code_Discount_Amount");
        buildBaseEvent.putProperty(subtotal, "Subtotal");
        buildBaseEvent.putProperty(totalSavings, "Total_Savings");
        buildBaseEvent.putProperty("", "Zomato_Credits_Used");
        buildBaseEvent.putProperty(promoCodeName, "promo_code_name");
        CleverTapHelper.sendEvent(buildBaseEvent);
    }
}
