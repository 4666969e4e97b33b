/*
 * Gson model of a city's settings: identity, country and state, currency text and its placement,
 * coordinates, cost-for-two ranges and many feature switches. The switches arrive as 0/1 integers.
 * Boolean methods treat only 1 as true, and boolean setters write 1 or 0 back. Coordinates are
 * kept as strings and parsed on each read. The cost ranges arrive as a JSON string in cftString.
 * Four methods re-parse it on every call into fixed four-slot arrays: maxima, minima, labels, or
 * range texts with the currency prefixed. Container wraps a city sent under the "suggestion" key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CityDetails implements Serializable {

    /**
     * The initial values stay for any key the JSON leaves out, because the class has an implicit
     * no-argument constructor that Gson can use before filling fields.
     */
    @Expose
    @SerializedName("id")
    public int id = 0;
    @Expose
    @SerializedName("name")
    public String name = "";
    @Expose
    @SerializedName("country_id")
    public int countryId = 1;
    @Expose
    @SerializedName("has_red")
    public int hasRed = 0;
    @Expose
    @SerializedName("country_name")
    public String countryName = "India";
    @Expose
    @SerializedName("currency")
    public String currency = "Rs.";
    @Expose
    @SerializedName("latitude")
    public String latitude = "0";
    @Expose
    @SerializedName("longitude")
    public String longitude = "0";
    @Expose
    @SerializedName("has_pyd")
    public int hasPYD = 0;
    @Expose
    @SerializedName("has_uber")
    public int hasUber = 0;
    @Expose
    @SerializedName("has_nye_events")
    public int hasNyeEvents = 0;
    @Expose
    @SerializedName("use_miles")
    public int useMiles = 0;
    @Expose
    @SerializedName("use_numeric_cft")
    public int useNumericCft = 0;
    /**
     * JSON object text keyed "1", "2" and so on, each entry holding min, max and label, as the
     * getCft methods read it. The empty default fails to parse, so those methods return arrays
     * that are still at their defaults.
     */
    @Expose
    @SerializedName("cft_ranges")
    public String cftString = "";
    @Expose
    @SerializedName("filter_chains")
    public int filter_chains = 0;
    @Expose
    @SerializedName("has_table_booking")
    public int hasTableBooking = 0;
    @Expose
    @SerializedName("show_table_booking")
    public int showTableBooking = 0;
    @Expose
    @SerializedName("has_daily_menus")
    public int hasDailyMenus = 0;
    /**
     * Holds the text "prefix" or "suffix". isCurrencySuffix compares against it and
     * setCurrencySuffix writes it.
     */
    @Expose
    @SerializedName("currency_affix")
    public String isCurrencySuffix = "prefix";
    @Expose
    @SerializedName("open_tab_support")
    public int hasOpenTabSupport = 0;
    @Expose
    @SerializedName("online_ordering_support")
    public int hasOnlineOrdering = 0;
    @Expose
    @SerializedName("is_state")
    public int isState = 0;
    /**
     * Has no initialiser, so it is 0 unless the JSON sets it.
     */
    @Expose
    @SerializedName("is_user_city_red")
    public int isUserCityRed;
    @Expose
    @SerializedName("state_id")
    public int stateId = 0;
    @Expose
    @SerializedName("state_name")
    public String stateName = "";
    @Expose
    @SerializedName("state_code")
    public String stateCode = "";
    /**
     * This field and showLeaderBoard default to 1, so a missing key reads as enabled, unlike the
     * other switches, which default to 0.
     */
    @Expose
    @SerializedName("has_collections")
    public int hasCollections = 1;
    @Expose
    @SerializedName("hero_image")
    public String cityImage = "";
    @Expose
    @SerializedName("has_new_ad_format")
    public int hasNewAdsFormat = 0;
    @Expose
    @SerializedName("has_table_finder")
    public int hasTableFinder = 0;
    @Expose
    @SerializedName("add_button_order_text")
    public String plusOrderText = "";
    @Expose
    @SerializedName("enable_chat_support")
    private int enableChatSupport;
    @Expose
    @SerializedName("show_leader_board")
    private int showLeaderBoard = 1;

    /**
     * Parses cftString on each call and reads each range's max, for keys "1" up to "4", into slots
     * 0 to 3. The break at i == 3 caps the result at four entries even if the object has more
     * keys. A JSONException from bad text or a missing key or field ends the loop and keeps the
     * slots filled so far; the rest stay 0. Example:
     * {"1":{"min":"0","max":"300","label":"Low"},"2":{"min":"300","max":"700","label":"High"}}
     * gives [300, 700, 0, 0].
     */
    public int[] getCftMax() {
        JSONObject jsonObject;
        int[] cftMax = new int[4];
        try {
            jsonObject = new JSONObject(cftString);
            for (int i = 0; i < jsonObject.length(); i++) {
                cftMax[i] = jsonObject.getJSONObject("" + (i + 1)).getInt("max");
                if (i == 3)
                    break;
            }
        } catch (JSONException e) {
        }
        return cftMax;
    }

    /**
     * Walks the ranges the same way as getCftMax but reads min. With the example there, the result
     * is [0, 300, 0, 0].
     */
    public int[] getCftMin() {
        JSONObject jsonObject;
        int[] cftMax = new int[4];
        try {
            jsonObject = new JSONObject(cftString);
            for (int i = 0; i < jsonObject.length(); i++) {
                cftMax[i] = jsonObject.getJSONObject("" + (i + 1)).getInt("min");
                if (i == 3)
                    break;
            }
        } catch (JSONException e) {

        }
        return cftMax;
    }

    /**
     * Walks the ranges the same way, reading label strings. Slots that are never filled stay null,
     * not empty; the example at getCftMax gives ["Low", "High", null, null].
     */
    public String[] getCftText() {
        JSONObject jsonObject;
        String[] cftText = new String[4];
        try {
            jsonObject = new JSONObject(cftString);

            for (int i = 0; i < jsonObject.length(); i++) {
                cftText[i] = jsonObject.getJSONObject("" + (i + 1)).getString("label");
                if (i == 3)
                    break;
            }
        } catch (JSONException e) {
        }
        return cftText;
    }

    /**
     * Puts the currency text in front of each range's min and max as strings, whatever
     * isCurrencySuffix says. Every range except the last reads "min to max"; the last reads "min +
     * ". The last range is judged by the object's full length, so with five ranges the break at i
     * == 3 leaves all four slots in the "to" form. Example: currency "Rs." and the JSON at
     * getCftMax give ["Rs.0 to Rs.300", "Rs.300 + ", null, null]. The last range's max is still
     * read, so a missing max there throws and leaves that slot null.
     */
    public String[] getCftTextWithCurrency() {
        JSONObject jsonObject;
        String[] cftText = new String[4];
        try {
            jsonObject = new JSONObject(cftString);
            int len = jsonObject.length();
            for (int i = 0; i < len; i++) {
                String min = currency + jsonObject.getJSONObject("" + (i + 1)).getString("min");
                String max = currency + jsonObject.getJSONObject("" + (i + 1)).getString("max");
                if (i < len - 1) {
                    cftText[i] = min + " to " + max;
                } else {
                    cftText[i] = min + " + ";
                }
                if (i == 3)
                    break;
            }
        } catch (JSONException e) {
        }
        return cftText;
    }

    /**
     * @return The cityImage
     */
    public String getCityImage() {
        return cityImage;
    }

    /**
     * @return The countryId
     */
    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    public double getLatitude() {
        // Parsed on every call. Text that is not a number throws NumberFormatException, and a null
        // value throws NullPointerException.
        return Double.parseDouble(latitude);
    }

    public double getLongitude() {
        return Double.parseDouble(longitude);
    }

    public String getName() {
        return name;
    }

    /**
     * The isLocalized flag has no effect; both overloads return name.
     */
    public String getName(boolean isLocalized) {
        return name;
    }

    public String getPlusOrderText() {
        return plusOrderText;
    }

    public boolean hasDailyMenus() {
        return hasDailyMenus == 1;
    }

    public boolean hasFilterChains() {
        return filter_chains == 1;
    }

    public boolean hasOnlineOrdering() {
        return hasOnlineOrdering == 1;
    }

    public boolean hasOpenTabSupport() {
        return hasOpenTabSupport == 1;
    }

    public boolean hasPYD() {
        return hasPYD == 1;
    }

    public boolean hasRed() {
        return hasRed == 1;
    }

    public boolean hasTableBooking() {
        return hasTableBooking == 1;
    }

    public boolean hasTableFinder() {
        return hasTableFinder == 1;
    }

    public boolean hasUber() {
        return hasUber == 1;
    }

    public boolean isCurrencySuffix() {
        // Only the exact text "suffix" counts, so "Suffix" or any other value reads as prefix. A
        // null value, for example when the JSON sends null, throws NullPointerException here.
        return isCurrencySuffix.equals("suffix");
    }

    public boolean isEnableChatSupport() {
        return enableChatSupport == 1;
    }

    public boolean isNewAdsFormat() {
        return hasNewAdsFormat == 1;
    }

    public boolean isState() {
        return isState == 1;
    }

    public boolean isUseMiles() {
        return useMiles == 1;
    }

    public boolean isUseNumericCft() {
        return useNumericCft == 1;
    }

    public boolean isUserCityRed() {
        return isUserCityRed == 1;
    }

    /**
     * @param cityImage The hero_image
     */
    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }

    /**
     * @param countryId The country_id
     */
    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySuffix(boolean enable) {
        if (enable) {
            isCurrencySuffix = "suffix";
        } else {
            isCurrencySuffix = "prefix";
        }
    }

    public void setDailyMenus(boolean dailyMenus) {
        if (dailyMenus)
            hasDailyMenus = 1;
        else
            hasDailyMenus = 0;
    }

    public void setFilterChains(boolean filterChains) {

        if (filterChains)
            filter_chains = 1;
        else
            filter_chains = 0;
    }

    /**
     * @param id The id
     */
    public void setId(int id) {
        this.id = id;
    }


    public void setLatitude(double latitude) {
        // Stores String.valueOf(latitude), for example 28.6 as "28.6", which getLatitude parses
        // back to the same double.
        this.latitude = String.valueOf(latitude);
    }

    public void setLongitude(double longitude) {
        this.longitude = String.valueOf(longitude);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasOnlineOrdering(boolean onlineOrdering) {
        if (onlineOrdering)
            hasOnlineOrdering = 1;
        else
            hasOnlineOrdering = 0;
    }

    public void setOpenTabSupport(boolean openTabSupport) {
        if (openTabSupport)
            hasOpenTabSupport = 1;
        else
            hasOpenTabSupport = 0;
    }

    public void setHasPYD(boolean pyd) {
        if (pyd)
            hasPYD = 1;
        else
            hasPYD = 0;
    }

    public void setHasUber(boolean uber) {
        if (uber)
            hasUber = 1;
        else
            hasUber = 0;
    }

    /**
     * Writes showTableBooking, which is separate from the hasTableBooking value written by
     * setHasTableBooking.
     */
    public void setShowTableBooking(boolean show) {
        if (show)
            showTableBooking = 1;
        else
            showTableBooking = 0;
    }

    public void setState(boolean state) {
        if (state)
            isState = 1;
        else
            isState = 0;
    }

    public void setHasTableBooking(boolean tableBooking) {
        if (tableBooking)
            hasTableBooking = 1;
        else
            hasTableBooking = 0;
    }

    public void setUseMiles(boolean useMiles) {
        if (useMiles)
            this.useMiles = 1;
        else
            this.useMiles = 0;
    }

    public void setUseNumericCft(boolean useNumericCft) {
        if (useNumericCft)
            this.useNumericCft = 1;
        else
            this.useNumericCft = 0;
    }

    /**
     * No setter writes this value, so it comes only from the JSON or its default of 1.
     */
    public boolean showLeaderBoard() {
        return showLeaderBoard == 1;
    }

    public boolean showTableBooking() {
        return showTableBooking == 1;
    }

    /**
     * Wraps a response that carries the city under the suggestion key. setRestaurant assigns the
     * same cityDetails field that getCityDetails returns.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("suggestion")
        public CityDetails cityDetails;

        public CityDetails getCityDetails() {
            return cityDetails;
        }

        public void setRestaurant(CityDetails cityDetails) {
            this.cityDetails = cityDetails;
        }
    }
}
