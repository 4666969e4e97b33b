/*
 * One title–value pair of strings read by Gson, listed inside a ProductAttribute under that
 * group's title.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductAttributes(
    @field:Expose @field:SerializedName("title") val title: String? = null,
    @field:Expose @field:SerializedName("value") val value: String? = null,
) : Serializable
