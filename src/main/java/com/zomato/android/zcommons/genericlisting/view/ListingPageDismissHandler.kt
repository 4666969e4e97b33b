package com.zomato.android.zcommons.genericlisting.view

/**
 * Implemented by a host of the generic listing page that closes the page on a dismiss_page action.
 */
interface ListingPageDismissHandler {
    fun dismissPage()
}
