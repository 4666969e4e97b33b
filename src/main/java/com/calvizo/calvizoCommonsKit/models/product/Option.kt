/*
 * Wraps a JSON "values" array; the list and each VariantOption in it may be null.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Option(
    @Expose
    @SerializedName("values")
    val values: List<VariantOption?>? = null,
) : Serializable
