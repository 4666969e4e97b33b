/*
 * Serializable section of a filter list read from JSON: a title, a background colour, its filter
 * items and a section id.
 */
package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * No field has a default, so Kotlin callers must pass all four, each of which may be null.
 */
data class FilterSections(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("bg_color") @Expose val sectionColor: ColorData?,
    @SerializedName("filters") @Expose val filterItemList: List<FilterObject.FilterItem>?,
    @SerializedName("section_id") @Expose override val id: String?
) : Serializable, Identifiable
