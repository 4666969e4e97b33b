/*
 * Gson-mapped models for filter pills, filter modals and filter buttons, grouped inside
 * FilterObject, whose own identity is only its filterId. FilterItem and FilterButtonState both
 * implement FilterInterface, so callers can key either one by a single non-null ID string.
 * FilterContainer holds the items of one modal, either as a flat list or as sections, and
 * FilterItem.parentModelID and FilterButtonState.modalKey read the same "modal_key" JSON field as
 * FilterContainer.modelID. The rail config classes pair default and selected styling for a pill.
 */
package com.zomato.android.zcommons.filters.data

import android.graphics.drawable.Drawable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.AnimatableItem
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AccessibilityDataProvider
import com.zomato.ui.lib.data.checkbox.BaseRadioItemData
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Identity rests on filterId alone. Nested data is ignored, and two instances whose filterId is
 * null compare equal.
 */
class FilterObject(@JvmField val filterId: String? = null) {

    data class FilterItem(
        @SerializedName("title") @Expose var textData: TextData? = null,
        @Expose @SerializedName("selected_title") val selectedtextData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @SerializedName("prefix_image") @Expose var prefixImage: ImageData? = null,
        @SerializedName("post_key") @Expose val key: String? = null,
        @SerializedName("menu_header") @Expose val sectionHeader: SectionHeader? = null,
        @SerializedName("alignment") @Expose val alignment: String? = null,
        @SerializedName("is_applied") @Expose var isApplied: Boolean = false,
        @SerializedName("is_hidden") @Expose val isHidden: Boolean = false,
        @SerializedName("accessibility_info")
        @Expose
        val contentDescription: AccessibilityVoiceOverData? = null,
        @SerializedName("is_default") @Expose val isDefaultApplied: Boolean = false,
        @SerializedName("modal_key") @Expose val parentModelID: String? = null,
        @SerializedName("modal_header") @Expose var modalHeader: ModalHeader? = null,
        @SerializedName("should_hide_left_pane") @Expose val shouldHideLeftPane: Boolean? = null,
        var parentModalMapKey: String? = null,
        @SerializedName("active_color") @Expose val activeColorData: ColorData? = null,
        @SerializedName("bottom_sheet") @Expose val bottomSheet: SearchData.FilterDialogObject? = null,
        @SerializedName("color") @Expose val colorData: ColorData? = null,
        @SerializedName("recommend_filters") @Expose val recommendedFilters: ArrayList<String>? = null,
        @SerializedName("color_config") @Expose var colorConfig: RailFilterColorConfig? = null,
        @SerializedName("prefix_icon_config") @Expose var prefixIconConfig: RailFilterIconConfig? = null,
        @Expose @SerializedName("_originalSuggestedPosition") var originalSuggestedPosition: Int? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("tour_object") val guidedTourData: GuidedTourData? = null,
        @Expose @SerializedName("_info_texts") val infoTexts: ArrayList<TextData>? = null,
        @Expose @SerializedName("tracking_data") override val trackingDataList: List<TrackingData>? = null,
        @SerializedName("filter_title_append_config") @Expose val filterTitleAppendConfig: FilterTitleAppendConfig? = null,
        @SerializedName("is_sub_tab_filter") @Expose val isFilterForSubTab: Boolean? = false,
        override val cleverTapTrackingDataList: List<TrackingData>? = null,
        override val appsFlyerTrackingDataList: List<TrackingData>? = null,
        override val appsEventMetaDataList: List<TrackingData>? = null,
        override var isTracked: Boolean = false,
        var type: FilterDisplayType = FilterDisplayType.DEFAULT,
        var thumbDrawable: Drawable? = null,
        var temporalHidden: Boolean? = false,
        var shouldHideCross: Boolean? = null,
        @SerializedName("menu_item_filters") @Expose val menuItemFilters: ArrayList<String>? = null,
        @SerializedName("customisation_filters") @Expose val menuCustomisationFilters: ArrayList<String>? = null,
        @SerializedName("offer_item_filters") @Expose val offerItemFilters: ArrayList<String>? = null,
        @SerializedName("priority") @Expose val priority: Int? = null,
        @SerializedName("should_animate") @Expose var shouldAnimate: Boolean? = null,
        @SerializedName("id") @Expose var id: String? = null,
        var parentID: String? = null,
        override val firestoreTrackingList: List<TrackingData>? = null,
        @SerializedName("type")
        @Expose
        val viewType: FilterViewType? = FilterViewType.DEFAULT,
        @SerializedName("can_disable") @Expose val canDisable: Boolean? = null,
        @SerializedName("is_single_select_filter") @Expose val onlySingleSelect: Boolean? = null,
        var disabled: Boolean? = false) : BaseRadioItemData(), FilterInterface, ClickTrackable, AnimatableItem {

    /** Local state: set when the user taps the item (e.g. a suggested pill). */
    var isSelected: Boolean = false

        // Items inside a modal share the modal's ID, and other items fall back to their post key.
        // Example: parentModelID "cuisines" gives "cuisines". If parentModelID is null or "" and
        // key is {"sort":"rating"}, the whole key string is the ID.
        override val ID: String
            get() = if (parentModelID.isNullOrEmpty()) {
                // If both keys are missing the result is "", so ID is never null.
                key ?: ""
            } else {
                // Here parentModelID is known to be non-empty because the isNullOrEmpty check
                // above failed, so it is returned as is.
                parentModelID
            }

        // A read-only view of the mutable parentID, which is not taken from JSON by name.
        val parentId: String?
            get() = parentID

        // The post key is a JSON object; the value of its first entry is the filter id.
        val filterID: String? get() {
            // A missing post key yields null without any attempt to parse it.
            if (key == null) {
                return null
            }
            try {
                // A key that is not a JSON object, such as the plain text veg, makes this
                // constructor throw JSONException, and the getter then returns null.
                val jsonObject = JSONObject(key)
                // Only the first key in iteration order matters, because the loop returns on its
                // first pass. For {"category":"veg"} the result is "veg". An empty object {} has
                // no keys, so null is returned.
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    // This local shadows the key property and is the JSON field name, not the post
                    // key.
                    val key = iterator.next()
                    // Always true for a name that keys() just produced, so the first entry is
                    // returned.
                    if (jsonObject.has(key)) {
                        return jsonObject.getString(key)
                    }
                }
            } catch (e: JSONException) {
                // When no provider is set, the safe call skips logging and the exception is
                // dropped silently.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
            return null
        }

        // Returns false for every item, so none of them opts out of click tracking through this
        // hook.
        override fun disableClickTracking(): Boolean {
            return false
        }

        // Returns false for every item, so none of them opts out of impression tracking either.
        override fun disableImpressionTracking(): Boolean {
            return false
        }

        // Declared in the body, like isSelected, so it is left out of the data class equals,
        // hashCode, toString and copy. A copy() starts again at false.
        var hasModalContent: Boolean? = false
    }

