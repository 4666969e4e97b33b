/*
 * Sends the NPS survey requests and reports each result to the listener given at construction.
 * submitTags turns the selected tags into a survey request and fetches a page, and postRating
 * sends a rating. Both calls run asynchronously and share one callback object per kind of request.
 * A response with a body goes to onPageLoaded or onRatingLoaded. A network failure, a non-2xx
 * status or an empty body goes to onError with that request's code.
 */
package com.application.zomato.npsreview.repository

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.model.NpsRatingRequestModel
import com.application.zomato.npsreview.model.NpsRequestModel
import com.application.zomato.npsreview.model.NpsRequestModelObject
import com.application.zomato.npsreview.model.SelectedTagsRequestModelData
import com.application.zomato.npsreview.service.NpsService
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NpsRepository(val listener: Listener) {

    /**
     * Created once per repository, so every request from this instance goes through the same
     * service object.
     */
    private val npsService: NpsService = CommonsKitHelper.createService(NpsService::class.java)

    interface Listener {
        fun onPageLoaded(page: NPSPageModel)

        fun onRatingLoaded(response: NpsRatingResponseModel)

        fun onError(errorCode: Int)
    }

    /**
     * A successful status with a null body is still treated as an error, so each page request ends
     * in exactly one listener call.
     */
    private val pageCallback = object : Callback<NPSPageModel> {
        override fun onFailure(call: Call<NPSPageModel>, t: Throwable) {
            listener.onError(LOAD_PAGE_ERROR_CODE)
        }

        override fun onResponse(call: Call<NPSPageModel>, response: Response<NPSPageModel>) {
            if (!response.isSuccessful) {
                listener.onError(LOAD_PAGE_ERROR_CODE)
                return
            }

            response.body()?.let { page ->
                listener.onPageLoaded(page)
            } ?: kotlin.run {
                listener.onError(LOAD_PAGE_ERROR_CODE)
            }
        }

    }


    private val ratingCallback = object : Callback<NpsRatingResponseModel> {
        override fun onFailure(call: Call<NpsRatingResponseModel>, t: Throwable) {
            listener.onError(LOAD_RATING_ERROR_CODE)
        }

        override fun onResponse(
            call: Call<NpsRatingResponseModel>,
            response: Response<NpsRatingResponseModel>
        ) {
            if (!response.isSuccessful) {
                listener.onError(LOAD_RATING_ERROR_CODE)
                return
            }

            response.body()?.let { page ->
                listener.onRatingLoaded(page)
            } ?: kotlin.run {
                listener.onError(LOAD_RATING_ERROR_CODE)
            }
        }
    }

    /**
     * Sends the tapped rating; the answer is handled by ratingCallback.
     */
    fun postRating(model: NpsRatingRequestModel) {
        // The version map is attached as URL query parameters.
        npsService.postRating(model, NetworkUtils.getVersionMap())
            .enqueue(ratingCallback)
    }

    fun submitTags(
        selectedTags: HashMap<String, ArrayList<ReviewTagItemData?>>?,
        pageNumber: Int,
        surveyId: String
    ) {
        // When selectedTags is null, responses is null and the request asks for the page with no
        // answers attached.
        val data = selectedTags?.let {
            ArrayList<NpsRequestModelObject>()
                .apply {
                    selectedTags.keys.forEach { key ->
                        val questionId = key.toInt()
                        // Keys whose list is null are skipped: {"3": [a, b], "5": null} yields one
                        // TAG_QUESTION object, for question 3.
                        val tags = selectedTags[key] ?: return@forEach
                        add(
                            NpsRequestModelObject(
                                "TAG_QUESTION",
                                data = SelectedTagsRequestModelData(questionId, tags)
                            )
                        )
                    }
                }
        }

        val model = NpsRequestModel(pageNumber = pageNumber, surveyId = surveyId, responses = data)

        npsService.fetchSurvey(model, NetworkUtils.getVersionMap())
            .enqueue(pageCallback)
    }


    companion object {
        /**
         * These codes let onError tell whether the page request or the rating request failed.
         */
        const val LOAD_PAGE_ERROR_CODE = 1001
        const val LOAD_RATING_ERROR_CODE = 1002
    }

}
