/*
 * Holds the score and label views of one score item, looked up once per inflated view.
 */
package com.zomato.reviewsFeed.review.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val scoreView: ZTextView = itemView.findViewById(R.id.score)
    val textView: ZTextView = itemView.findViewById(R.id.text)
}
