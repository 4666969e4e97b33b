/*
 * Keeps the filter categories a user picks from, along with pickup, order and table-booking flags
 * and fixed extra parameters. It turns the selected options into a request map, a readable
 * key-value string and a tracking string. Selection is read from each category's params list, and
 * clone replaces that list so a copy can be edited apart from the original.
 */
package com.library.zomato.ordering.data

import com.library.zomato.ordering.utils.ZUtil
import java.io.Serializable

/**
 * The constructor's list is copied in init, so later changes to the caller's list do not alter
 * filterCategories, though the category objects themselves stay shared.
 */
class FilterData(filterCategories: ArrayList<FilterCategory>) : Serializable, Cloneable {
    var filterCategories: ArrayList<FilterCategory> = ArrayList()
    var isPickup = false
    var isFromOrder = false
    var tableBooking = false
    var hardcodedParams: HashMap<String, String> = HashMap()
    override fun clone(): Any {
        return try {
            val copy = super.clone() as FilterData
            // super.clone copies only references, so the category list is swapped for
            // ZUtil.deepCopy's result to stop the clone sharing the original's list.
            copy.filterCategories = ZUtil.deepCopy(copy.filterCategories)
            copy
        } catch (e: CloneNotSupportedException) {
            android.support.v4.media.d.f(e)
        }
    }

    fun isAnyFilterApplied(): Boolean {
        for (category in filterCategories) {
            val paramsList = category.paramsList
            for (filterParams in paramsList) {
                // A selected param marked default does not count as applied, so a state with only
                // defaults selected returns false.
                if (filterParams.isSelected && !filterParams.isDefault) {
                    return true
                }
            }
        }
        return false
    }

    // Equal unless a filter with the same text has a different selection state
    override fun equals(other: Any?): Boolean {
        val o = other as? FilterData ?: return false
        for (category in filterCategories) {
            val paramsList = category.paramsList
            for (filterParams in paramsList) {
                for (category1 in o.filterCategories) {
                    val paramsList1 = category1.paramsList
                    for (filterParams1 in paramsList1) {
                        // Only params whose text appears on both sides are compared. A param
                        // present on just one side is ignored, so two objects with no shared texts
                        // count as equal.
                        if (filterParams.filterText == filterParams1.filterText) {
                            if (filterParams.isSelected != filterParams1.isSelected) return false
                        }
                    }
                }
            }
        }
        return true
    }

    val selectedMap: Map<String, String>
        get() {
            val selectedFilterParams: MutableMap<String, String> = HashMap()
            selectedFilterParams.putAll(hardcodedParams)
            for (filterCategory in filterCategories) {
                if (filterCategory != null && filterCategory.paramsList != null) for (filterParams in filterCategory.paramsList) {
                    if (filterParams.isSelected && filterParams.filterParams != null) for ((key, value) in filterParams.filterParams) {
                        // A key set by several selected params, or already present in
                        // hardcodedParams, gets its values comma-joined: key "x" with "1" and then
                        // "2" becomes "1,2".
                        if (selectedFilterParams.containsKey(key)) {
                            selectedFilterParams.put(
                                key,
                                (selectedFilterParams[key] ?: "") + "," + value
                            )
                        } else {
                            selectedFilterParams[key] = value
                        }
                    }
                }
            }
            // This runs last, so it replaces any table_booking value that came from
            // hardcodedParams or the selected params.
            if (tableBooking) selectedFilterParams["table_booking"] = "1"
            return selectedFilterParams
        }

    val selectedString: String
        get() {
            val sb = StringBuilder()
            for ((key, value) in selectedMap) {
                sb.append(key)
                sb.append(" = ")
                sb.append(value)
                sb.append("\n")
            }
            return sb.toString()
        }

    fun getSelectedFiltersStringForTracking(): String {
        val sb = StringBuilder()
        for (filterCategory in filterCategories) {
            val paramsList: List<FilterParams> = filterCategory.paramsList
            for (filterParams in paramsList) {
                if (filterParams.isSelected) {
                    val filterText: String? = filterParams.filterText
                    if (filterText != null) {
                        // The separator goes only between entries, so selected texts A and B give
                        // "A, B", and no selection gives an empty string.
                        if (sb.length > 0) sb.append(", ")
                        sb.append(filterText)
                    }
                }
            }
        }
        return sb.toString()
    }

    init {
        this.filterCategories = ArrayList(filterCategories)
    }
}
