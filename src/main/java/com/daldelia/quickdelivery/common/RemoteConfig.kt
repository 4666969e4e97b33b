package com.daldelia.quickdelivery.common

import android.content.Context
import androidx.lifecycle.MutableLiveData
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
}
