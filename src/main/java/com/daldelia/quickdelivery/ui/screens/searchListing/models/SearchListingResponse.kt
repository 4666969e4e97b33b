/*
 * Gson-mapped body of a search listing page, built on the shared snippetised page response. It
 * carries an optional merchant, a start/end metadata pair, a list of widget models, pagination,
 * suggested keywords and an untyped category-products field. Every field is nullable and defaults
 * to null, so a missing JSON key leaves its field null.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.models.base.BaseSnippetisedPageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.BType140Data
import com.daldelia.quickdelivery.ui.widgets.common.models.Merchant
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import java.io.Serializable

/**
 * objects is typed WidgetModel<out BaseWidgetData>, so one list can hold widgets whose data is any
 * BaseWidgetData subtype. searchCategoryProducts is declared Any?, so readers must inspect its
 * runtime shape.
 */
data class SearchListingResponse(
    @SerializedName("merchant")
    @Expose
    val merchant: Merchant? = null,

    @SerializedName("metadata")
    @Expose
    val metadata: Metadata? = null,

    @SerializedName("objects")
    @Expose
    val objects: List<WidgetModel<out BaseWidgetData>>? = null,

    @SerializedName("pagination")
    @Expose
    val pagination: Pagination? = null,

    @SerializedName("search_category_products")
    @Expose
    val searchCategoryProducts: Any? = null,

    @SerializedName("suggested_keywords")
    @Expose
    val suggestedKeywords: BType140Data.SuggestedKeywords? = null
) : BaseSnippetisedPageResponse() {
    /**
     * Holds the start and end integers of the listing; each is null when its key is absent.
     */
    data class Metadata(
        @SerializedName("end")
        @Expose
        val end: Int? = null,

        @SerializedName("start")
        @Expose
        val start: Int? = null
    ) : Serializable
}
