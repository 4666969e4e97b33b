/*
 * Serializable header model that Gson fills from JSON. It holds background media and color, a
 * subtitle, padding and corner sizes, a list of header snippets, navigation data and three
 * status-bar and visibility flags. All fields are nullable with null defaults, so a missing key
 * leaves its value null rather than failing the parse. The Boolean flags therefore have three
 * states, and readers must choose what null means.
 */
package com.application.zomato.subscription.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

/**
 * bottomPadding and bottomCornerRadius are plain Ints with no unit applied here.
 * headerSnippetsData may be null or empty, and each of its elements is parsed as a
 * SnippetResponseData.
 */
class SubscriptionHeaderData(

    @Expose
    @SerializedName("bg_media")
    val bgMedia: Media? = null,

    @Expose
    @SerializedName("subtitle1")
    val subtitle1Data: TextData? = null,

    @Expose
    @SerializedName("bottom_padding")
    val bottomPadding: Int? = null,

    @Expose
    @SerializedName("bottom_corner_radius")
    val bottomCornerRadius: Int? = null,

    @Expose
    @SerializedName("header_snippets")
    val headerSnippetsData: List<SnippetResponseData>? = null,

    @Expose
    @SerializedName("navigation_header_data")
    val navigationHeaderData: NavigationHeaderData? = null,

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,

    @Expose
    @SerializedName("should_hide_header")
    val shouldHideHeader: Boolean? = null,

    @Expose
    @SerializedName("is_status_bar_light")
    val isStatusBarTextColorLight: Boolean? = null,

    @Expose
    @SerializedName("should_set_status_bar_based_on_nav_bg_color")
    val shouldSetStatusBarBasedOnNavBgColor: Boolean? = null,
) : Serializable
