package com.zomato.library.mediakit.reviews.display.common

import android.view.View
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.mediakit.ResultCallback
import com.zomato.library.mediakit.reviews.display.listener.ReviewActionListener
import com.zomato.library.mediakit.reviews.display.network.DeleteReviewCallback
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.ui.android.snippets.TranslationInfoCallback
import com.zomato.ui.android.snippets.TranslationResultCallback
import com.zomato.ui.android.snippets.network.ReviewDeleteService
import com.zomato.ui.android.snippets.network.ReviewTranslationService
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.userModals.ReviewDeleteResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Helpers shared by the review screens.
 */
class ReviewCommonUtils {

    companion object {

        /**
         * Told the outcome of a review deletion.
         */
        interface ReviewDeleteListener : ResultCallback<Any?>

        /**
         * Tags hold letters, digits and spaces only.
         */
        fun isValidTagChar(c: Char): Boolean = c.isLetterOrDigit() || c == ' '

        /**
         * Review search text holds letters, digits and white space only.
         */
        fun isValidChar(c: Char): Boolean = c.isLetterOrDigit() || c.isWhitespace()

        /**
         * The user confirmed deleting the review.
         */
        fun handleConfirmation(reviewId: Int) = deleteReview(reviewId)

        /**
         * Deletes the review; DeleteReviewCallback posts the delete event for it either way, then
         * tells the listener.
         */
        fun deleteReview(reviewId: Int, listener: ReviewDeleteListener? = null) {
            val callback = DeleteReviewCallback(reviewId, listener ?: object : ReviewDeleteListener {
                override fun onSuccess(data: Any?) {}

                override fun onFailure(e: Throwable) {}
            })
            CommonsKitHelper.createService(ReviewDeleteService::class.java)
                .deleteReview(reviewId.toString())
                .enqueue(object : APICallback<ReviewDeleteResponse.Container>() {
                    override fun onResponseImpl(call: Call<ReviewDeleteResponse.Container>?, response: Response<ReviewDeleteResponse.Container>?) {
                        callback.onSuccess(response?.body())
                    }

                    override fun onFailureImpl(call: Call<ReviewDeleteResponse.Container>?, t: Throwable) {
                        callback.onFailure(t)
                    }
                })
        }

        /**
         * Fetches the translation info of the review and hands it, or the failure, to the callback.
         */
        fun fetchTranslationInfo(reviewId: String?, callback: TranslationInfoCallback) {
            CommonsKitHelper.createService(ReviewTranslationService::class.java)
                .translateReview(reviewId ?: "", emptyMap())
                .enqueue(object : APICallback<ReviewTranslationResponse?>() {
                    override fun onResponseImpl(call: Call<ReviewTranslationResponse?>?, response: Response<ReviewTranslationResponse?>?) {
                        callback.onTranslationInfoReceived(response?.body())
                    }

                    override fun onFailureImpl(call: Call<ReviewTranslationResponse?>?, t: Throwable) {
                        callback.onTranslationInfoFailed()
                    }
                })
        }

        /**
         * Shows the review's tags, group after group in order, in the snippet's tag container; a
         * tap goes to the listener. With no tags the container is hidden.
         */
        @JvmStatic
        fun setupReviewTags(snippet: ReviewTextSnippetForList, review: Review?, listener: ReviewActionListener?) {
            val container = snippet.reviewTagsContainer ?: return
            container.removeAllViews()
            val tags = review?.getReviewTags()?.values?.flatten().orEmpty()
            container.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
            tags.forEach { tag ->
                container.addView(ZTag(container.context).apply {
                    text = tag.text
                    setOnClickListener { listener?.onTagClicked(tag) }
                })
            }
        }

        /**
         * Fetches the translation of the bound review into supportedLanguage; the result is reported
         * for adapterPosition.
         */
        fun fetchTranslation(
            boundReviewId: String?,
            adapterPosition: Int,
            reviewId: String?,
            translatedText: String?,
            supportedLanguage: String?,
            callback: TranslationResultCallback
        ) {
            val params = HashMap<String, String?>()
            supportedLanguage?.let { params["target_language"] = it }
            CommonsKitHelper.createService(ReviewTranslationService::class.java)
                .translateReview(boundReviewId ?: reviewId ?: "", params)
                .enqueue(object : APICallback<ReviewTranslationResponse?>() {
                    override fun onResponseImpl(call: Call<ReviewTranslationResponse?>?, response: Response<ReviewTranslationResponse?>?) {
                        callback.onTranslationResult(adapterPosition, response?.body())
                    }

                    override fun onFailureImpl(call: Call<ReviewTranslationResponse?>?, t: Throwable) {
                        callback.onTranslationFailed(adapterPosition)
                    }
                })
        }
    }
}
