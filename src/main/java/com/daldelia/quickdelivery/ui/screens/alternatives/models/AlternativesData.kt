/*
 * Gson-mapped widget data holding an empty flag and optional title, image URL and subtitle text.
 * Each property has a default: isEmpty is false and the strings are null.
 */
package com.daldelia.quickdelivery.ui.screens.alternatives.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AlternativesData(
    @SerializedName("is_empty")
    @Expose
    var isEmpty: Boolean = false,
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null,
    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null
) : BaseWidgetData()
