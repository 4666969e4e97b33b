/*
 * Drives the FAQ screen from the single Resource stream in GenericFaqRepository. fetchFaqData
 * posts a loading state, builds a JSON body and an endpoint from faqType, and enqueues the call.
 * The callback then posts success or error into the same stream. The overlay, list, status,
 * toolbar and background LiveData are all derived from that stream. planType and faqType must be
 * set before fetchFaqData is called.
 */
package com.application.zomato.faq.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.faq.helpers.GenericFaqUtils
import com.application.zomato.faq.models.GenericFaqSnippetData
import com.application.zomato.faq.repo.FaqResponseCallback
import com.application.zomato.faq.repo.GenericFaqRepository
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import okhttp3.RequestBody
import org.json.JSONObject

class GenericFaqViewModel : ViewModel() {

    val repository = GenericFaqRepository()

    var planType: String? = null

    var faqType: String? = null

    var selectedIndex = -1

    var items: List<UniversalRvData> = ArrayList()

    var faqs: List<GenericFaqSnippetData>? = null

    var sectionItems: HashMap<String, List<UniversalRvData>> =
        HashMap()

    /**
     * Maps each repository state to overlay content: error screen, loading overlay, or null to
     * hide the overlay.
     */
    val overlayData: MediatorLiveData<NitroOverlayData> =
        MediatorLiveData<NitroOverlayData>().also { liveData ->
            liveData.addSource(repository.faqData) {
                when (it.status) {
                    Resource.Status.ERROR -> {
                        liveData.postValue(
                            GenericFaqUtils.getNCVData(
                                title = it.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic),
                                errorImage = when(faqType) {
                                    "subscription" -> NoContentViewDefaults.defaultImageRes
                                    else -> R.drawable.ncv_edition_image
                                },
                                retryClickListener = this::fetchFaqData
                        ))
                    }
                    Resource.Status.LOADING -> {
                        liveData.postValue(GenericFaqUtils.getOverlayData(
                            sizeType = 5,
                            overlayType = 2)
                        )
                    }
                    Resource.Status.SUCCESS -> {
                        liveData.postValue(null)
                    }
                }
            }
        }

    /**
     * These lazy maps are only built on first access. Each emits for every repository state, so
     * the list and faqs become null or empty while loading or on error.
     */
    val _resultsListLD: LiveData<List<UniversalRvData>> by lazy {
        repository.faqData.map { GenericFaqUtils.getRvDataList(it.data) }
    }

    val _pageStatusLD: LiveData<Resource.Status> by lazy {
        repository.faqData.map { it.status }
    }

    val _faqsListLD: LiveData<List<GenericFaqSnippetData>?> by lazy {
        repository.faqData.map { it.data?.faqs }
    }

    /**
     * Toolbar and background only get values on success, so they clear to null on loading or
     * error.
     */
    val toolbarData =
        repository.faqData.map {
            if (it.status == Resource.Status.SUCCESS) it.data?.toolbar else null
        }

    val bgColorData =
        repository.faqData.map {
            if (it.status == Resource.Status.SUCCESS) it.data?.bgColor else null
        }

    fun fetchFaqData() {
        repository.faqData.postValue(Resource.loading())

        val hashMap = HashMap<String, String?>()
        // Subscription requests send plan_type, and all others send faq_types. For example,
        // faqType "zfe" gives {"faq_types":"zfe"} posted to mealPlanFaqUrl.
        if (faqType == "subscription") hashMap["plan_type"] = planType
        else {
            hashMap["faq_types"] = faqType
        }
        val postParams = JSONObject(hashMap)
        val body: RequestBody = GenericFaqUtils.getRequestBody(postParams)

        // Unknown or null faqType falls back to the edition FAQ page.
        val url: String = when (faqType) {
            "subscription" -> GenericFaqRepository.subscriptionFaqUrl
            "zfe" -> GenericFaqRepository.mealPlanFaqUrl
            "business_profile" -> GenericFaqRepository.businessProfileFaqUrl
            else -> GenericFaqRepository.faqPageUrl
        }

        // The request is sent off the calling thread, and only FaqResponseCallback moves faqData
        // out of loading.
        repository.api.postFaqData(url, body).enqueue(FaqResponseCallback(repository))
    }
}
