/*
 * Declares two Retrofit calls for review translation: a GET that fetches a translated review by
 * id, and a form-encoded POST that reports feedback on a translation. Both return an unexecuted
 * Call, so the caller decides when and how to run it.
 */
package com.zomato.ui.android.snippets.network

import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReviewTranslationService {
    /**
     * The review id is sent as the review_id query parameter, and each entry of params is appended
     * as a further query parameter.
     */
    @GET("review/translate")
    fun translateReview(
        @Query("review_id") reviewId: String,
        @QueryMap params: Map<String, String?>
    ): Call<ReviewTranslationResponse?>

    /**
     * Entity, language, provider and feedback go in the form body, while params are still sent as
     * URL query parameters.
     */
    @FormUrlEncoded
    @POST("translation/feedback")
    fun submitTranslationFeedback(
        @Field("entity_id") reviewId: String,
        @Field("entity_type") entityType: String,
        @Field("source_language") sourceLanguage: String,
        @Field("target_language") targetLanguage: String,
        @Field("provider") provider: String,
        @Field("feedback") feedback: Int,
        @QueryMap params: Map<String, String>
    ): Call<ReviewTranslationFeedbackResponse?>
}
