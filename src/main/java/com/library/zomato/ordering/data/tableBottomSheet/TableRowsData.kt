/*
 * Wraps one table row as the list of cells under the JSON key items; a missing key leaves the list
 * null.
 */
package com.library.zomato.ordering.data.tableBottomSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TableRowsData(
    @SerializedName("items")
    @Expose
    val items: List<TableColumnRowData>? = null
) : Serializable {
    override fun toString(): String {
        return "TableRowsData(items=$items)"
    }
}
