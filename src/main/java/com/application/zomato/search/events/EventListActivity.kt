/*
 * Hosts an EventListFragment, passing along the intent's extras with KEY_SHOW_LOCATION always set
 * to true. It also answers typed lookups through get.
 */
package com.application.zomato.search.events

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.search.SearchQueryListener
import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity

class EventListActivity : ZToolBarActivity(), ActivityCallbacks2 {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_list)

        val transaction = supportFragmentManager.beginTransaction()
        // Without an intent or extras, an empty Bundle is used, so the flag below always has a
        // bundle to go into.
        val args = if (intent == null || intent.extras == null) Bundle() else intent.extras
        val fragment = EventListFragment()
        args!!.putBoolean(EventListFragment.KEY_SHOW_LOCATION, true)
        fragment.arguments = args
        transaction.add(R.id.container, fragment, EventListFragment.TAG)
        transaction.commit()
    }

    /**
     * isAssignableFrom matches the requested type or any of its supertypes, so asking for
     * SearchQueryListener, or even Any, returns this activity. Asking for BaseLocationManager
     * returns the shared location manager, and any other type gets null.
     */
    override fun <T : Any?> get(clazz: Class<T>): T? {
        if (clazz.isAssignableFrom(SearchQueryListener::class.java)) {
            return this as T
        } else if (clazz.isAssignableFrom(BaseLocationManager::class.java)) {
            return LocationHelper.instance.locationManager as T?
        }
        return null
    }

    companion object
}