    /**
     * Maps the JSON "type" strings "toggle" and "default". Gson's enum adapter gives null for any
     * other string.
     */
    enum class FilterViewType {
        @SerializedName("toggle") TOGGLE,
        @SerializedName("default") DEFAULT
    }

    /**
     * Holds a title and a flag that says whether the selection count should be appended to it.
     */
    data class FilterTitleAppendConfig(
        @SerializedName("title")
        @Expose
        val title: TextData?,
        @SerializedName("should_append_count_in_title")
        @Expose
        val shouldAppendCountInTitle: Boolean? = null
    ) : Serializable

    /**
     * Client-side display state kept in FilterItem.type. Each constant carries its lowercase
     * string in value.
     */
    enum class FilterDisplayType(val value: String) {
        SELECTED("selected"),
        DEFAULT("default")
    }

    /**
     * A shared key contract that lets filter items and filter buttons be handled by one ID. It
     * extends Serializable, so every implementor must be serializable too.
     */
    interface FilterInterface : Serializable {
        val ID: String
    }

    /**
     * FilterItem.alignment is a raw String, so it has to be compared against value, for example
     * "right", and not against the constant.
     */
    enum class FilterActionAlignment(val value: String) {
        RIGHT("right"),
        LEFT("left")
    }

    /**
     * Describes one filter modal. Its modelID comes from the same "modal_key" field as
     * FilterItem.parentModelID, which links each item to its modal. The content is either
     * filterItemList or sectionalFilterList.
     */
    data class FilterContainer(
        @SerializedName("title") @Expose val textData: TextData? = null,
        @SerializedName("filter_type") @Expose val filterType: String? = null,
        @SerializedName("modal_key") @Expose val modelID: String? = null,
        @SerializedName("search") @Expose val searchData: SearchData.SearchItem? = null,
        @SerializedName("filters") @Expose val filterItemList: List<FilterItem>? = null,
        @SerializedName("filter_sections") @Expose val sectionalFilterList: List<FilterSections>? = null,
        @SerializedName("top_label") @Expose val topLabel: String? = null,
        @SerializedName("bottom_label") @Expose val bottomLabel: String? = null,
        @SerializedName("action_button") @Expose var actionButton: ButtonData? = null,
        @SerializedName("action_button2") @Expose var actionButton2: ButtonData? = null,
        @SerializedName("accessibility_info") @Expose override val contentDescription: AccessibilityVoiceOverData? = null,
        @SerializedName("_is_selected_by_user") @Expose var isSelectedByUser: Boolean? = null,
        @SerializedName("_subtitle") @Expose var subTitle: String? = null,
        @SerializedName("_apply_automatically") @Expose var shouldApplyAuto: Boolean? = false,
        @SerializedName("modals_title_append_config") @Expose val modelTitleAppendConfig: ModalTitleAppendConfig? = null,
        @SerializedName("selected_filter_section_config") @Expose val selectedFilterSectionConfig: SelectedFilterSectionConfigData? = null
    ) : Serializable, AccessibilityDataProvider

