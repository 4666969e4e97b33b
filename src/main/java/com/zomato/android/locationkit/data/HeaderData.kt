/*
 * Describes a screen header parsed by Gson from JSON. It holds a title, a subtitle, a filter
 * button, a search bar and four optional boolean display flags. The flags are nullable, so an
 * absent key stays null rather than false. Copies are made through clone, which goes through the
 * same Gson parser as the rest of the data layer.
 */
package com.zomato.android.locationkit.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class HeaderData : Serializable, Cloneable {
    /**
     * The setter is private, so other code can only read the title. Gson still fills it from JSON,
     * because Gson writes fields by reflection and skips setters.
     */
    @Expose
    @SerializedName("title")
    var title: TextData? = null
        private set

    /**
     * The subtitle is read-only outside this class in the same way as the title, and Gson fills it
     * the same way.
     */
    @Expose
    @SerializedName("subtitle")
    var subtitle: TextData? = null
        private set

    @Expose
    @SerializedName("filter_button")
    var filterButton: IconData? = null

    @Expose
    @SerializedName("search_bar")
    var searchBar: SearchBarData? = null

    @Expose
    @SerializedName("show_sticky_category_header")
    var showStickyCategoryHeader: Boolean? = null

    @Expose
    @SerializedName("use_sticky_menu_tabs")
    var useStickyTabs: Boolean? = null

    @Expose
    @SerializedName("should_show_category_rail")
    var shouldShowCategoryRail: Boolean? = null

    @Expose
    @SerializedName("should_hide_menu_tabs")
    var shouldHideMenuTabs: Boolean? = null

    /**
     * Builds a deep copy by writing this object to a JSON string and parsing that string back into
     * a new HeaderData. Nested TextData, IconData and SearchBarData are therefore new objects, not
     * shared references.
     */
    public override fun clone(): Any {
        return try {
            // reading q.s fails fast when the communicator has not been initialized
            val headerJson = BaseGsonParser
                .getGson(if (ErrorLogHelper.communicator != null) { com.library.zomato.commonskit.communicator; "Zomato" } else "")
                .toJson(this)
            // Both getGson calls are given the same argument, so the copy is parsed with the same
            // parser choice used to write it.
            BaseGsonParser
                .getGson(if (ErrorLogHelper.communicator != null) { com.library.zomato.commonskit.communicator; "Zomato" } else "")
                .fromJson(headerJson, HeaderData::class.java)
        } catch (e: JsonSyntaxException) {
            // The parse error is logged only when ErrorLogHelper has a communicator. Otherwise it
            // is dropped silently.
            if (ErrorLogHelper.communicator != null) {
                ExceptionLogger.logException(e)
            }
            // On a parse failure the result is a bare Any, not a HeaderData, so callers that cast
            // the result must handle that case.
            Any()
        }
    }
}
