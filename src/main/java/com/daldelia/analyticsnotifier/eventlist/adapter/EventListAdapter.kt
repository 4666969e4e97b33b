package com.daldelia.analyticsnotifier.eventlist.adapter

/**
 * The event list screen names the list adapter by this name.
 */
typealias EventListAdapter = AdapterEventList
