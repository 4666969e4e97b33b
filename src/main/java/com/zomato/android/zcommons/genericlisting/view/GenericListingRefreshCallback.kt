/*
 * Callback contract that lets the listing ask for its items to be reloaded.
 */
package com.zomato.android.zcommons.genericlisting.view

interface GenericListingRefreshCallback {
    fun refreshItems()
}
