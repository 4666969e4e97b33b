package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Interactions of the people (followers / following) list: its person snippets and the snippets
 * of the UI library, with the player events of the list's videos.
 */
interface FeedPeopleInteractions : UILibBaseSnippetInteractionProvider, PersonSnippetViewHolder.Type3Listener, Player.Listener {

    companion object {
        fun create(
            activity: FragmentActivity,
            communicator: FeedInteractionCallbacks,
            impl: UILibBaseSnippetInteractionProvider
        ): FeedPeopleInteractions = FeedPeopleInteractionsImpl(activity, communicator, impl)
    }
}

/**
 * The person snippet's button and details resolve their click actions; a tap on the row sends the
 * row's tracking.
 */
internal class FeedPeopleInteractionsImpl(
    activity: FragmentActivity,
    communicator: FeedInteractionCallbacks,
    impl: UILibBaseSnippetInteractionProvider
) : BaseFeedInteractions(activity, communicator, impl), FeedPeopleInteractions {

    override fun onFeedSnippetType3RightButtonClicked(clickAction: ActionItemData?, view: View) {
        resolveActionItem(clickAction)
    }

    override fun onFeedSnippetType3PersonDetailsClicked(clickAction: ActionItemData?, feedPostData: Any?) {
        resolveActionItem(clickAction)
    }

    override fun onFeedSnippetType3ItemClicked(itemId: String, trackingData: List<TrackingData>?) {
        trackingData?.let { TrackingUtils.sendTrackingEvents(it) }
    }
}
