/*
 * Observer whose behavior is fixed by the type given at construction: type 0 logs an invalid-cache
 * event naming the activity's class and ignores the value, while any other type forwards a Boolean
 * to the review snippet.
 */
package com.application.zomato.newRestaurant.view

import androidx.lifecycle.Observer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ImageTextSnippetMarker
import com.zomato.ui.lib.utils.rv.viewrenderer.BooleanPayload

class ResMenuCartEventObserver(private val activity: ResMenuCartActivity, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val canonicalName = activity.javaClass.canonicalName
                val builder = EventRecord.builder()
                builder.eventName = "InvalidCacheUsedEvent"
                builder.value1 = canonicalName
                Jumbo.trackEvent(builder.build())
            }
            else -> {
                // The value must be a Boolean; a null or any other type makes the cast throw.
                val remove = value as Boolean
                // Only the first ImageTextSnippetMarker is updated, with a BooleanPayload for a
                // partial rebind; a missing adapter or marker gives -1 and nothing changes.
                val reviewPosition = activity.adapter?.items?.indexOfFirst { it is ImageTextSnippetMarker } ?: -1
                if (reviewPosition != -1) {
                    activity.adapter?.notifyItemChanged(reviewPosition, BooleanPayload(remove))
                }
            }
        }
    }
}
