/*
 * Configures a glowing highlight on a choice: an on switch, inactivity delay, cooldown, repeat
 * count and a show-once flag.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GlowingChoiceConfig : Serializable {
    /**
     * Each val starts as null and is filled by Gson reflection, so null means the key was absent.
     */
    @SerializedName("enabled") @Expose val enabled: Boolean? = null
    @SerializedName("inactive_delay_timer") @Expose val inactiveDelayTimer: Long? = null
    @SerializedName("cooldown_period") @Expose val coolDownPeriod: Long? = null
    @SerializedName("repeat_count") @Expose val repeatCount: Int? = null
    @SerializedName("should_show_only_once") @Expose val shouldShowOnce: Boolean? = null
}
