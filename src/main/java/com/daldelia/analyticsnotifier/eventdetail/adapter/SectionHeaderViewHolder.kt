/*
 * Keeps the title view of one section header row so EventDetailAdapter can set its text.
 */
package com.daldelia.analyticsnotifier.eventdetail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.daldelia.analyticsnotifier.databinding.RowSectionHeaderBinding

class SectionHeaderViewHolder (view: RowSectionHeaderBinding) :RecyclerView.ViewHolder(view.root) {

    val titleView = view.tvSectionTitle

}
