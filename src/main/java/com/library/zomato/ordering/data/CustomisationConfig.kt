/*
 * Holds the customisation sheet settings that Gson reads from JSON: snackbars, header,
 * out-of-stock and grouping configs, buttons, images and layout flags. Each @SerializedName gives
 * the JSON key for its property, and @Expose keeps the field when Gson is set to skip fields
 * without it. Serializable lets the whole object go through Java serialization.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.dine.CustomisationBottomSnackBarData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.organisms.snippets.models.SnippetHeaderResponseData

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a parameterless constructor, and a missing
 * key keeps its default: shouldScrollOutImage becomes false when absent, but an explicit JSON null
 * still sets it to null. bottomButtonSnackbar is the only var, so it can be replaced after
 * parsing. isSquare is private and read through getIsSquare.
 */
data class CustomisationConfig(
    @SerializedName("hide_checkout_button")
    @Expose
    val hideCheckoutButton: Boolean? = null,
    @SerializedName("snackbar")
    @Expose
    val snackbar: CustomisationSnackbar? = null,
    @SerializedName("should_scroll_out_image_on_add_button_tap")
    @Expose
    val shouldScrollOutImage: Boolean? = false,
    @SerializedName("bottom_button_snackbar")
    @Expose
    var bottomButtonSnackbar: CustomisationBottomSnackBarData? = null,
    @SerializedName("out_of_stock_msg")
    @Expose
    val outOfStockSnackbar: CustomisationSnackbar? = null,
    @SerializedName("item_cant_be_added_msg")
    @Expose
    val itemNotAllowedMessage: CustomisationSnackbar? = null,
    @SerializedName("open_customisation_sheet_item_id")
    @Expose
    val openCustomisationSheetItemId: String? = null,
    @SerializedName("header")
    @Expose
    val headerData: CustomisationSheetHeaderData? = null,
    @SerializedName("choose_selection_type")
    @Expose
    val chooseSelectionType: String? = null,
    @SerializedName("out_of_stock_config")
    @Expose
    val outOfStockConfig: OutOfStockConfig? = null,
    @SerializedName("is_header_collapsed")
    @Expose
    val isHeaderCollapsed: Boolean? = null,
    @SerializedName("show_item_description")
    @Expose
    val showItemDescription: Boolean? = null,
    @SerializedName("clear_selection_button")
    @Expose
    val clearSelectionButton: ButtonData? = null,
    @SerializedName("grouping_header_config")
    @Expose
    val groupingHeaderConfig: SnippetHeaderResponseData? = null,
    @SerializedName("out_of_stock_section_config")
    @Expose
    val outOfStockSectionConfig: SnippetHeaderResponseData? = null,
    @SerializedName("add_new_config")
    @Expose
    val menuItemAddNewConfigData: MenuItemAddNewConfigData? = null,
    @SerializedName("placeholder_image")
    @Expose
    val placeholderImage: ImageData? = null,
    @SerializedName("is_square")
    @Expose
    private val isSquare: Int? = null
) : Serializable {
    // Kotlin callers read it as getIsSquare(); 1 means the square (cake) customisation layout.
    fun getIsSquare(): Int? = isSquare
}
