/*
 * Turns one stored event into a flat list of rows for a RecyclerView: section headers, each
 * followed by its key/value rows. The list is built once in init from EventDataStore, and
 * getItemCount, getItemViewType and both holder methods all index into items. The same integer
 * code from EventAttributesType picks the layout in onCreateViewHolder and the cast in
 * onBindViewHolder, so a row's type and its data class must match.
 */
package com.daldelia.analyticsnotifier.eventdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.analyticsnotifier.databinding.RowEventDetailKeyValueBinding
import com.daldelia.analyticsnotifier.databinding.RowSectionHeaderBinding
import com.daldelia.analyticsnotifier.model.BaseViewData
import com.daldelia.analyticsnotifier.model.EventAttribute
import com.daldelia.analyticsnotifier.model.EventAttributesType
import com.daldelia.analyticsnotifier.model.KeyValueViewData
import com.daldelia.analyticsnotifier.model.SectionHeaderViewData
import com.daldelia.analyticsnotifier.singletons.EventDataStore
import java.util.TreeMap

class EventDetailAdapter (eventKey: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var eventData = EventDataStore.getEventData(eventKey)
    var items: ArrayList<EventAttribute<BaseViewData>> = arrayListOf()

    init {
        val eventProperties = eventData?.analyticMap?.toMutableMap()
        // Removes the important keys from a copy of analyticMap, so the stored map is left as is;
        // those keys appear in the activity's summary text and not in these rows.
        eventData?.importantKeys?.forEach { eventProperties?.remove(it) }

        // Event Attributes
        if(eventProperties != null) {
            // A non-null but empty map still adds the "Event Properties" header, with no rows
            // after it.
            items.add(
                EventAttribute(
                    EventAttributesType.TYPE_SECTION_HEADER,
                    SectionHeaderViewData("Event Properties")
                )
            )
        }
        if(eventProperties != null) {
            // sorted by the text of each key
            val map = eventProperties.toSortedMap(compareBy { it.toString() })
            // Because keys compare as text, a key 10 comes before a key 9, since "1" sorts before
            // "9".
            for ((key, value) in map) {
                items.add(
                    EventAttribute(
                        EventAttributesType.TYPE_KEY_VALUE_VIEW,
                        KeyValueViewData(key.toString(), value)
                    )
                )
            }
        }

        // Each non-null group in globalProperties adds a header named by its key, followed by its
        // entries in TreeMap's natural key order. Groups keep the map's own iteration order, null
        // groups add nothing, and an empty group shows a header alone.
        eventData?.globalProperties?.also { globalProperties ->
            for((key, value) in globalProperties) {
                // for section header
                if(value != null) {
                    items.add(
                        EventAttribute(
                            EventAttributesType.TYPE_SECTION_HEADER,
                            SectionHeaderViewData(key)
                        )
                    )
                }

                // for key value attributes
                if(value!= null) {
                    val map = TreeMap(value)
                    for ((key, value) in map) {
                        items.add(
                            EventAttribute(
                                EventAttributesType.TYPE_KEY_VALUE_VIEW,
                                KeyValueViewData(key, value)
                            )
                        )
                    }
                }
            }

        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the integer code stored in the row's EventAttributesType, which RecyclerView
        // passes back to onCreateViewHolder.
        return items[position].type.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == EventAttributesType.TYPE_KEY_VALUE_VIEW.type) {
            val keyValueViewHolder = holder as KeyValueViewHolder
            val keyValueViewData: KeyValueViewData = items[position].data as KeyValueViewData

            keyValueViewHolder.headerNameView.text = keyValueViewData.key
            // String templating turns a null value into the text "null".
            keyValueViewHolder.headerValueView.text = "${keyValueViewData.value}"
        } else if (viewType == EventAttributesType.TYPE_SECTION_HEADER.type) {
            val sectionHeaderHolder = holder as SectionHeaderViewHolder
            val viewData: SectionHeaderViewData = items[position].data as SectionHeaderViewData
            sectionHeaderHolder.titleView.text = viewData.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == EventAttributesType.TYPE_KEY_VALUE_VIEW.type) {
            return KeyValueViewHolder(RowEventDetailKeyValueBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else if (viewType == EventAttributesType.TYPE_SECTION_HEADER.type) {
            return SectionHeaderViewHolder(RowSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        return super.createViewHolder(parent, viewType)
    }

}
