package com.zomato.reviewsFeed.feedback.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse
import com.zomato.reviewsFeed.feedback.data.FeedbackValidation
import com.zomato.reviewsFeed.feedback.data.SubmitFeedbackResponse
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel

/**
 * The data side of the feedback page: it loads the page, checks and submits the answers, and
 * publishes the results. The view model reads some of these under a second name, given here as a
 * property or function that leads to the first.
 */
interface FeedbackViewModel {

    fun getOverlayLiveData(): MutableLiveData<NitroOverlayData>

    fun getTitle(): String?

    fun getBgColor(): ColorData

    fun getInitModel(): FeedbackInitModel

    fun getPopupEvent(): SingleLiveEvent<Unit>

    fun getLoadingLiveData(): MutableLiveData<Resource<FeedbackResponse>>

    fun validateFeedback(list: List<UniversalRvData>): FeedbackValidation?

    fun getPageLiveData(): MutableLiveData<Resource<SubmitFeedbackResponse>>

    fun getErrorEvent(): SingleLiveEvent<String>

    fun updateItems(list: List<UniversalRvData>)

    fun fetchData()

    val navigateEvent: SingleLiveEvent<Unit>
        get() = getPopupEvent()

    val responseLiveData: MutableLiveData<Resource<FeedbackResponse>>
        get() = getLoadingLiveData()

    val submitLiveData: MutableLiveData<Resource<SubmitFeedbackResponse>>
        get() = getPageLiveData()

    val toastEvent: SingleLiveEvent<String>
        get() = getErrorEvent()

    val source: String?
        get() = getTitle()

    val postData: FeedbackInitModel
        get() = getInitModel()

    fun validate(list: List<UniversalRvData>): FeedbackValidation? = validateFeedback(list)

    fun submit(list: List<UniversalRvData>) = updateItems(list)
}
