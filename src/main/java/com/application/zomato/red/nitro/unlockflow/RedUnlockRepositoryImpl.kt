/*
 * Keeps the unlock screen's state in private fields and reports each network result to the view
 * through the callbacks. Every report goes through a null-safe call, so without callbacks set the
 * stored state still changes but nothing is shown. Retry chooses the request from the ids: a
 * non-zero visitId reloads the visit, otherwise resId and cityId must both differ from -1 to load
 * by city. A visit load and an unlock both end in UnlockedPageCallback, which stores the
 * post-unlock page and its snippet and clears preUnlock. A city load stores RedData and sets
 * preUnlock back to true. The text getters read the stored unlocked page and return "" until one
 * arrives.
 */
package com.application.zomato.red.nitro.unlockflow

import android.os.Bundle
import com.application.zomato.red.network.RedApiService
import com.application.zomato.red.network.RequestCallbackResponse
import com.application.zomato.red.nitro.unlockflow.data.RedUnlockPageData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.api.OrderApi
import com.library.zomato.ordering.data.UnlockedPageWrapper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The gold unlock screen's repository (GoldUnlockActivity's extras as its arguments): the visit's
 * page from red/current_visit.json, the pre-unlock data from red/pre_unlock_visit.json, the unlock
 * through red/unlock_visit.json and a callback request through red/request_callback.json.
 */
class RedUnlockRepositoryImpl(private val args: Bundle?) : RedUnlockRepository {

    /**
     * Receives every loading, error and success report; while it is null, responses still update
     * the fields below.
     */
    private var callbacks: RedUnlockRepository.UnlockViewCallbacks? = null
    private var redData: RedData? = null
    private var unlockPageData: RedUnlockPageData? = null
    private var unlockedPageData: UnlockedPageData? = null
    private var imageTextSnippet: ImageTextSnippetDataType15? = null
    /**
     * Zero means no visit, which retry reads as a reason to try loading by city instead.
     */
    private var visitId = 0
    /**
     * -1 marks an unset city; retry loads by city only when both this and resId are off -1.
     */
    private var cityId = -1
    /**
     * Serves as restaurant id and tracking id, and is sent with the pre-unlock, callback and
     * unlock requests.
     */
    private var resId = -1
    /**
     * Stays true until a visit load or unlock returns a page; a city load sets it true again
     * through setupRedData.
     */
    private var preUnlock = true

    override fun getCallbacks() = callbacks
    override fun setCallbacks(callbacks: RedUnlockRepository.UnlockViewCallbacks?) { this.callbacks = callbacks }
    override fun getArguments() = args
    override fun getRedData() = redData
    override fun setRedData(redData: RedData?) { this.redData = redData }
    override fun getUnlockPageData() = unlockPageData
    override fun getUnlockedPageData() = unlockedPageData
    override fun setUnlockedPageData(unlockedPageData: UnlockedPageData?) { this.unlockedPageData = unlockedPageData }
    override fun getVisitId() = visitId
    override fun setVisitId(visitId: Int) { this.visitId = visitId }
    override fun getCityId() = cityId
    override fun setCityId(cityId: Int) { this.cityId = cityId }
    override fun getResId() = resId
    override fun setResId(resId: Int) { this.resId = resId }
    override fun isPreUnlock() = preUnlock
    override fun setPreUnlock(preUnlock: Boolean) { this.preUnlock = preUnlock }
    override fun getRestaurantId() = resId
    /**
     * Name and page title both come from titleText of the unlocked page, so both are "" before a
     * visit load or unlock succeeds.
     */
    override fun getRestaurantName(): String = unlockedPageData?.titleText ?: ""
    override fun getRestaurantSubtitle(): String = unlockedPageData?.resTypeText ?: ""
    /**
     * The "source" extra of the arguments, also returned as the tracking data; "" when the
     * arguments are null or lack it.
     */
    override fun getSourcePage(): String = args?.getString("source") ?: ""
    override fun getPageTitle(): String = unlockedPageData?.titleText ?: ""
    override fun getCuisines(): String = ""
    override fun getOfferMeaningTitle(): String = unlockedPageData?.offerMeaningTitle ?: ""
    override fun getOfferMeaningSubtitle(): String = unlockedPageData?.offerMeaningSubtitle ?: ""
    override fun getUnlockButtonText(): String = ""
    override fun isUnlockButtonEnabled() = true
    override fun getTodayExcludedMessage(): String = ""
    override fun getUnlockOfferId() = 0
    override fun getImageTextSnippet() = imageTextSnippet
    override fun getTrackingId() = resId
    override fun getTrackingData(): String = getSourcePage()

    override fun setupRedData() {
        preUnlock = true
    }

    override fun fetchPageData() {
    }

