/*
 * Holds menu display and behaviour settings that Gson reads from JSON. Each field is marked
 * @Expose and mapped by @SerializedName to a snake_case key, so a serializer that only includes
 * exposed fields still reads and writes every setting. All fields are nullable, so a key that is
 * missing or explicitly null leaves that setting unset. Callers therefore null-check each field or
 * fall back to a default. The class is Serializable, so a parsed instance can be written out with
 * Java serialization.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.media.HorizontalHybridData
import com.zomato.ui.lib.organisms.snippets.models.SnippetHeaderResponseData

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and Gson can use it. Keys absent from the JSON keep their defaults: menuFilterVersion stays
 * "filter_type_v3", and the three false flags stay false. A key sent as null overwrites the
 * default with null. Fields declared var can be changed after parsing.
 */
class MenuConfig(
    @Expose
    @SerializedName("item_config")
    var itemConfig: HorizontalHybridData? = null,

    @Expose
    @SerializedName("menu_section_config")
    val categoryConfig: SnippetHeaderResponseData? = null,

    @Expose
    @SerializedName("clear_filter_config")
    val clearFiltersConfig: SnippetHeaderResponseData? = null,

    @Expose
    @SerializedName("recommended_item_rail_config")
    val recommendedItemRailConfig: HorizontalHybridData? = null,

    @Expose
    @SerializedName("horizontal_scrollable_item_config")
    val horizontalScrollableItemConfig: HorizontalHybridData? = null,

    @Expose
    @SerializedName("limit_config")
    val limitConfigs: List<LimitConfigsData>? = null,

    @Expose
    @SerializedName("should_sync_stepper_only_for_same_customisation")
    var shouldSyncStepperOnlyForSameCustomisation: Boolean? = null,

    @Expose
    @SerializedName("should_reorder_applied_filter")
    val shouldReorderAppliedFilter: Boolean? = false,

    @Expose
    @SerializedName("should_validate_inventory")
    val shouldValidateInventory: Boolean? = null,

    @Expose
    @SerializedName("menu_filter_version")
    val menuFilterVersion: String? = "filter_type_v3",

    @Expose
    @SerializedName("linked_config")
    val linkedDishConfig: LinkedDishConfigData? = null,

    @Expose
    @SerializedName("should_hide_savings_snackbar")
    val shouldHideSavingsSnackbar: Boolean? = false,

    @Expose
    @SerializedName("should_remove_header_on_stepper")
    var shouldRemoveHeaderOnStepper: Boolean? = false,

    @Expose
    @SerializedName("mini_cart_config")
    var miniCartConfig: MiniCartConfig? = null,

    @Expose
    @SerializedName("checkout_config")
    var checkoutConfig: CheckoutConfig? = null,

    @Expose
    @SerializedName("should_fetch_footer")
    var shouldFetchFooter: Boolean? = null,

    @Expose
    @SerializedName("should_show_sticky_category_header_v2")
    var shouldShowStickyCategoryHeaderV2: Boolean? = null,

    @Expose
    @SerializedName("nutrition_config")
    var nutritionConfigList :  ArrayList<NutritionConfig>?=null,

    @Expose
    @SerializedName("image_placeholder_url")
    var imagePlaceHolderUrl : String? = null,

    @Expose
    @SerializedName("image_card_placeholder_url")
    var imageCardPlaceHolderUrl : String? = null,

    @Expose
    @SerializedName("item_display_subtitle_config")
    var itemDisplaySubtitleConfigData : List<ItemDisplaySubtitleConfigData>? = null,

    @Expose
    @SerializedName("dish_like_config")
    var dishLikeConfigData: DishLinkConfigData? = null,

    @Expose
    @SerializedName("cart_config")
    var cartConfig: CartConfig? = null,

    @Expose
    @SerializedName("unfiltered_search_results_config")
    var unfilteredSearchResultsConfig: UnfilteredSearchResultsConfigData? = null,

    @Expose
    @SerializedName("ar_config")
    var arConfig: ARConfig? = null,

    @Expose
    @SerializedName("should_open_repeat_customisation_sheet_on_cart")
    var shouldOpenRepeatCustomisationSheetOnCart: Boolean? = null,

    @Expose
    @SerializedName("should_disable_sticky_category_header")
    var shouldDisableStickyCategoryHeader: Boolean? = null,

    @Expose
    @SerializedName("is_item_price_left_aligned")
    var isPriceLeftAligned: Boolean? = null
    ) : Serializable {

    // Returns true only when menu_section_config was present and parsed into categoryConfig,
    // whatever its contents. For example, JSON without that key gives false.
    fun shouldHideSeparatorsBetweenHeader() =  categoryConfig != null
}
