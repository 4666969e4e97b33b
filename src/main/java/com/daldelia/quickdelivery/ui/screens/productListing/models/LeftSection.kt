/*
 * Carries the left section of a listing page as a nullable list of widgets with BType166Data,
 * parsed from the JSON key objects.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.BType166Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import java.io.Serializable

data class LeftSection(
    @Expose
    @SerializedName("objects")
    var objects: List<WidgetModel<BType166Data>>? = null,
) : Serializable
