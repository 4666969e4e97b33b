package com.zomato.android.zcommons.filters.decorations

/**
 * Spacing around the checkbox and radio items of a filter list.
 */
typealias FilterItemDecoration = FilterSpacingDecoration
