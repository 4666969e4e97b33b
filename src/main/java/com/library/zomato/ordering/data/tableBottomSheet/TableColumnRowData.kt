/*
 * Models one table cell that Gson reads from the JSON keys title, subtitle, weight and tag; it is
 * Serializable because the row and sheet models hold it.
 */
package com.library.zomato.ordering.data.tableBottomSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TableColumnRowData(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("subtitle")
        @Expose
        val subtitle: TextData? = null,
        @SerializedName("weight")
        @Expose
        val weight: Float? = 1f,
        @SerializedName("tag")
        @Expose
        val tag: TagData? = null
) : Serializable {
        override fun toString(): String {
                return "TableColumnRowData(title=$title, subtitle=$subtitle, weight=$weight, tag=$tag)"
        }
}
