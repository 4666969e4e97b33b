/*
 * Wraps the calorific_value JSON list of NutritionalItemPropertiesData entries. The list is null,
 * not empty, when the key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class NutritionalData(
        @SerializedName("calorific_value")
        @Expose
        val calorificValue: ArrayList<NutritionalItemPropertiesData>? = null) : Serializable
