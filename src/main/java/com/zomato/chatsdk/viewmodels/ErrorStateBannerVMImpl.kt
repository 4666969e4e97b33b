/*
 * Keeps error banners in a map keyed by integer priority and exposes the highest-keyed banner
 * through LiveData. setBannerVisible and setRetryBannerVisible build the banner data and pass it
 * to addBanner or removeBanner. Both of those change the map, post getTopBanner's pick and log the
 * set of keys before the change. Adding a banner whose key already exists replaces the old one, so
 * each key holds at most one banner.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.DisableSendMessageBannerData
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.curator.ErrorStateCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

class ErrorStateBannerVMImpl {
    val bannerLiveData = MutableLiveData<ErrorStateBannerData?>()
    /**
     * Maps each banner key to its data. The key also acts as the priority, and the larger key
     * wins.
     */
    val banners = HashMap<Int, ErrorStateBannerData>()

    fun setBannerVisible(isVisible: Boolean, data: DisableSendMessageBannerData?){
        if(isVisible){
            // 50 is the banner key used when no priority is given
            val bannerData = data?.run { ErrorStateBannerData(priority ?: 50, title, leftIcon, rightButton, bgColor) }
            ?: ErrorStateBannerData(
                50,
                ChatSdkConfig.chatWindowConfig?.failedMessageBannerData?.title
                    ?: TextData(ChatSdk.getApplication().resources.getString(R.string.chat_sdk_retry_failed_message), ChatColorUtils.getBannerContentColor()),
                ChatSdkConfig.chatWindowConfig?.failedMessageBannerData?.leftIcon
                    ?: IconData(_code = "e82c", color = ChatColorUtils.getBannerContentColor()),
                ChatSdkConfig.chatWindowConfig?.failedMessageBannerData?.rightButton
                    ?: ErrorStateCurator.createOutlineButton(ChatSdk.getApplication().resources.getString(R.string.chat_sdk_retry_small)),
                ChatSdkConfig.chatWindowConfig?.failedMessageBannerData?.bgColor ?: ColorData(
                    "red",
                    "600"
                )
            )


            addBanner(bannerData)
        }
        else {
            // Hiding must use the same key as showing, so a null priority also maps to 50 here.
            removeBanner(data?.priority ?: 50)
        }
    }

    fun addBanner(bannerData: ErrorStateBannerData) {
        // This copy is only used to report the earlier keys in the analytics event.
        val previousState = HashMap<Int, ErrorStateBannerData>()
        previousState.putAll(banners)
        banners[bannerData.key] = bannerData
        val currBanner = getTopBanner()
        // postValue can be called off the main thread, but observers may only see the last of
        // several quick posts.
        bannerLiveData.postValue(currBanner)
        AnalyticsTracker.trackEvent("ERROR_STATE_BANNER_SHOWN",
            hashMapOf(
                Pair("beforeState", "${previousState.keys}"),
                Pair("ADDED_BANNER", "${bannerData.key}"),
                Pair("bannerCount", "${banners.size}"),
                Pair("ERROR_STATE_BANNER_RETRY_ENABLED", "${currBanner?.rightButtonData != null}")
            )
        )
    }

    fun getTopBanner(): ErrorStateBannerData? {
        var max: ErrorStateBannerData? = null
        banners.forEach {
            // Keys at or below 0 are never picked, so a map holding only such banners yields null.
            // For example, keys 50 and 100 give the banner with key 100.
            if(it.value.key > (max?.key ?: 0)){
                max = it.value
            }
        }
        return max
    }

    fun removeBanner(key: Int) {
        // An unknown key returns early, so nothing is posted or tracked.
        if(!banners.containsKey(key)) return
        val previousState = HashMap<Int, ErrorStateBannerData>()
        previousState.putAll(banners)
        banners.remove(key)
        bannerLiveData.postValue(getTopBanner())
        AnalyticsTracker.trackEvent("ERROR_STATE_BANNER_REMOVED",
            hashMapOf(
                Pair("beforeState", "${previousState.keys}"),
                Pair("REMOVED_BANNER", "${key}"),
                Pair("bannerCount", "${banners.size}")
            )
        )
    }

    fun setRetryBannerVisible(key: Int, isVisible: Boolean) {
        if(isVisible){
            val title = TextData(ChatSdk.getApplication().resources.getString(R.string.chat_sdk_retry_toast),
                ChatColorUtils.getBannerContentColor())
            val button = ErrorStateCurator.createOutlineButton(ChatSdk.getApplication().resources.getString(R.string.chat_sdk_try_again))
            // The retry banner uses the caller's key, has no left icon, and gets a fixed retry
            // title and button.
            addBanner(ErrorStateBannerData(key, title, null, button, ChatColorUtils.getBannerBackgroundColor()))
        }
        else {
            removeBanner(key = key)
        }
    }

}
