package com.zomato.appupdate.utils

import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.appupdate.network.data.PlatformAppUpdateConfig

object AppUpdateUtils {

    /**
     * The update the app at [versionCode] needs: immediate when it is below the immediate
     * minimum, else flexible when below the flexible minimum, else none (null).
     */
    @JvmStatic
    fun getUpdateType(config: PlatformAppUpdateConfig, versionCode: Int): InAppUpdateType? {
        val immediateMin = config.immediateUpdateConfig?.minVersionCode
        if (immediateMin != null && versionCode < immediateMin) {
            return InAppUpdateType.IMMEDIATE
        }
        val flexibleMin = config.flexibleUpdateConfig?.minVersionCode
        if (flexibleMin != null && versionCode < flexibleMin) {
            return InAppUpdateType.FLEXIBLE
        }
        return null
    }
}
