package com.zomato.android.zcommons.webview.helpers

import androidx.lifecycle.MutableLiveData

/**
 * One app-wide channel for actions coming back from the ZPL web pages (e.g. "refresh_home" once
 * the user has subscribed), for screens to observe.
 */
class ZPLActionLiveData private constructor() : MutableLiveData<String>() {
    companion object {
        private val instance = ZPLActionLiveData()

        @JvmStatic
        fun getInstance(): ZPLActionLiveData = instance
    }
}
