/*
 * Gson-mapped models for a cart header: Container holds the section-level title, subtitle, toggle,
 * right buttons, icons, background and rating snippets, plus a list of CartHeaderItemData rows,
 * and each row holds its own icons, texts, images, buttons and checkbox. Each @SerializedName
 * gives the JSON key a property is read from. Every constructor parameter has a default, so Kotlin
 * also emits a no-arg constructor and keys absent from the JSON keep those defaults. Both classes
 * implement Serializable.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable
import java.util.ArrayList

/**
 * One header row. topRadius, bottomRadius and highlightData are var overrides, so callers working
 * through RadiusProvider or HighlightDataProvider can reassign them after parsing; action,
 * rightImage and bottomButton are var as well. Because var properties take part in the data-class
 * equals and hashCode, changing one after the row is stored in a hashed collection changes its
 * hash.
 */
data class CartHeaderItemData(
    @Expose
    @SerializedName("left_icon")
    val leftIcon: IconData? = null,

    @Expose
    @SerializedName("title")
    val title: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData? = null,

    @Expose
    @SerializedName("subtitle2")
    val subtitle2: TextData? = null,

    @Expose
    @SerializedName("button")
    val rightActionButton: ButtonData? = null,

    @Expose @SerializedName("click_action") var action: ActionItemData? = null,

    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,

    @Expose @SerializedName("right_image") var rightImage: ImageData? = null,

    @Expose @SerializedName("bottom_button") var bottomButton: ButtonData? = null,

    @Expose @SerializedName("subtitle1_checkbox") val checkboxData: CheckBoxData? = null,

    @Expose @SerializedName("subtitle1_icon") val subtitle1Icon: IconData? = null,

    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,

    @Expose @SerializedName("top_radius") override var topRadius: Float? = null,

    @Expose @SerializedName("bottom_radius") override var bottomRadius: Float? = null,

    @Expose @SerializedName("highlight") override var highlightData: SnippetHighlightData? = null

) : Serializable, RadiusProvider, HighlightDataProvider {

    /**
     * Section holding the header rows in items. shouldHideLocationHeader stays false when the key
     * is absent, but an explicit JSON null still sets null, so reads must handle null. Java
     * serialization of a Container succeeds only if each non-null nested value is itself
     * serializable.
     */
    data class Container(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,

        @Expose
        @SerializedName("subtitle")
        val subTitle: TextData? = null,

        @Expose
        @SerializedName("toggle_button")
        val toggleButton: BottomStickySnippetData.FilterRadioSnippetData? = null,

        @Expose
        @SerializedName("right_buttons")
        val rightButtons: List<ButtonDataWithActionType?>? = null,

        @Expose
        @SerializedName("items")
        val items: ArrayList<CartHeaderItemData>? = null,

        @Expose
        @SerializedName("should_hide_location_header")
        val shouldHideLocationHeader: Boolean? = false,

        @Expose
        @SerializedName("rating_snippets")
        val ratingSnippets: List<RatingSnippetItemData>? = null,

        @Expose
        @SerializedName("bg_color")
        val bgColor: ColorData? = null,

        @Expose
        @SerializedName("bg_image")
        val bgImage: ImageData? = null,

        @Expose
        @SerializedName("left_icon")
        val leftIconData: IconData? = null,

        @Expose
        @SerializedName("right_icons")
        val rightIcons: ArrayList<IconData>? = null

    ) : Serializable
}
