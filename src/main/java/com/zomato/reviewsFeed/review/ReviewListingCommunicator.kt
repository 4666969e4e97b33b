/*
 * Connects feed snippet callbacks to screen navigation and to the feed's follow and like actions.
 * It holds the host activity only through a weak reference, and each navigation call first checks
 * that the activity is still alive. Follow and like clicks go through a different path. They are
 * wrapped as suspend tasks and put on a channel, and a single coroutine on the IO dispatcher runs
 * them in the order they were sent. That coroutine is started only when a scope is passed in. The
 * comment, bookmark and open-comments callbacks are empty.
 */
package com.zomato.reviewsFeed.review

import com.library.zomato.ordering.init.OrderingActions
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zomato.reviewsFeed.init.FeedInitializer
import com.zomato.android.zcommons.bottomsheets.ActionsBottomSheet
import com.zomato.reviewsFeed.feed.models.FeedActionManager
import com.zomato.reviewsFeed.feed.ui.activity.FeedPeopleActivity
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.reviewsFeed.feed.ui.interactions.FeedInteractionCallbacks
import com.zomato.reviewsFeed.feed.ui.interactions.FeedUserActionsInterface
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * The activity is only read when the object is built, to create the weak reference. Follow and
 * like work goes to actionManager. Without coroutineScope, clicks are still queued, but no
 * consumer exists to run them.
 */
class ReviewListingCommunicator(
    activity: FragmentActivity,
    val actionManager: FeedActionManager,
    val coroutineScope: CoroutineScope? = null
) : FeedInteractionCallbacks, FeedUserActionsInterface {

    /**
     * Each UI call reads this reference again, so a destroyed screen is not kept in memory by this
     * object.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Unbounded channel: trySend always succeeds, so a tap sent while an earlier task still runs
     * is queued behind it.
     */
    private val taskChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    /**
     * The block runs only if the reference has not been cleared and the activity is neither
     * finishing nor destroyed. In every other case the call is dropped without notice.
     */
    private fun runIfActivityAlive(block: (FragmentActivity) -> Unit) {
        activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let(block)
    }

    /**
     * The loop runs until the scope is cancelled. If a task throws, the loop ends and consumeEach
     * cancels the channel. After that, trySend no longer queues anything.
     */
    init {
        coroutineScope?.let {
            it.launch(Dispatchers.IO) { // runs the queued tasks one after another
                taskChannel.consumeEach { task -> task() }
            }
        }
    }

    override fun openPhotoCollage(
        position: Int,
        list: ArrayList<ZPhotoDetails>
    ) {
        // Nothing opens unless FeedInitializer.instance is set and OrderingActions returns an
        // intent. The position and list are passed on unchanged, together with the fixed flags
        // true and false.
        runIfActivityAlive { activity ->
            if (FeedInitializer.instance != null) {
                OrderingActions.instance?.createOrderIntent(
                    position,
                    list,
                    activity,
                    true,
                    false
                )?.let(activity::startActivity)
            }
        }
    }

    override fun openPostLikes(postId: String, trackingDataList: List<TrackingData>?) {
        // The type data is built with the fixed value 3 and the post id, even when the activity
        // turns out to be gone.
        val typeData = FeedPeopleFragment.TypeData(3, postId)
        runIfActivityAlive { activity ->
            activity.startActivity(
               FeedPeopleActivity.createIntent(activity,typeData )
            )
        }
    }

    override fun handleFollowUnfollowClick(isSelected: Boolean?, userId: String) {
        // The trySend result is not checked. The blank check and the null check run later on the
        // IO coroutine, not at click time. For example, a blank userId or a null isSelected
        // reaches the queue but makes no followUser call.
        taskChannel.trySend {
            if (!userId.isBlank()) {
                isSelected?.let { isSelected ->
                    actionManager.followUser(userId, isSelected)
                }
            }
        }
    }

    override fun handleLikeDislikeClick(isSelected: Boolean?, postId: String) {
        // A null isSelected skips likePost. Unlike follow, postId is not checked for blank.
        taskChannel.trySend {
            isSelected?.let {
                actionManager.likePost(postId, it)
            }
        }
    }

    /**
     * These overrides only satisfy the interfaces, so calling them has no effect.
     */
    override fun retryComment(comment: String, postId: String, commentId: String) {}

    override fun updateComment(text: String, commentId: String, reviewId: String) {}

    override fun handleCommentUpdated(text: String, commentId: String, reviewId: String) {}

    /**
     * Like changes from this callback use the same queue as clicks, so both kinds run in the order
     * they were sent.
     */
    override fun onLikeStateChanged(isLike: Boolean?, postId: String) = handleLikeDislikeClick(isLike, postId)

    override fun onBookmarkStateChanged(isBookmark: Boolean?, postId: String) {}

    override fun openComments() {}

    /**
     * The sheet receives the data as a serializable argument under "model_data". It is shown with
     * the tag "ActionsBottomSheet" on the activity's support fragment manager.
     */
    override fun showActionSheet(data: NextPageActionSheetData) {
        runIfActivityAlive {  activity ->
            val fm = activity.supportFragmentManager
            val bottomSheet = ActionsBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable("model_data", data)
            bottomSheet.arguments = bundle
            bottomSheet.show(fm, "ActionsBottomSheet")
        }
    }
}
