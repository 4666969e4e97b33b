/*
 * Binds a row of buttons inside bgLayout to a view model and a click listener. Clicks only work
 * when the secondary constructor is used. It stores vm and listener, gives the layout its own
 * click handler, and gives each child a HorizontalButtonClickListener keyed by its child index.
 * Clicks read vm.data at the moment they happen, so the post shown can change after construction.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData

class HorizontalButtonsSnippetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val bgLayout = itemView.findViewById<LinearLayout>(R.id.itemHorizontalButtonsSnippetBgLayout)

    var vm: HorizontalButtonsSnippetVM? = null
    var listener: HorizontalButtonsListener? = null

    constructor(
        itemView: View,
        vm: HorizontalButtonsSnippetVM,
        listener: HorizontalButtonsListener?
    ) : this(itemView) {

        this.vm = vm
        this.listener = listener

        bgLayout.setOnClickListener(ZStoryClickDispatcher(this, 17))

        // Only children that exist at this point get listeners. The index i becomes the position
        // used to pick the matching entry in the post's horizontalButtons, so child order must
        // follow that list.
        for (i in 0 until bgLayout.childCount) {

            val child = bgLayout.getChildAt(i)

            child?.setOnClickListener(HorizontalButtonClickListener(this, i))
            (child as? ZButton)?.cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_small)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    interface HorizontalButtonsListener {
        fun onHorizontalButtonClicked(
            feedPost: FeedPostComparable,
            position: Int,
            toggledButton: ToggleButtonData?
        )

        fun onHorizontalButtonLayoutClicked(
            feedPost: FeedPostComparable,
            trackingDataList: List<TrackingData>?
        )
    }
}
