/*
 * Gathers the listener interfaces of the review-list snippet view holders and the video player
 * events into a single type, and adds openPostDetails. The companion factory takes the hosting
 * activity, the feed callbacks and a base interaction provider and passes all three to
 * ReviewListInteractionsImpl. The object it returns can therefore be handed to any of these view
 * holders as their listener.
 */
package com.zomato.reviewsFeed.review

import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type4ResViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type9HorizontalSubtitleViewHolder
import com.zomato.reviewsFeed.feed.ui.interactions.FeedInteractionCallbacks
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Every listener that the review-list renderers take (see createRenderers), so one object serves
 * all of them; player events of the list's videos come in too.
 */
interface ReviewListInteractions : UILibBaseSnippetInteractionProvider,
    PersonSnippetViewHolder.Type3Listener,
    Type4ResViewHolder.Type4Listener,
    Type9HorizontalSubtitleViewHolder.Type9Listener,
    HorizontalButtonsSnippetViewHolder.HorizontalButtonsListener,
    TruncatedTextSnippetViewHolder.Interaction,
    ImageCollageSnippetViewHolder.ImageCollageListener,
    HorizontalTagsSnippetViewHolder.HorizontalTagsListener,
    FeedSnippetType11ViewHolder.FeedSnippetType11Listener,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
    Player.Listener {

    /** Opens the review behind a feed post (the review list's layout taps). */
    fun openPostDetails(postItem: com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable, trackingData: List<com.zomato.ui.atomiclib.uitracking.TrackingData>?)

    /**
     * Returns the interface type, so callers of these functions depend only on
     * ReviewListInteractions and not on the implementation class.
     */
    companion object {
        // Builds a new ReviewListInteractionsImpl on each call; no instance is cached or reused.
        fun create(
            activity: FragmentActivity,
            communicator: FeedInteractionCallbacks,
            impl: UILibBaseSnippetInteractionProvider
        ): ReviewListInteractions = ReviewListInteractionsImpl(activity, communicator, impl)

        // Does the same as create, passing the same arguments through unchanged, so either name
        // gives a fresh instance.
        fun createInteractions(
            activity: FragmentActivity,
            communicator: FeedInteractionCallbacks,
            impl: UILibBaseSnippetInteractionProvider
        ): ReviewListInteractions = create(activity, communicator, impl)
    }
}
