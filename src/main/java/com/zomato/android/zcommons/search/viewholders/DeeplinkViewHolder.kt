/*
 * Inflates the deeplink suggestion layout and exposes its button. The button is typed as nullable,
 * so a layout without deeplink_button yields null rather than failing. The interaction is kept
 * public so DeeplinkClickListener can reach it when the button is tapped.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.ui.atomiclib.atom.ZButton

class DeeplinkViewHolder(
    viewGroup: ViewGroup,
    val interaction: AutoSuggestActionCallback? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_auto_suggest_deeplink_v14, viewGroup, false
    )
) {
    val deeplinkButton: ZButton? = itemView.findViewById(R.id.deeplink_button)
}
