package com.zomato.android.zcommons.search.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of an auto-suggest action button; a tap on the button goes to [interaction].
 */
class AutoSuggestButtonViewHolder(
    itemView: View,
    val interaction: AutoSuggestActionListener? = null
) : RecyclerView.ViewHolder(itemView)
