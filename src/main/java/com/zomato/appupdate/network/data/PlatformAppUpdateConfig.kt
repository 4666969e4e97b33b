package com.zomato.appupdate.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import java.io.Serializable

/**
 * One platform's update rules: app versions below an update type's minimum version are asked to
 * update with that type's dialog.
 */
class PlatformAppUpdateConfig(
    @SerializedName("flexible_update_config") @Expose val flexibleUpdateConfig: UpdateConfig? = null,
    @SerializedName("immediate_update_config") @Expose val immediateUpdateConfig: UpdateConfig? = null
) : Serializable {

    class UpdateConfig(
        @SerializedName("min_version_code") @Expose val minVersionCode: Int? = null,
        @SerializedName("reminder_interval_days") @Expose val reminderIntervalDays: Int? = null,
        @SerializedName("dialog_data") @Expose val dialogData: AlertData? = null
    ) : Serializable
}
