package com.zomato.karma.deviceInfo

/**
 * The device details that could not be read; reported by name.
 */
enum class DataCaptureErrorStates {
    IMEI_FAILED,
    GATEWAY_IP_FAILED,
    PROXY_FAILED,
    WIFI_MAC_FAILED,
    WIFI_STANDARD_FAILED,
    WIFI_FAILED
}
