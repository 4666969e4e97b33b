package com.zomato.android.zcommons.bookmark

/**
 * Shared instance, so callers can use the helper without creating one.
 */
object CommonsBookmarkHelperInstance : CommonsBookmarkHelper()
