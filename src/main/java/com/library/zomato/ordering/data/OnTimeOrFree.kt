/*
 * Describes one option block that Gson builds from JSON. Each property is filled from the
 * snake_case key named in its @SerializedName, and a key that is absent leaves the property at its
 * initializer. The nested BottomContainer is parsed the same way and also supplies a click action
 * through ClickActionProvider. Most properties are read-only vals, but four are vars that calling
 * code can change after parsing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.LeftContainerData

/**
 * Has a no-argument constructor, so Gson runs the initializers below, and a missing key keeps
 * null, or false for shouldDisableTour.
 */
class OnTimeOrFree {

    @SerializedName("type")
    @Expose
    val type: String? = null

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null

    @SerializedName("top_tag")
    @Expose
    val topTag: TagData? = null

    @SerializedName("title")
    @Expose
    val title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null

    /**
     * The JSON key is right_image rather than image, so renaming either side breaks parsing.
     */
    @SerializedName("right_image")
    @Expose
    val image: ImageData? = null

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null

    @SerializedName("popup")
    @Expose
    val applyPopupObj: PopupObject? = null

    @SerializedName("checkbox_color")
    @Expose
    val checkboxColour: ColorData? = null

    @SerializedName("is_check_box_selected")
    @Expose
    var checkBoxSelected: Boolean? = null

    @SerializedName("cost")
    @Expose
    var cost: Double? = null

    @SerializedName("right_label")
    @Expose
    val rightLabel: TextData? = null

    @SerializedName("item_name")
    @Expose
    var itemName: String? = null

    @SerializedName("should_animate_checkbox")
    @Expose
    var shouldAnimateCheckbox: Boolean? = null

    /**
     * This is non-null, unlike its neighbours, so an absent key yields false rather than null.
     */
    @SerializedName("should_disable_tour")
    @Expose
    val shouldDisableTour: Boolean = false

    @SerializedName("left_container")
    @Expose
    val leftContainer: LeftContainerData? = null

    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainer? = null

    /**
     * As a data class, its equality and copy cover only these constructor values; clickAction
     * overrides the ClickActionProvider property and can be reassigned after parsing.
     */
    data class BottomContainer(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
        @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
        @SerializedName("click_action")
        @Expose
        override var clickAction: ActionItemData? = null
    ) : BaseTrackingData(), ClickActionProvider
}
