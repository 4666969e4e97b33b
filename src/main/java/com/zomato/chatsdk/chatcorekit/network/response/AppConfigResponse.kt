package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The chat SDK's app config, applied through ChatSdkConfig.updateFromConfigs.
 */
data class AppConfigResponse(
    @SerializedName("appConfigs") @Expose val appConfigs: AppConfigs? = null,
) : Serializable
