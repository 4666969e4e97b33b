package com.zomato.karma.helpers

import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import java.io.File
import java.io.FileInputStream
import java.net.NetworkInterface
import java.util.Collections

internal object MacAddressHelper {
    /**
     * Method For getting the Wlan Mac Address
     */
    private fun getWlanMacAddress(): String? {
        // Only the interface named "wlan0" is read; without it the result is null.
        val ni = Collections.list(NetworkInterface.getNetworkInterfaces()).find { it.name == "wlan0" }
        val rawAddress = ni?.hardwareAddress

        return rawAddress?.let {
            val sb = StringBuilder()

            // Each byte becomes two hex digits and a colon, then the trailing colon is dropped:
            // {0x0A, 0x1B} gives "0A:1B", and an empty address gives "".
            for (byte1 in it) {
                sb.append(String.format("%02X:", byte1))
            }

            if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)

            sb.toString()
        }
    }

    @Suppress("MagicNumber", "MaxLineLength")
    @SuppressLint("HardwareIds")
    fun getWifiMacAddress(wifiMan: WifiManager): String? {
        val wifiInf = wifiMan.connectionInfo

        // "02:00:00:00:00:00" is the placeholder returned when the real address is hidden
        if (wifiInf.macAddress == "02:00:00:00:00:00") {
            try {
                getWlanMacAddress()?.let { return it }
            } catch (_: Throwable) {
                // fall back to reading the address file below
            }
            // Wi-Fi is switched on before the file is read; afterwards it stays on only if the
            // saved state was WIFI_STATE_ENABLED.
            val wifiState = wifiMan.wifiState
            wifiMan.isWifiEnabled = true
            val inputStream = FileInputStream(File("/sys/class/net/wlan0/address"))
            val sb = StringBuilder()
            var ch: Int
            // Bytes are read one at a time and each one becomes one character.
            while ((inputStream.read().also { ch = it }) != -1) {
                sb.append(ch.toChar())
            }
            inputStream.close()
            wifiMan.isWifiEnabled = (WifiManager.WIFI_STATE_ENABLED == wifiState)
            return sb.toString()
        }
        return wifiInf.macAddress
    }
}
