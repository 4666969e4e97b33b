/*
 * Holds the connect, resolve and response timings, the peer IP address and the connection state of
 * one call, as mutable fields compared by value.
 */
package com.zomato.commons.network.models

import com.library.zomato.jumbo2.tables.AppRequestMetric

class CallMetric (
    var connectTime: Long = 0L,
    var resolveTime: Long = 0L,
    var ipAddress: String = "",
    var connectionState: AppRequestMetric.ConnectionState = AppRequestMetric.ConnectionState.ESTABLISHED,
    var responseTime: Long = 0L
) {
    /**
     * Only the three timings appear in the string; ipAddress and connectionState are left out.
     */
    override fun toString(): String {
        return "connectTime : $connectTime ,  resolveTime : $resolveTime , responseTime : $responseTime"
    }

    /**
     * All five fields are mixed with the multiply-by-31 scheme, the same fields equals compares,
     * so equal metrics hash alike. Because each field is a var, changing one changes the hash.
     */
    override fun hashCode(): Int {
        var result = connectTime.hashCode()
        result = 31 * result + resolveTime.hashCode()
        result = 31 * result + ipAddress.hashCode()
        result = 31 * result + connectionState.hashCode()
        result = 31 * result + responseTime.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallMetric) return false

        if (connectTime != other.connectTime) return false
        if (resolveTime != other.resolveTime) return false
        if (ipAddress != other.ipAddress) return false
        if (connectionState != other.connectionState) return false
        if (responseTime != other.responseTime) return false

        return true
    }
}
