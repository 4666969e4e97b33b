/*
 * Inflates the text-card layout and exposes its title and subtitle text views. The interaction
 * argument is not stored, so this holder cannot raise any callbacks.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.ui.atomiclib.atom.ZTextView

class TextCardViewHolder(
    viewGroup: ViewGroup,
    interaction: AutoSuggestActionCallback? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_auto_suggest_text_card_v14, viewGroup, false
    )
) {
    /**
     * Both views are nullable: a missing id yields null instead of an error, so callers have to
     * handle an absent title or subtitle.
     */
    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val subTitleView: ZTextView? = itemView.findViewById(R.id.subTitle)
}
