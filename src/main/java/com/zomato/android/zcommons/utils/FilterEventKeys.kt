package com.zomato.android.zcommons.utils

/**
 * Filter sheet events; filterSheetState carries true while the sheet is open.
 */
object FilterEventKeys {
    @JvmField
    val filterSheetState = NamedEventKey("filter_sheet_state")
}
