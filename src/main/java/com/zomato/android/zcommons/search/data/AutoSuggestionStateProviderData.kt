/*
 * Holds the server-sent settings for a search suggestion header: icons, title and subtitle, search
 * bar, colours, background image, back button and click action. Gson fills it from JSON by the
 * @SerializedName keys. Every field is nullable and defaults to null when its key is missing,
 * except shouldHideHeader, which starts as false.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Property names need not match the keys: shouldShowHeaderOnScroll reads
 * should_show_title_on_scroll, so renaming a property leaves the JSON format unchanged. The four
 * var fields can be replaced after parsing, and Java serialization needs each non-null field's
 * type to be Serializable too.
 */
data class AutoSuggestionStateProviderData(
    @Expose
    @SerializedName("right_icons")
    val rightIcons: List<NavigationIconData>? = null,
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,
    @Expose
    @SerializedName("should_hide_location")
    val shouldHideLocation: Boolean? = null,
    @Expose
    @SerializedName("search_bar")
    val searchBarData: SearchBarData? = null,
    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null,
    @Expose
    @SerializedName("text_color")
    var textColor: ColorData? = null,
    @Expose
    @SerializedName("should_hide_header")
    val shouldHideHeader: Boolean? = false,
    @Expose
    @SerializedName("should_hide_underline")
    val shouldHideUnderline: Boolean? = null,
    @Expose
    @SerializedName("should_show_title_on_scroll")
    val shouldShowHeaderOnScroll: Boolean? = null,
    @Expose
    @SerializedName("bg_image")
    var bgImageData: ImageData? = null,
    @Expose
    @SerializedName("left_icon")
    var leftIcon: IconData? = null,
    @Expose
    @SerializedName("back_button_config")
    val backButtonConfig: NavigationIconData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null
) : Serializable
