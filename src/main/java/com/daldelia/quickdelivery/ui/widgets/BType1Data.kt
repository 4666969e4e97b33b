/*
 * Gson-mapped category layout payload: categories, column count, expand button, initial rows and
 * theme.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin callers must pass all five, though each may be null.
 */
data class BType1Data(
        @Expose @SerializedName("categories") val categories: List<WidgetCategory>?,
        @Expose @SerializedName("column_count") val columnCount: Int?,
        @Expose @SerializedName("expand_button") val expandButton: ExpandButton?,
        @Expose @SerializedName("initial_rows") val initialRows: Int?,
        @Expose @SerializedName("theme") val theme: String?
) : BaseWidgetData()
