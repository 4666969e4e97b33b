package com.zomato.android.zcommons.nocontentview

/**
 * Values for NoContentViewData.style; 0 (the field's default) is the plain error look and 1 is
 * NoContentViewDefaults.CUSTOM_ERROR_STYLE.
 */
object NoContentViewStyles {
    /** An empty list rather than a failure. */
    const val emptyStateStyle: Int = 2
}
