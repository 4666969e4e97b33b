package com.daldelia.blinkitanalytics

/**
 * Outcome of a permission request: granted or refused.
 */
enum class PermissionStatus {
    GRANTED,
    REFUSED
}
