package com.daldelia.blinkitanalytics

/**
 * Permission kinds that can be reported, including EMAIL.
 */
enum class PermissionType {
    LOCATION,
    STORAGE,
    EMAIL
}
