package com.zomato.reviewsFeed.feed.ui.interactions

import android.widget.Toast
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.ui.android.snippets.TranslationFeedbackViewModel
import com.zomato.ui.android.snippets.network.ReviewTranslationService
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import retrofit2.Call
import retrofit2.Response
import java.util.Locale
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
        (impl as? IBaseCommonSnippetInteractionProvider)?.handleClickActionEvent(actionItemData)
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

    // Fetches the review's translation into the device language; the view model gets the result.
    fun fetchTranslation(id: String, listener: TranslationFeedbackViewModel) {
        CommonsKitHelper.createService(ReviewTranslationService::class.java)
            .translateReview(id, mapOf("target_language" to Locale.getDefault().language))
            .enqueue(object : APICallback<ReviewTranslationResponse?>() {
                override fun onResponseImpl(call: Call<ReviewTranslationResponse?>?, response: Response<ReviewTranslationResponse?>?) {
                    listener.onTranslationReceived(response?.body())
                }

                override fun onFailureImpl(call: Call<ReviewTranslationResponse?>?, t: Throwable) {
                    listener.onTranslationFailed()
                }
            })
    }

    // Sends the reader's feedback (button id) on the translation of review [id]; the view model gets the outcome.
    fun sendTranslationFeedback(id: String, feedback: Int, sourceLanguage: String, targetLanguage: String, provider: String, listener: TranslationFeedbackViewModel) {
        CommonsKitHelper.createService(ReviewTranslationService::class.java)
            .submitTranslationFeedback(id, "review", sourceLanguage, targetLanguage, provider, feedback, emptyMap())
            .enqueue(object : APICallback<ReviewTranslationFeedbackResponse?>() {
                override fun onResponseImpl(call: Call<ReviewTranslationFeedbackResponse?>?, response: Response<ReviewTranslationFeedbackResponse?>?) {
                    listener.onFeedbackSubmitted(response?.body())
                }

                override fun onFailureImpl(call: Call<ReviewTranslationFeedbackResponse?>?, t: Throwable) {
                    listener.onFeedbackFailed()
                }
            })
    }

    fun showToast(messageRes: Int) {
        currentActivity?.let { Toast.makeText(it, messageRes, Toast.LENGTH_SHORT).show() }
    }
}
