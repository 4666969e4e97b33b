/*
 * Maps string sort keys to sort modes, with NONE as the fallback for any unknown or null key, and
 * scans filter objects for the first key that names a sort.
 */
package com.library.zomato.ordering.menucart.models

enum class MenuSortingType {
    NONE, PRICE_LOW_TO_HIGH, PRICE_HIGH_TO_LOW, RATING_HIGH_TO_LOW;

    companion object {
        const val KEY_PRICE_LH = "price_lh"
        const val KEY_PRICE_HL = "price_hl"
        const val KEY_RATING_HL = "rating_hl"

        /**
         * A null or unmatched key, for example "price", yields NONE.
         */
        fun fromKey(key: String?) = when (key) {
            KEY_PRICE_LH -> PRICE_LOW_TO_HIGH
            KEY_PRICE_HL -> PRICE_HIGH_TO_LOW
            KEY_RATING_HL -> RATING_HIGH_TO_LOW
            else -> NONE
        }

        /**
         * Whether the filter id is one of the sort keys.
         */
        fun isValidFilterId(id: String): Boolean = fromKey(id) != NONE

        fun fromFilters(filters: ArrayList<MenuFilter.FilterDTO>?): MenuSortingType {
            if (filters == null) return NONE
            // The result is the first sort key found, going through filters in list order and then
            // their map keys in order; any later sort keys are ignored.
            filters.forEach { filterDTO ->
                filterDTO.codeAndRecommendedFiltersMap.keys.forEach {
                    val sortingType = fromKey(it)
                    if (sortingType != NONE) {
                        return sortingType
                    }
                }
            }
            return NONE
        }
    }
}
