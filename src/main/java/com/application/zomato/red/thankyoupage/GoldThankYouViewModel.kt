/*
 * Holds the Gold thank-you page state and publishes it as recycler items through itemsLiveData.
 * fetchData either renders a model passed in at creation or shows a loading overlay and requests
 * the page. GoldThankYouCallback then stores the fetched model and pushes items back through
 * setItems. buildItems turns the model into a header row and a content row, and
 * buildNoContentItems supplies the fallback overlay.
 */
package com.application.zomato.red.thankyoupage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.AppInitializer
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.red.network.RedApiService
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouContentRenderer
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouHeaderRenderer
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.initializers.CommonsInitializer
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.network.utils.UrlUtil
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class GoldThankYouViewModel(var model: GoldThankYouModel?, val pageUrl: String?) : ViewModel() {

    /**
     * Observed by the page; each setItems call replaces the whole list.
     */
    val itemsLiveData = MutableLiveData<List<UniversalRvData>>()

    /** The model the page shows (the one it was opened with, or the fetched one). */
    val initModel: GoldThankYouModel?
        get() = model

    /**
     * Yields the header row then the content row when model is set; otherwise the list is empty
     * and ifEmpty swaps in the no-content overlay. A null banner URL becomes an empty string for
     * the header.
     */
    fun buildItems(): List<UniversalRvData> = arrayListOf<UniversalRvData>()
        .apply {
            model?.let { model ->
                add(GoldThankYouHeaderRenderer.Data(model.bannerImageUrl.orEmpty()))
                add(GoldThankYouContentRenderer.Data(model))
            }
        }.ifEmpty { buildNoContentItems() }

    fun buildNoContentItems(): List<UniversalRvData> = listOf(UniversalOverlayData().apply {
        sizeType = 1
        overlayType = 1
        noContentViewData = NoContentViewData()
        // ncvType is chosen from connectivity at build time: 1 when the network is available, 0
        // otherwise.
        ncvType = when {
            NetworkUtils.isNetworkAvailable() -> 1
            else -> 0
        }
    })

    fun setItems(items: List<UniversalRvData>) {
        // Uses setValue, so calls must come from the main thread; Retrofit's enqueue delivers
        // callbacks there on Android.
        itemsLiveData.value = items
    }

    fun fetchData() {
        // A model given at creation is shown at once with no request; only a null model triggers
        // the fetch.
        model?.let { model ->
            trackPageViewed(model, model.planText)
            setItems(buildItems())
        } ?: run {
            // Shows a loading overlay with a transparent background until the callback replaces
            // the list with content or the no-content overlay.
            setItems(listOf(UniversalOverlayData()
                .apply {
                    sizeType = 5
                    overlayType = 2
                    progressBarType = 1
                    backgroundColor = ResourceUtils.getColor(R.color.color_transparent)
                }))
            CommonsKitHelper.createService(RedApiService::class.java)
                .getThankYouPage(
                    UrlUtil.parseQueryString(pageUrl),
                    NetworkUtils.getLocaleParams()
                )
                .enqueue(GoldThankYouCallback(this))
        }
    }

    companion object {

        /**
         * Sends two events: an immediate GoldThankYouPageViewed analytics event with subscription
         * type, user and city, then a page_success event through the UI tracking dispatcher. The
         * cast requires the shared communicator to be an AppInitializer, otherwise it throws.
         */
        fun trackPageViewed(trackingDataProvider: GoldThankYouModel, subscriptionType: String?) {
            val communicator = com.library.zomato.commonskit.communicator
            val event = AnalyticsEvent2.AnalyticsEventBuilder()
                .setSendImmediately(true)
                .setAttributes(mapOf(
                    "SubscriptionType" to subscriptionType,
                    "UserID" to PreferencesManager.getUserId(),
                    "CityID" to LocationManager2.cityId)
                )
                .setEventName("GoldThankYouPageViewed")
                .build()
            (communicator as AppInitializer).handleEvent(event)
            UiTrackingProvider.TrackingProviderHelper.trackEvent(
                UIKitTrackingDispatcher.getInstance(),
                trackingDataProvider,
                "page_success"
            )
        }
    }

    class GoldThankYouViewModelFactory(val model: GoldThankYouModel?, val subscriptionType: String?) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds GoldThankYouViewModel, so the unchecked cast holds
         * only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GoldThankYouViewModel(model, subscriptionType) as T
        }

    }

}
