/*
 * Shows a post's tags as two wrapping lists, positive and negative, each with its own layout,
 * icon, RecyclerView and adapter. The secondary constructor gives both lists a FlowLayoutManager
 * and their adapters. buildTagItems turns tag containers into tag snippets that the adapters can
 * show. Both adapters render tags through SingleTagSnippetVR with this holder as the listener, so
 * a tap in either list reaches onSingleTagItemClicked, which forwards it together with tagsData,
 * the snippet currently bound.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.dialogs.ClickActionListener
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalTagsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.SingleTagSnippetDataContainer
import com.zomato.ui.android.layout.flowlayoutmanager.FlowLayoutManager
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.data.SingleTagSnippetData
import com.zomato.ui.lib.utils.rv.viewrenderer.SingleTagSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder.SingleTagListener

class HorizontalTagsSnippetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SingleTagListener {

    /**
     * This must be set before tag taps matter, because onSingleTagItemClicked drops every tap
     * while it is null.
     */
    var tagsData: HorizontalTagsSnippetData? = null
    var listener: HorizontalTagsListener? = null

    val positiveLayout: LinearLayout = itemView.findViewById(R.id.horizontalTagsLayoutPositive)
    val positiveIcon: ZIconFontTextView = itemView.findViewById(R.id.iconPositive)
    val positiveRecycler: RecyclerView = itemView.findViewById(R.id.horizontalTagsRvPositive)
    /**
     * Passing this makes the holder the click listener of every tag in this list, and the negative
     * adapter does the same.
     */
    val positiveAdapter = UniversalAdapter(arrayListOf<ViewRenderer<*, *>>(SingleTagSnippetVR(this)))

    val negativeLayout: LinearLayout = itemView.findViewById(R.id.horizontalTagsLayoutNegative)
    val negativeIcon: ZIconFontTextView = itemView.findViewById(R.id.iconNegative)
    val negativeRecycler: RecyclerView = itemView.findViewById(R.id.horizontalTagsRvNegative)
    val negativeAdapter = UniversalAdapter(arrayListOf<ViewRenderer<*, *>>(SingleTagSnippetVR(this)))

    constructor(
        itemView: View,
        listener: HorizontalTagsListener?
    ) : this(itemView) {

        this.listener = listener

        // Tags and the card body are separate click targets: tags go to onSingleTagItemClicked,
        // and the card goes through this ClickActionListener.
        this.itemView.setOnClickListener(ClickActionListener(this, 29))

        positiveRecycler.layoutManager = FlowLayoutManager()
        positiveRecycler.adapter = positiveAdapter

        negativeRecycler.layoutManager = FlowLayoutManager()
        negativeRecycler.adapter = negativeAdapter
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Builds one tag snippet per container, in input order. Every tag gets a white fill, a
         * grey border, the container's text and color, and micro and nano spacing margins. When
         * isPositive is true and there are more than two tags, only the first two are kept and a
         * "+N" tag is appended. Negative lists are never trimmed, and empty input returns an empty
         * list.
         */
        fun buildTagItems(
            tagsData: List<SingleTagSnippetDataContainer>,
            isPositive: Boolean
        ): ArrayList<SingleTagSnippetData> {
            var singleTagList = arrayListOf<SingleTagSnippetData>()

            tagsData.forEach {
                val zTagData = ZTagData.create(
                    tagData = TagData(
                        tagColorData = ColorData("white", "500"),
                        tagText = TextData(it.data?.text, it.data?.color),
                        borderColor = ColorData("grey", "200")
                    ),
                    textColorRes = R.color.sushi_grey_900,
                    tagType = 3,
                    layoutConfigData = LayoutConfigData(
                        leftMargin = R.dimen.sushi_spacing_micro,
                        rightMargin = R.dimen.sushi_spacing_micro,
                        topMargin = R.dimen.sushi_spacing_nano,
                        bottomMargin = R.dimen.sushi_spacing_nano
                    )
                )

                // A tag with a search query carries its data into a review_tag_search action, and
                // any other tag opens the post detail when tapped.
                val actionItemData = if (it.data?.searchQuery != null) {
                    ActionItemData(
                        actionType = "review_tag_search",
                        actionData = it.data
                    )
                } else {
                    ActionItemData(actionType = "open_post_detail")
                }

                singleTagList.add(SingleTagSnippetData(zTagData, actionItemData))
            }

            // Keep only the first two tags and add a "+N" tag for the rest
            if (isPositive && singleTagList.size > 2) {
                val trimmedList = ArrayList(singleTagList.take(2))

                // For example, five tags give a list of three: the first two plus "+3", since
                // extraSize is 5 - 2. A list of exactly two skips this branch and is returned as
                // is.
                val extraSize = singleTagList.size - 2
                val zTagData = ZTagData.create(
                    tagData = TagData(
                        tagColorData = ColorData("white", "500"),
                        tagText = TextData("+$extraSize"),
                        borderColor = ColorData("grey", "200")
                    ),
                    textColorRes = R.color.sushi_grey_900,
                    tagType = 3,
                    layoutConfigData = LayoutConfigData(
                        leftMargin = R.dimen.sushi_spacing_micro,
                        rightMargin = R.dimen.sushi_spacing_micro,
                        topMargin = R.dimen.sushi_spacing_nano,
                        bottomMargin = R.dimen.sushi_spacing_nano
                    )
                )

                // The "+N" tag has no data of its own, so tapping it opens the post detail.
                val actionItemData = ActionItemData(actionType = "open_post_detail")

                trimmedList.add(SingleTagSnippetData(zTagData, actionItemData))
                singleTagList = trimmedList
            }

            return singleTagList
        }
    }

    /**
     * Has one callback for a tap on the card as a whole and one for a tap on a single tag, and
     * both receive the post's tracking data.
     */
    interface HorizontalTagsListener {
        fun onHorizontalTagsSnippetLayoutClicked(
            feedPost: FeedPostComparable,
            trackingDataList: List<TrackingData>?
        )

        fun onHorizontalTagItemClicked(
            feedPost: FeedPostComparable,
            actionItem: ActionItemData,
            trackingDataList: List<TrackingData>?
        )
    }

    /**
     * Forwards a tag tap with the bound snippet as the post and its feedPostTrackingDataList, and
     * does nothing if tagsData or listener is null.
     */
    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        tagsData?.let {
            listener?.onHorizontalTagItemClicked(it, extraData, it.feedPostTrackingDataList)
        }
    }
}
