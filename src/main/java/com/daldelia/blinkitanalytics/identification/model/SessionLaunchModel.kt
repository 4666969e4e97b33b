/*
 * Wraps one nullable, mutable deeplink string, which equality and copy use.
 */
package com.daldelia.blinkitanalytics.identification.model

data class SessionLaunchModel(
    var deeplink: String?,
)
