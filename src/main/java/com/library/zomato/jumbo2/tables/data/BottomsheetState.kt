/*
 * Names the two states a bottom sheet can be in, stored with story data.
 */
package com.library.zomato.jumbo2.tables.data

enum class BottomsheetState {
    SHEET_STATE_EXPANDED,
    SHEET_STATE_COLLAPSED
}
