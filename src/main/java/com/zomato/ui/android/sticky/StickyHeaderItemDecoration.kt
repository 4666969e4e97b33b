package com.zomato.ui.android.sticky

/**
 * The name some screens use for TypedStickyHeader.
 */
typealias StickyHeaderItemDecoration = TypedStickyHeader
