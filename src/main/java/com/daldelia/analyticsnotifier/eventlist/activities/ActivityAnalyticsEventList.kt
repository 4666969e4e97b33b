/*
 * Opens a vertical list of the keys in AnalyticsNotifier.itemKeys, each row rendered by
 * EventListAdapter.
 */
package com.daldelia.analyticsnotifier.eventlist.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.daldelia.analyticsnotifier.AnalyticsNotifier
import com.daldelia.analyticsnotifier.eventlist.adapter.EventListAdapter

class ActivityAnalyticsEventList: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analytics_event_list)

        // The safe calls below skip the layout manager and adapter setup if this lookup gives
        // null, so a missing view does not throw.
        val recyclerViewEvent=findViewById<RecyclerView>(R.id.recyclerViewEvent)
        recyclerViewEvent?.layoutManager=LinearLayoutManager(this)
        recyclerViewEvent?.adapter = EventListAdapter(AnalyticsNotifier.itemKeys)
    }
}
