/*
 * Holds the views of one card with an image, titles, a promo tag and a right button. It forwards
 * taps on the card background to a Type4Listener. The click handler reads the data field when the
 * tap happens, so the callback reflects whatever data was assigned most recently.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData

class Type4ResViewHolder : RecyclerView.ViewHolder {


    /**
     * Although it is written above the fields, this constructor delegates to this(itemView), so
     * every view is assigned before bgLayout gets its listener.
     */
    constructor(itemView: View, listener: Type4Listener?) : this(itemView) {
        this.listener = listener
        // Only the background gets a listener here. Before data is assigned, a tap sends a null
        // action and null tracking data.
        bgLayout.setOnClickListener { this.listener?.onFeedSnippetType4ItemClicked(data?.clickAction, data?.trackingData) }
    }

    val bgLayout: LinearLayout
    val imageView: ZRoundedImageView
    val rightButton: ZButton
    val titleText: ZTextView
    val subtitleText: ZTextView
    val subtitle2Text: ZTextView
    val promoTag: ZTag
    /**
     * Set from outside after construction; it is the source of both callback arguments.
     */
    var data: FeedSnippetType4Data? = null
    var listener: Type4Listener? = null

    constructor(itemView: View) : super(itemView) {
        bgLayout = itemView.findViewById(R.id.itemFeedSnippetType4BgLayout)
        imageView = itemView.findViewById(R.id.itemFeedCardResImage)
        titleText = itemView.findViewById(R.id.itemFeedCardResTitle)
        subtitleText = itemView.findViewById(R.id.itemFeedCardResSubtitle)
        subtitle2Text = itemView.findViewById(R.id.subtitle2)
        promoTag = itemView.findViewById(R.id.promo_tag)
        rightButton = itemView.findViewById(R.id.rightAction)
    }

    companion object {
        const val ZERO = 0
    }

    interface Type4Listener {
        fun onFeedSnippetType4ItemClicked(clickAction: ActionItemData?, trackingData: List<TrackingData>?)
    }
}
