package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Base Config format for SDKs
abstract class BaseSDKConfig(
        @SerializedName("init")
        @Expose
        val init: Boolean? = null
)
