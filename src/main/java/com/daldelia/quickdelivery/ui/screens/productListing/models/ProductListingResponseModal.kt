/*
 * Top-level listing response: a required page plus optional prefetch data, which is null when the
 * JSON sends no prefetch key.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.calvizo.calvizoCommonsKit.models.base.BasePageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductListingResponseModal(
    @Expose
    @SerializedName("page")
    val page: Page,
    @Expose
    @SerializedName("prefetch")
    val prefetch: Prefetch? = null
) : BasePageResponse()
