package com.zomato.appupdate.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The update configuration, from the app-config API or the remote config payload.
 */
class InAppUpdateResponseData(
    @SerializedName("app_update_config") @Expose val appUpdateConfig: AppUpdateConfig? = null
) : Serializable {

    class AppUpdateConfig(
        @SerializedName("android") @Expose val androidAppConfig: PlatformAppUpdateConfig? = null
    ) : Serializable
}
