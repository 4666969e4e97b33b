/*
 * Describes a widgetized layout page as Gson decodes it: expiry, layout config, title and
 * subtitle, metadata, the widget list, pagination and a primary button of unfixed type. Every
 * field defaults to null, and the repository reads objects and pagination to build the rows. Meta
 * and Extras are nested, Serializable types.
 */
package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.models.base.BasePageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.Expiry
import com.daldelia.quickdelivery.ui.widgets.common.models.PageLayoutConfig
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import java.io.Serializable

data class WidgetizedLayoutResponse(
    @SerializedName("expiry")
    @Expose
    val expiry: Expiry? = null,

    @SerializedName("extras")
    @Expose
    val extras: Extras? = null,

    @SerializedName("layout_config")
    @Expose
    val layoutConfig: PageLayoutConfig? = null,

    @SerializedName("layout_name")
    @Expose
    val layoutName: String? = null,

    @SerializedName("layout_subtitle")
    @Expose
    val layoutSubtitle: String? = null,

    @SerializedName("meta")
    @Expose
    val meta: Meta? = null,

    @SerializedName("objects")
    @Expose
    var objects: List<WidgetModel<BaseWidgetData>>? = null,

    @SerializedName("pagination")
    @Expose
    val pagination: Pagination? = null,

    @SerializedName("primary_button")
    @Expose
    val primaryButton: Any? = null,
) : BasePageResponse() {
    data class Meta(
        @SerializedName("search_disabled")
        @Expose
        val searchDisabled: Boolean? = null,

        @SerializedName("variation_id")
        @Expose
        val variationId: String? = null,
    ) : Serializable

    /**
     * Has no fields, so any extras in the payload decode to an empty object.
     */
    class Extras : Serializable
}