    /**
     * Controls the modal title and whether it shows how many filters are selected.
     */
    data class ModalTitleAppendConfig(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("should_show_selection_count")
        @Expose
        val shouldShowSelectionCount: Boolean? = null
    ) : Serializable

    /**
     * Controls the title of the selected-filters section and whether that section is shown.
     */
    data class SelectedFilterSectionConfigData(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("should_show_selected_section")
        @Expose
        val shouldShowSelectedSection: Boolean? = null
    ) : Serializable

    /**
     * A filter button in the bar. prefixIconColor has no default value, so Kotlin callers must
     * always pass it, even if only as null.
     */
    data class FilterButtonState(
        @SerializedName("title") @Expose var textData: TextData? = null,
        @SerializedName("modal_header") @Expose var modalHeader: ModalHeader? = null,
        @SerializedName("accessibility_info") @Expose val contentDescription: AccessibilityVoiceOverData? = null,
        @SerializedName("selected_title") @Expose val selectedtextData: TextData? = null,
        @SerializedName("count") @Expose var count: Int = 0,
        @SerializedName("count_tag") @Expose var countTag: CountTag? = null,
        @SerializedName("prefix_icon_color") @Expose val prefixIconColor: ColorData?,
        @SerializedName("color") @Expose var bgColor: ColorData? = null,
        @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
        @SerializedName("modal_key") @Expose val modalKey: String? = null,
        @SerializedName("should_hide_left_pane") @Expose val shouldHideLeftPane: Boolean? = null,
        @SerializedName("is_toggle_button") @Expose var isToggleButton: Boolean? = null,
        @SerializedName("is_applied") @Expose var isApplied: Boolean? = null,
        @Expose @SerializedName("selected_click_action") val selectedClickAction: ActionItemData? = null,
        @Expose @SerializedName("unselected_click_action") val unselectedClickAction: ActionItemData? = null
    ) : BaseTrackingData(), FilterInterface {

        /**
         * The ID is the title text, or "" if the title or its text is null. Two buttons titled
         * "Rating 4.0+" therefore share one ID.
         */
        override val ID: String
            get() = if (textData?.text == null) "" else textData!!.text!!
    }

    /**
     * A badge showing a count, with its title and background colour.
     */
    data class CountTag(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("bg_color") @Expose val bgColorData: ColorData? = null
    ) : Serializable

    /**
     * Styling for a rail pill. Each default_ field has a selected_ counterpart, and which one
     * applies depends on the pill's selection state.
     */
    data class RailFilterColorConfig(
        @SerializedName("default_bg_color") @Expose val defaultBgColor: ColorData? = null,
        @SerializedName("selected_bg_color") @Expose val selectedBgColor: ColorData? = null,
        @SerializedName("default_border_color") @Expose val defaultBorderColor: ColorData? = null,
        @SerializedName("selected_border_color") @Expose val selectedBorderColor: ColorData? = null,
        @SerializedName("default_text_color") @Expose val defaultTextColor: ColorData? = null,
        @SerializedName("selected_text_color") @Expose val selectedTextColor: ColorData? = null,
        @SerializedName("should_hide_cross") @Expose val shouldHideCross: Boolean? = null,
        @SerializedName("should_disable_caching") @Expose val shouldDisableCaching: Boolean? = null,
        @SerializedName("selection_type") @Expose val selectionType: SelectionType? = null,
        @SerializedName("disable_single_selection_pill_on_tap") @Expose val disableSingleSelectionPillOnTap: Boolean? = null,
        @SerializedName("should_hide_shadow") @Expose val shouldHideShadow: Boolean? = null,
        @SerializedName("selected_bg_gradient") @Expose val selectedBgGradient: GradientColorData? = null,
        @SerializedName("selected_border") @Expose val selectedBorder: Border? = null,
        @SerializedName("default_border") @Expose val defaultBorder: Border? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("should_disable_filters_with_zero_items") @Expose val shouldDisableFiltersWithZeroItems: Boolean? = null
    ) : Serializable

    /**
     * Prefix icons for the unselected and selected states of a pill.
     */
    data class RailFilterIconConfig(
        @SerializedName("default_prefix_icon") @Expose val defaultPrefixIcon: IconData? = null,
        @SerializedName("selected_prefix_icon") @Expose val selectedPrefixIcon: IconData? = null
    ) : Serializable

    /**
     * Has a single value, "single_select". Any other JSON string gives null.
     */
    enum class SelectionType {
        @SerializedName("single_select")
        SINGLE_SELECT
    }

    companion object {}

    /**
     * Prints only the filterId, matching the fields that equals compares.
     */
    override fun toString(): String {
        return "FilterObject(id=$filterId)"
    }

    /**
     * Checks same reference first, then type, then filterId. A null filterId equals only another
     * null filterId.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is FilterObject -> false
        filterId != other.filterId -> false
        else -> true
    }

    /**
     * Consistent with equals: the hash comes only from filterId, and null maps to 0.
     */
    override fun hashCode(): Int {
        return filterId?.hashCode() ?: 0
    }
}
