/*
 * Holds SDK settings parsed by Gson; setters are private and no method assigns them, so values
 * arrive only through deserialization.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Sdk {
    @SerializedName("google_ads")
    @Expose
    private var googleAds: GoogleAds? = null

    @SerializedName("dv")
    @Expose
    var dvResponse: DVResponse? = null
        private set

    /**
     * Null here means the key was absent, unlike an explicit false; likewise for the flag below.
     */
    @SerializedName("should_enable_karma_device_info_events")
    @Expose
    var shouldEnableKarmaDeviceInfoEvents: Boolean? = null
        private set

    @SerializedName("should_enable_karma_play_integrity")
    @Expose
    var shouldEnableKarmaPlayIntegrity: Boolean? = null
        private set
}
