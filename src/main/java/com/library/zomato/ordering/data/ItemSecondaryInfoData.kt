/*
 * Gson-mapped, Java-serializable pair of a `slug` string and its `ItemSecondaryData` payload, both
 * null when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ItemSecondaryInfoData(
    @SerializedName("slug")
    @Expose
    val slug: String? = null,
    @SerializedName("data")
    @Expose
    val data: ItemSecondaryData? = null
):Serializable
