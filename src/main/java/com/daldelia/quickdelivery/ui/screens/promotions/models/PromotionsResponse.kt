/*
 * Gson model of the promotions page: a layout name, a list of widgets and a layout config. Every
 * field defaults to null, so a key missing from the JSON stays null. PromotionsRepository uses
 * only objects and treats null as an empty snippet list.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BaseSnippetisedPageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.PageLayoutConfig
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

data class PromotionsResponse(
    @Expose
    @SerializedName("layout_name")
    val layoutName: String? = null,

    @Expose
    @SerializedName("objects")
    val objects: List<WidgetModel<BaseWidgetData>>? = null,

    @Expose
    @SerializedName("layout_config")
    val layoutConfig: PageLayoutConfig? = null
) : BaseSnippetisedPageResponse()
