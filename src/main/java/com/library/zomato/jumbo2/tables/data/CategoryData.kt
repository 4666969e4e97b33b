/*
 * Describes one category as Gson maps it, the top of a three-level tree running category,
 * subcategories, then catalogue entries.
 */
package com.library.zomato.jumbo2.tables.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null, so a JSON object that lacks a key leaves that field null.
 */
data class CategoryData(
    @SerializedName("category_id") @Expose val categoryId: String? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("rank") @Expose val rank: String? = null,
    @SerializedName("subcategory_data") @Expose val subcategoryListData: ArrayList<SubcategoryData>? = null
) : Serializable
