/*
 * Forwards straight to the stored dineout deeplink, if any, and finishes at once, so the activity
 * never shows a screen of its own.
 */
package com.application.zomato.search

import android.os.Bundle
import com.library.zomato.ordering.searchv14.SearchDeeplinkStore
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.zdatakit.utils.Utils

class SearchRestaurantListActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dineoutLink = SearchDeeplinkStore.deeplinks?.get("dineout")
        Utils.openDeeplink(this, dineoutLink ?: "", null)
        finish()
    }
}
