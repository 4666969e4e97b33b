/*
 * Holds the title, subtitle, rating snippet and image views of one RecyclerView row, looked up
 * once when the holder is created. Each is nullable, so an id missing from the inflated row leaves
 * that field null.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem

class InstructionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView? = itemView.findViewById(com.application.zomato.R.id.subtitle)
    val ratingSnippet: RatingSnippetItem? = itemView.findViewById(com.application.zomato.R.id.ratingSnippet)
    val imageView: ImageView? = itemView.findViewById(R.id.image)
}