    override fun loadByVisitId() {
        // Each response path below calls resetLoadingState first, so the loader is cleared whether
        // the load succeeds or fails.
        callbacks?.startLoading()
        CommonsKitHelper.createService(RedApiService::class.java)
            .getCurrentVisit(visitId, NetworkUtils.getVersionMap())
            .enqueue(UnlockedPageCallback(false))
    }

    override fun loadByCity() {
        callbacks?.startLoading()
        CommonsKitHelper.createService(RedApiService::class.java)
            .getPreUnlockVisit(resId, cityId, NetworkUtils.getVersionMap())
            .enqueue(object : Callback<RedData.Container> {
                override fun onResponse(call: Call<RedData.Container>, response: Response<RedData.Container>) {
                    callbacks?.resetLoadingState()
                    // A successful status whose body has no redData counts as an error, and
                    // redData keeps its earlier value.
                    val data = response.body()?.redData
                    if (!response.isSuccessful || data == null) {
                        callbacks?.showNetworkError()
                        return
                    }
                    // Only a non-null payload replaces redData; setupRedData then marks the page
                    // as pre-unlock.
                    redData = data
                    setupRedData()
                    callbacks?.hideOverlay()
                }

                override fun onFailure(call: Call<RedData.Container>, t: Throwable) {
                    callbacks?.resetLoadingState()
                    callbacks?.showNetworkError()
                }
            })
    }

    /**
     * For example, visitId 42 reloads the visit whatever the other ids are; visitId 0, cityId 3,
     * resId 7 loads by city; visitId 0 with cityId -1 sends nothing and reports nothing.
     */
    override fun retry() {
        if (visitId != 0) loadByVisitId() else if (cityId != -1 && resId != -1) loadByCity()
    }

    override fun handleClick() {
    }

    override fun submitCallbackPhone(phone: String?) {
        CommonsKitHelper.createService(RedApiService::class.java)
            .requestCallback(resId, phone, NetworkUtils.getVersionMap())
            .enqueue(object : Callback<RequestCallbackResponse.ResponseContainer> {
                override fun onResponse(call: Call<RequestCallbackResponse.ResponseContainer>, response: Response<RequestCallbackResponse.ResponseContainer>) {
                    // The name falls back from the unlocked page's user to the pre-unlock page's
                    // user, then to "".
                    val name = unlockedPageData?.userData?.name ?: unlockPageData?.userData?.name ?: ""
                    // Only a successful status reports the submission, with a null phone passed on
                    // as ""; a failed status or network failure reports nothing.
                    if (response.isSuccessful) callbacks?.onRequestCallbackSubmitted(name, phone ?: "")
                }

                override fun onFailure(call: Call<RequestCallbackResponse.ResponseContainer>, t: Throwable) {
                }
            })
    }

    /**
     * Unlike the two loads, no startLoading is reported before this request, though the callback
     * still calls resetLoadingState.
     */
    override fun unlock() {
        CommonsKitHelper.createService(OrderApi::class.java)
            .unlockVisit(resId, NetworkUtils.getVersionMap())
            .enqueue(UnlockedPageCallback(true))
    }

    /** The visit's page (or the unlock's reply): the post-unlock page, else the error overlay. */
    private inner class UnlockedPageCallback(val isUnlock: Boolean) : Callback<UnlockedPageWrapper.Container> {
        /**
         * isUnlock picks the reports: an unlock's failure gives onUnlockCancelled, a visit load's
         * failure gives showNetworkError; on success an unlock gets onUnlockSuccess with the page,
         * a visit load gets hideOverlay.
         */
        override fun onResponse(call: Call<UnlockedPageWrapper.Container>, response: Response<UnlockedPageWrapper.Container>) {
            callbacks?.resetLoadingState()
            val wrapper = response.body()?.response
            val page = wrapper?.unlockedPageData
            // A successful status without unlockedPageData counts as a failure, and the stored
            // page, snippet and preUnlock stay as they were.
            if (!response.isSuccessful || page == null) {
                if (isUnlock) callbacks?.onUnlockCancelled() else callbacks?.showNetworkError()
                return
            }
            unlockedPageData = page
            // The snippet is replaced as given, so a reply without goldUnlocksData clears an
            // earlier snippet.
            imageTextSnippet = wrapper.goldUnlocksData
            preUnlock = false
            if (isUnlock) callbacks?.onUnlockSuccess(page) else callbacks?.hideOverlay()
        }

        /**
         * Mirrors the error branch of onResponse for network failures.
         */
        override fun onFailure(call: Call<UnlockedPageWrapper.Container>, t: Throwable) {
            callbacks?.resetLoadingState()
            if (isUnlock) callbacks?.onUnlockCancelled() else callbacks?.showNetworkError()
        }
    }
}
