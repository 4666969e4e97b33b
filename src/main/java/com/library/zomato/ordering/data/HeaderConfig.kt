/*
 * Holds four optional menu header display flags that Gson reads from JSON. A flag stays null when
 * its key is absent, so a missing flag is not the same as false.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HeaderConfig(
    @Expose
    @SerializedName("should_hide_menu_tabs")
    val shouldHideMenuTabs: Boolean? = null,
    @Expose
    @SerializedName("use_sticky_menu_tabs")
    val useStickyMenuTabs: Boolean? = null,
    @Expose
    @SerializedName("should_show_category_rail")
    val shouldShowCategoryRail: Boolean? = null,
    @Expose
    @SerializedName("show_sticky_category_header")
    val showStickyCategoryHeader: Boolean? = null,
): Serializable
