package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Holder of the aerobar API's nested models.
 */
class AeroBarApiDataV2 : Serializable {

    /**
     * How a tap on a part of the aerobar (cta1, cta2 or the body) treats the bar: keep it after the
     * tap, and whether the bar's max tap count is ignored.
     */
    class CTAFlagData(
        @SerializedName("persist_on_tap") @Expose val persistOnTap: Boolean? = null,
        @SerializedName("ignore_max_count") @Expose val ignoreMaxCount: Boolean? = null
    ) : Serializable
}
