/*
 * Describes one listing page as parsed from JSON: an optional expiry, an optional left section and
 * a required top section, on top of the snippetised base page response.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.calvizo.calvizoCommonsKit.models.base.BaseSnippetisedPageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.Expiry

data class Page(
    @Expose
    @SerializedName("expiry")
    val expiry: Expiry? = null,
    @Expose
    @SerializedName("left_section")
    val leftSection: LeftSection? = null,
    @Expose
    @SerializedName("top_section")
    val topSection: TopSection
) : BaseSnippetisedPageResponse()
