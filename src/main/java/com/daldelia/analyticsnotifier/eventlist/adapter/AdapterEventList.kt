/*
 * Shows each event key as a row, looking its data up in EventDataStore when the row is bound
 * rather than holding event objects. Each row shows the event name, the destinations followed by
 * the highlighted key values, a status strip and the timestamp. Each holder sets its click handler
 * once when it is created.
 */
package com.daldelia.analyticsnotifier.eventlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.ClickDispatcher
import com.daldelia.analyticsnotifier.databinding.RowEventBinding
import com.daldelia.analyticsnotifier.singletons.EventDataStore

class AdapterEventList(val itemKeys: ArrayList<String>) : RecyclerView.Adapter<AdapterEventList.EventViewHolder>() {

    override fun getItemCount(): Int {
        return itemKeys.size
    }

    /**
     * A key with no entry in the store skips all updates, so the row keeps whatever text and color
     * an earlier bind left in it.
     */
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val eventKey = itemKeys[position]
        val eventData = EventDataStore.getEventData(eventKey)
        eventData?.let {
            holder.eventNameView.text = it.eventName
            val sb = StringBuilder()
            val destinationList = it.destinationList
            // Null or empty destinations add nothing, so the key lines then start after a leading
            // newline.
            sb.append(if (destinationList.isNullOrEmpty()) "" else destinationList.toString())
            val importantKeys = it.importantKeys
            if (importantKeys != null) {
                // Each highlighted key becomes its own "key: value" line read from analyticMap; a
                // key absent from the map prints "null", e.g. keys {id} with map {id=5} append
                // "\nid: 5".
                sb.append("\n").append(importantKeys.joinToString("\n") { key -> key.toString() + ": " + it.analyticMap[key] })
            }
            holder.importantKeysView.text = sb.toString()
            // The strip is red when there are no destinations and green otherwise.
            if (destinationList.isNullOrEmpty()) {
                holder.statusIndicatorView.setBackgroundResource(R.color.red)
            } else {
                holder.statusIndicatorView.setBackgroundResource(R.color.green_73c04d)
            }
            holder.timestampView.text = it.timeStamp
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return EventViewHolder(RowEventBinding.inflate(LayoutInflater.from(parent.context), parent, false), this)
    }

    class EventViewHolder(view: RowEventBinding, val adapter: AdapterEventList) : RecyclerView.ViewHolder(view.root) {

        val eventNameView: TextView = view.txtEventName
        val importantKeysView: TextView = view.txtEventImportantKeys
        val timestampView: TextView = view.txtTimestamp
        val statusIndicatorView: View = view.viewEventStatusIndicator

        /**
         * The listener is set once per holder, not on every bind, so it must not depend on the
         * bound position.
         */
        init {
            itemView.setOnClickListener(ClickDispatcher(this, 18))
        }
    }
}
