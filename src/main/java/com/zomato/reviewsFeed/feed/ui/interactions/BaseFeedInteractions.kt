package com.zomato.reviewsFeed.feed.ui.interactions

import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.lang.ref.WeakReference

/**
 * What the feed screens' snippet interactions share: snippet calls they don't handle themselves go
 * to [impl], click actions are resolved by it, likes go to the communicator and follows to the
 * view model behind it.
 */
abstract class BaseFeedInteractions(
    activity: FragmentActivity,
    private val communicator: FeedInteractionCallbacks,
    private val impl: UILibBaseSnippetInteractionProvider
) : UILibBaseSnippetInteractionProvider by impl {

    // Held weakly so the interactions never keep a finished screen alive.
    private val activityRef = WeakReference(activity)

    val currentActivity: FragmentActivity?
        get() = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    open fun resolveActionItem(actionItemData: ActionItemData?) {
        (impl as? IBaseCommonSnippetInteractionProvider)?.handleClickAction(actionItemData)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, isHighlighted: Boolean) {
        resolveActionItem(actionItemData)
    }

    fun handleLikeClick(postId: String, data: ToggleButtonData?) {
        communicator.onLikeStateChanged(data?.isSelected, postId)
    }

    fun handleFollowClick(userId: String?, data: ToggleButtonData) {
        userId ?: return
        (communicator as? FeedUserActionsInterface)?.handleFollowUnfollowClick(data.isSelected, userId)
    }
}
