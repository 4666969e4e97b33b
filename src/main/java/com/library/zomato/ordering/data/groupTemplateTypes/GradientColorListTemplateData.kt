/*
 * Wraps the gradient_colors JSON array as a list of GradientColorTemplateData entries.
 */
package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This is a plain class rather than a data class, so it has no generated equals or copy, and the
 * list may be null.
 */
class GradientColorListTemplateData(

    @SerializedName("gradient_colors")
    @Expose val gradientColorList: List<GradientColorTemplateData>?

) : Serializable
