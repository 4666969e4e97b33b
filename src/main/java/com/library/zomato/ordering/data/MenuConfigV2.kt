/*
 * Holds the menu's display and behaviour settings, which Gson reads from the JSON keys named in
 * each SerializedName annotation. Every property is nullable, so an absent key leaves that
 * property at its default. Nearly all defaults are null; should_hide_default_error_state is the
 * one that defaults to false. The properties declared var can be changed after parsing, while the
 * val ones stay as parsed.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and Gson can use it to apply these defaults for missing keys. An explicit JSON null still
 * overrides a default, including the false one. Because the class is Serializable, each nested
 * config object that is not null must also be serializable.
 */
data class MenuConfigV2(
    @SerializedName("should_remove_header_on_stepper")
    @Expose var shouldRemoveHeaderOnStepper: Boolean? = null,
    @SerializedName("enable_customisation_delta_prices")
    @Expose var enableCustomisationDeltaPrices: Boolean? = null,
    @SerializedName("category_config")
    @Expose var categoryConfig: CategoryConfig? = null,
    @SerializedName("checkout_config")
    @Expose val checkoutConfig: CheckoutConfig? = null,
    @SerializedName("header_config")
    @Expose val headerConfig: HeaderConfig? = null,
    @SerializedName("mini_cart_config")
    @Expose val miniCartConfig: MiniCartConfig? = null,
    @SerializedName("should_hide_default_error_state")
    @Expose var shouldHideDefaultErrorState: Boolean ? = false,
    @SerializedName("should_fetch_footer")
    @Expose var shouldFetchFooter: Boolean? = null,
    @SerializedName("nutrition_config")
    @Expose val nutritionConfigList: ArrayList<NutritionConfig>? = null,
    @SerializedName("should_show_sticky_category_header_v2")
    @Expose var shouldShowStickyCategoryHeaderV2: Boolean? = null,
    @SerializedName("should_sync_stepper_only_for_same_customisation")
    @Expose val shouldSyncStepperOnlyForSameCustomisation: Boolean? = null,
    @SerializedName("image_placeholder_url")
    @Expose  val imagePlaceHolderUrl: String? = null ,
    @SerializedName("image_card_placeholder_url")
    @Expose  val imageCardPlaceHolderUrl: String? = null ,
    @SerializedName("item_display_subtitle_config")
    @Expose  val itemDisplaySubtitleConfigData:List<ItemDisplaySubtitleConfigData>? = null,
    @SerializedName("dish_like_config")
    @Expose val dishLikeConfigData: DishLinkConfigData? = null,
    @SerializedName("ar_config")
    @Expose val arConfig: ARConfig? = null,
    @SerializedName("cart_config")
    @Expose val cartConfig: CartConfig? = null,
    @SerializedName("unfiltered_search_results_config")
    @Expose var unfilteredSearchResultsConfig: UnfilteredSearchResultsConfigData? = null,
    @SerializedName("should_open_repeat_customisation_sheet_on_cart")
    @Expose val shouldOpenRepeatCustomisationSheetOnCart: Boolean? = null,
    @SerializedName("should_disable_sticky_category_header")
    @Expose val shouldDisableStickyCategoryHeader: Boolean? = null
) : Serializable
