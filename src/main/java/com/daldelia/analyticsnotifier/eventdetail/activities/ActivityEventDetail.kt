/*
 * Shows one stored event: it reads the "event_key" extra, looks the event up in EventDataStore,
 * fills three header text views from it and hands the same key to EventDetailAdapter, which does
 * its own lookup to build the attribute rows. Without the extra nothing is bound, and the inflated
 * layout stays as it is.
 */
package com.daldelia.analyticsnotifier.eventdetail.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.daldelia.analyticsnotifier.eventdetail.adapter.EventDetailAdapter
import com.daldelia.analyticsnotifier.singletons.EventDataStore

class ActivityEventDetail: AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_detail)
        val eventKey = intent.getStringExtra("event_key")

        eventKey?.let {
            val eventData = EventDataStore.getEventData(eventKey)
            val recyclerViewEventDetail= this.findViewById<RecyclerView>(R.id.recyclerViewEventDetail)!!
            val evetName = this.findViewById<TextView>(R.id.tv_event_name)!!
            val impAttrs = this.findViewById<TextView>(R.id.tv_imp_attributes)!!
            val eventDestinations = this.findViewById<TextView>(R.id.tv_event_destinations)!!
            recyclerViewEventDetail.layoutManager = LinearLayoutManager(this)
            // The adapter gets the key, not eventData, and fetches the event again; it is attached
            // even when the lookup returns null, and then it shows an empty list.
            recyclerViewEventDetail.adapter = EventDetailAdapter(eventKey)

            eventData?.let {
                evetName.text = eventData.eventName
                // Each important key becomes a "key: value" line: keys [a, b] with analyticMap
                // {a=1} give "a: 1\nb: null". A null key list leaves the view untouched.
                eventData.importantKeys?.let { importantKeys ->
                    val impKeyPropertyText = importantKeys.joinToString("\n") {
                        "${it}: ${eventData.analyticMap?.get(it)}"
                    }
                    impAttrs.text = impKeyPropertyText
                }
                val destinationList = eventData.destinationList
                eventDestinations.text = if(!destinationList.isNullOrEmpty()) {
                    destinationList.toString()
                } else {
                    ""
                }
            }

        }

    }

}
