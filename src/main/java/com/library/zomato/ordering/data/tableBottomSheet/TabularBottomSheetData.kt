/*
 * Top-level model of a tabular bottom sheet: Gson fills a header, one list of column cells, a list
 * of rows that each carry their own cells, and a bottom button.
 */
package com.library.zomato.ordering.data.tableBottomSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Implementing UniversalRvData lets this sheet model be passed wherever a UniversalRvData item is
 * expected.
 */
data class TabularBottomSheetData(
        @SerializedName("header")
        @Expose
        val header: TableHeaderData? = null,
        @SerializedName("table_columns")
        @Expose
        val tableColumnData: List<TableColumnRowData>? = null,
        @SerializedName("table_rows")
        @Expose
        val tableRowData: List<TableRowsData>? = null,
        @SerializedName("bottom_button")
        @Expose
        val bottomButton: ButtonData? = null
) : UniversalRvData {
        override fun toString(): String {
                return "TabularBottomSheetData(header=$header, tableColumnData=$tableColumnData, " +
                        "tableRowData=$tableRowData, bottomButton=$bottomButton)"
        }
}
