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
    WIFI_FAILED,
    ADVERTISING_ID_FAILED,
    APP_INFO_FAILED,
    SETTINGS_FAILED,
    VOLUMES_FAILED,
    STORAGE_FAILED,
    MEMORY_FAILED,
    CPU_INFO_FAILED,
    BATTERY_FAILED,
    DEVICE_UNIQUE_ID_FAILED,
    GSF_ID_FAILED,
    TELEPHONY_FAILED,
    LOCAL_IP_FAILED,
    NEIGHBOUR_FAILED,
    LINK_PROPERTIES_FAILED
}
