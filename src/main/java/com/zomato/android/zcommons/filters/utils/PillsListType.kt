package com.zomato.android.zcommons.filters.utils

/**
 * Kinds of pill rails; a rail's listType is compared with these names.
 */
enum class PillsListType {
    MIXED_PILLS
}
