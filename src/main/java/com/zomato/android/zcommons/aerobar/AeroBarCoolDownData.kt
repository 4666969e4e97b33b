/*
 * Serializable record of one aerobar's impression and tap timestamps, counts and session id.
 */
package com.zomato.android.zcommons.aerobar

import java.io.Serializable

data class AeroBarCoolDownData(
    val aeroBarId: String,
    var impressionTimeStamp: Long,
    var tapTimeStamp: Long,
    var impressionCount: Int = 0,
    var tapCount: Int = 0,
    var sessionId: String,
) : Serializable {

    /**
     * Only aeroBarId decides equality, so a set keeps one record per id.
     */
    override fun equals(other: Any?): Boolean = aeroBarId == (other as? AeroBarCoolDownData)?.aeroBarId

    override fun hashCode(): Int {
        return aeroBarId.hashCode()
    }
}
