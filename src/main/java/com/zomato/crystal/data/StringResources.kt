package com.zomato.crystal.data

/**
 * Keys of the strings that the host app supplies to order tracking.
 */
enum class StringResources {
    PERMISSION_MESSAGE_DOWNLOAD
}
