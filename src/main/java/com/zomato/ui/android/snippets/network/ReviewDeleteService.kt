/*
 * Declares the Retrofit call that posts a review deletion, with the review id placed in the URL
 * path.
 */
package com.zomato.ui.android.snippets.network

import com.zomato.zdatakit.userModals.ReviewDeleteResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface ReviewDeleteService {
    @POST("delete_review.json/{reviewId}")
    fun deleteReview(@Path("reviewId") reviewId: String): Call<ReviewDeleteResponse.Container>
}
