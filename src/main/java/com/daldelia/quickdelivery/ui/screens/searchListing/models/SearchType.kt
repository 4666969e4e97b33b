/*
 * Search origins, each pairing an integer code with a lowercase string key; the codes run from 0
 * to 10 in declaration order. findByValue maps a string key back to its constant.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.models

import java.util.Locale

enum class SearchType(val type: Int, val value: String) {
    DIRECT(0, "direct"),
    SUBCATEGORY(1, "subcategory"),
    MERCHANT(2, "merchant"),
    SUGGESTION(3, "suggestion"),
    PRODUCT(4, "product"),
    CATEGORY(5, "category"),
    TRENDING(6, "trending"),
    TYPE_TO_SEARCH(7, "type_to_search"),
    AUTO_SUGGEST(8, "auto_suggest"),
    HISTORY(9, "history"),
    VOICE_TO_SEARCH(10, "voice_to_search");

    companion object {
        /**
         * Returns null for null, empty or unknown input. Otherwise it lowercases the input with
         * the default locale and returns the first constant whose value matches, so "Merchant"
         * yields MERCHANT.
         */
        fun findByValue(_value: String?): SearchType? {
            if (_value == null || _value.isEmpty())
                return null
            var typeReqd: SearchType? = null
            val value = _value.lowercase(Locale.getDefault())
            for (type in values()) {
                if (type.value == value) {
                    typeReqd = type
                    break
                }
            }
            return typeReqd
        }
    }
}
