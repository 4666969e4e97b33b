/*
 * Inflates the section-header layout and exposes its header and section-title text views for
 * binding. The interaction argument is only a constructor parameter, so the holder does not keep
 * it.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.ui.atomiclib.atom.ZTextView

class SectionHeaderViewHolder(
    viewGroup: ViewGroup,
    interaction: AutoSuggestActionCallback? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_auto_suggest_section_header_v14, viewGroup, false
    )
) {
    /**
     * Both views are nullable, so a layout that lacks either id leaves that field null and binders
     * must null-check it.
     */
    val headerView: ZTextView? = itemView.findViewById(R.id.header)
    val sectionTitleView: ZTextView? = itemView.findViewById(R.id.sectionHeaderTitle)
}
