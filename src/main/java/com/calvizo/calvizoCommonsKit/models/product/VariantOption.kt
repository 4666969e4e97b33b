/*
 * Gson-mapped variant option that carries only an optional name from the JSON key "name".
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VariantOption(
    @SerializedName("name") @Expose val name: String? = null
) : Serializable
