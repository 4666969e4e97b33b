/*
 * Binds new snippet data when the fragment has a snippet, then sends the not-inflated event if the
 * snippet is null or its container has zero children. A null container alone sends nothing,
 * because null == 0 is false. var1 and var2 record each check as "true" or "false".
 */
package com.zomato.dining.commons.ui

import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData

class LocationSnippetDataCallback(private val fragment: DiningLocationFragment) :
    Function1 <LocationSnippetData?, Unit> {

    override fun invoke(snippetData: LocationSnippetData?) {
        fragment.locationSnippet?.let {
            fragment.bindSnippetData(it, snippetData)
        }
        if ( fragment.locationSnippet == null ||
            fragment.snippetContainer?.childCount == 0 )
            EventRecord.builder().apply {
                eventName = fragment.notInflatedLogTag
                var1 = (fragment.locationSnippet == null).toString()
                var2 = (fragment.snippetContainer?.childCount == 0).toString()
            }.also {
                it.send ()
            }
    }
}
