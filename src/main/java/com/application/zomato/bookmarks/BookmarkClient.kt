package com.application.zomato.bookmarks

/**
 * Shared helpers of the bookmark sheets.
 */
object BookmarkClient {

    /**
     * The share of the screen height a sheet of this size takes: "small" a third, "large" nine
     * tenths, and anything else, "medium" included, a half.
     */
    @JvmStatic
    fun sizeToRatio(size: String?): Float = when (size) {
        "small" -> 0.33f
        "large" -> 0.9f
        else -> 0.5f
    }
}
