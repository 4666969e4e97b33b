package com.zomato.reviewsFeed.feedback.repo

import com.zomato.reviewsFeed.feedback.data.FeedbackResponse
import com.zomato.reviewsFeed.feedback.data.SubmitFeedbackResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The feedback page: fetched from the holder's page url with the page params as a JSON body
 * (rating and subject_id as numbers), and submitted as a JSON body of rated items.
 */
interface FeedbackApi {

    @POST
    fun fetchFeedbackPage(@Url url: String, @Body params: HashMap<String, Any>): Call<FeedbackResponse>

    @POST("v2/feedback/submit")
    fun submitFeedback(@Body body: HashMap<String, Any>): Call<SubmitFeedbackResponse>

    /**
     * Urls of the feedback pages, relative to the service's base url.
     */
    class FeedbackApiHolder {
        val addFeedbackPageUrl: String = "v2/feedback/add_feedback_page"
    }

    companion object {
        val feedbackApiHolderInstance = FeedbackApiHolder()
    }
}
