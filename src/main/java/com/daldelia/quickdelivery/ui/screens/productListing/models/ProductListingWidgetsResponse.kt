/*
 * Models one batch of listing widgets with its expiry and pagination; Prefetch stores this type
 * under with_data.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.models.base.BaseSnippetisedPageResponse
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.Expiry
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

data class ProductListingWidgetsResponse(
    @Expose
    @SerializedName("expiry")
    val expiry: Expiry,
    @Expose
    @SerializedName("objects")
    val objects: List<WidgetModel<BaseWidgetData>>,
    @Expose
    @SerializedName("pagination")
    val pagination: Pagination,
    var responseType: ApiRequestType = ApiRequestType.DEFAULT,
) : BaseSnippetisedPageResponse()
