/*
 * Gson models of the app config. AppConfig holds the flags and nested settings, and OuterContainer
 * is the outer object the JSON is parsed into, with the config under "app_config". Booleans
 * default to false and counts to 0, so a key missing from the JSON reads as off or zero, while
 * nested objects and lists stay null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * App config sent at start; the flags decide which flows and cached settings the app uses.
 */
data class AppConfig(
    @SerializedName("status") @Expose val isStatus: Boolean = false,
    @SerializedName("secondary_image") @Expose val secondaryImage: ImageData? = null,
    @SerializedName("image_precache_urls") @Expose val imagePrecacheURLs: List<String>? = null,
    @SerializedName("show_crystal_flow") @Expose val isShowCrystalFlow: Boolean = false,
    @SerializedName("image_url_params") @Expose val imageUrlParams: String? = null,
    @SerializedName("show_expanded_cancellation") @Expose val isShowExpandedCancellation: Boolean = false,
    @SerializedName("location_config") @Expose val locationConfig: LocationConfig? = null,
    @SerializedName("location_search_debounce_data") @Expose val locationSearchDebounceData: LocationSearchDebounceData? = null,
    @SerializedName("about_us_section_list") @Expose val aboutUsSectionList: List<AboutUsSection>? = null,
    @SerializedName("blocker_message") @Expose val blockerMessage: String? = null,
    @SerializedName("glowing_choice_config") @Expose val glowingChoiceConfig: GlowingChoiceConfig? = null,
    @SerializedName("is_treats_subscribed") @Expose val isTreatsSubscribed: Boolean = false,
    @SerializedName("is_user_blocked") @Expose val isUserBlocked: Boolean = false,
    @SerializedName("menu_filter_config") @Expose val menuFilterConfig: MenuFilterConfig? = null,
    @SerializedName("pages_config") @Expose val pagesConfig: PagesConfig? = null,
    @SerializedName("o2_cart_config") @Expose val o2CartConfig: O2CartConfig? = null,
    @SerializedName("support_email") @Expose val supportEmail: String? = null,
    @SerializedName("total_orders_count") @Expose val totalOrdersCount: Int = 0
) : Serializable {

    // Location settings under "location_config"; isNewUserAddAddressFlowEnabled stays false unless
    // the JSON sets it to true.
    data class LocationConfig(
        @SerializedName("is_new_user_add_address_flow_enabled") @Expose val isNewUserAddAddressFlowEnabled: Boolean = false
    ) : Serializable

    // Search debounce settings under "location_search_debounce_data". Each Int defaults to 0 when
    // its key is missing, so an absent key and an explicit zero read the same. The key
    // threshold_char_length fills thresholdCharLenght through its SerializedName, so renaming the
    // property leaves parsing unchanged.
    data class LocationSearchDebounceData(
        @SerializedName("duration") @Expose val duration: Int = 0,
        @SerializedName("min_characters") @Expose val minCharacters: Int = 0,
        @SerializedName("threshold_char_length") @Expose val thresholdCharLenght: Int = 0,
        @SerializedName("delay_before_threshold") @Expose val delayBeforeThreshold: Int = 0,
        @SerializedName("delay_after_threshold") @Expose val delayAfterThreshold: Int = 0
    ) : Serializable

    /**
     * The JSON's outer object; the config sits under "app_config".
     */
    data class OuterContainer(
        @SerializedName("app_config") @Expose val appConfigObject: AppConfig? = null
    ) : Serializable
}
