/*
 * A private singleton function object that returns a new CommonsBookmarkHelper each time it is
 * invoked.
 */
package com.zomato.dining.search.viewmodels

import com.zomato.android.zcommons.bookmark.CommonsBookmarkHelper

private object CommonsBookmarkHelperFactory : () -> CommonsBookmarkHelper {
    override fun invoke(): CommonsBookmarkHelper = CommonsBookmarkHelper()
}
