package com.daldelia.quickdelivery.common

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote config values. fetchConfig fetches and activates them; isRemoteConfigDone turns
 * true once a fetch has been activated.
 */
class RemoteConfig(private val context: Context?) {

    val _remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    val initModel: FirebaseRemoteConfig
        get() = _remoteConfig

    val isRemoteConfigDone = MutableLiveData<Boolean>(false)

    fun fetchConfig() {
        _remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                isRemoteConfigDone.postValue(true)
            }
        }
    }

    /**
     * The cancellation reasons held as a JSON list in config; null when config has no list.
     */
    fun getOrderCancellationList(): List<CancelOrderResponse.OrderCancelReason>? {
        val reasonsTxt = _remoteConfig.getString("order_cancellation_reason_list")
        if (TextUtils.isEmpty(reasonsTxt)) return null
        val jsonType = object : TypeToken<List<CancelOrderResponse.OrderCancelReason>>() {}.type
        return Gson().fromJson(reasonsTxt, jsonType)
    }
}
