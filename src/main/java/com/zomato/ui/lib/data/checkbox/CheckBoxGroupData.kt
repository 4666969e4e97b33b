package com.zomato.ui.lib.data.checkbox

import com.zomato.android.zcommons.filters.data.FilterObject

/**
 * A group of options of which the user picks; id keys the group's state.
 */
interface CheckBoxGroupData {
    val id: String?
    val items: List<FilterObject.FilterItem>?
}
