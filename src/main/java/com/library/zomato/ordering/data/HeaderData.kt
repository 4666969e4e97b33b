/*
 * A mutable header model that Gson fills from JSON: a title, a subtitle, a filter button icon, a
 * search bar, and the same four display flags as HeaderConfig under the same keys. clone copies an
 * instance by writing it to JSON and parsing that back into a new object.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class HeaderData : Serializable, Cloneable {

    /**
     * The private setter stops outside code from replacing the title, but Gson still writes the
     * field by reflection when it parses.
     */
    @SerializedName("title")
    @Expose
    var title: TextData? = null
        private set

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null
        private set

    @SerializedName("filter_button")
    @Expose
    var filterButton: IconData? = null

    @SerializedName("search_bar")
    @Expose
    var searchBar: SearchBarData? = null

    @SerializedName("should_hide_menu_tabs")
    @Expose
    var shouldHideMenuTabs: Boolean? = null

    /**
     * The property name differs from its JSON key use_sticky_menu_tabs, which HeaderConfig maps to
     * useStickyMenuTabs.
     */
    @SerializedName("use_sticky_menu_tabs")
    @Expose
    var useStickyTabs: Boolean? = null

    @SerializedName("should_show_category_rail")
    @Expose
    var shouldShowCategoryRail: Boolean? = null

    @SerializedName("show_sticky_category_header")
    @Expose
    var showStickyCategoryHeader: Boolean? = null

    // Deep copy through a JSON round trip
    public override fun clone(): Any {
        // The JSON round trip builds new nested TextData, IconData and SearchBarData objects, so
        // the copy shares no references with the original.
        return try {
            val data: String =
                CommonsKitHelper.getGson().toJson(this)
            CommonsKitHelper.getGson()
                .fromJson<HeaderData>(data, HeaderData::class.java)
        } catch (exception: JsonSyntaxException) {
            ExceptionLogger.logException(exception)
            Any()
        }
    }
}
