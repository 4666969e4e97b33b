/*
 * Holds the name and value text views of one key/value row bound by EventDetailAdapter.
 */
package com.daldelia.analyticsnotifier.eventdetail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.daldelia.analyticsnotifier.databinding.RowEventDetailKeyValueBinding

class KeyValueViewHolder (view: RowEventDetailKeyValueBinding): RecyclerView.ViewHolder(view.root) {
    val headerNameView = view.txtHeaderName
    val headerValueView = view.txtHeaderValue
}
