/*
 * Describes one gradient entry, pairing a string id with a GradientColorData read from the
 * gradient_object key.
 */
package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import java.io.Serializable

/**
 * Both fields are nullable and have no defaults, so an entry may lack the id, the gradient or
 * both.
 */
class GradientColorTemplateData(
    @SerializedName("id")
    @Expose
    val id: String?,

    @SerializedName("gradient_object")
    @Expose val gradientColorData: GradientColorData?

) : Serializable
