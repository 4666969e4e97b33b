package com.zomato.commons.network

object VpnUtils {

    /**
     * True when a VPN connection is active; see [NetworkHelper.isVpnConnected].
     */
    @JvmStatic
    fun isVpnActive(): Boolean = NetworkHelper.isVpnConnected
}
