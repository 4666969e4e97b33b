/*
 * Inflates the recommended-search layout and looks up its flow layout, wrapper, label and clear
 * text once, so that a binder can fill them.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout

class RecommendedSearchViewHolder(
    viewGroup: ViewGroup,
    val interaction: Interaction? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_recommended_search, viewGroup, false
    )
) {

    /**
     * These fields have non-null types, so inflating a layout that lacks any of these ids fails
     * with a null pointer exception when the holder is built.
     */
    val flowLayout: FlowLayout = itemView.findViewById(R.id.recommended_search_flexboxlayout)
    val wrapperLayout: ConstraintLayout = itemView.findViewById(R.id.recommended_search_vh)
    val recommendedTextView: ZTextView = itemView.findViewById(R.id.recommended_search_tv)
    val clearView: ZTextView = itemView.findViewById(R.id.clear)


    /**
     * Interaction declares no methods, so the interaction property carries no callbacks that this
     * holder could invoke.
     */
    interface Interaction {

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
