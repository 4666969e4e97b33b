/*
 * Carries four nullable flags, parsed by Gson, that set menu tab hiding, sticky menu tabs, a
 * category rail and a sticky category header.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each flag is Boolean?, so a missing key stays null rather than false, and each reader decides
 * what null means.
 */
data class HeaderConfig(
    @SerializedName("should_hide_menu_tabs")
    @Expose
    val shouldHideMenuTabs: Boolean? = null,
    @SerializedName("use_sticky_menu_tabs")
    @Expose
    val useStickyMenuTabs: Boolean? = null,
    @SerializedName("should_show_category_rail")
    @Expose
    val shouldShowCategoryRail: Boolean? = null,
    @SerializedName("show_sticky_category_header")
    @Expose
    val showStickyCategoryHeader: Boolean? = null
) : Serializable {
    override fun toString(): String {
        return "HeaderConfig(shouldHideMenuTabs=$shouldHideMenuTabs, useStickyMenuTabs=$useStickyMenuTabs, shouldShowCategoryRail=$shouldShowCategoryRail, showStickyCategoryHeader=$showStickyCategoryHeader)"
    }
}
