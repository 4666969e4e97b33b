/*
 * Bundles the host app's type, flavor, request key, versions and API version, where only
 * rnBundleVersion may be null.
 */
package com.calvizo.calvizoCommonsKit.utils.hostapp.models

import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppFlavor
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType

data class HostAppConstants(
    val hostAppType: HostAppType,
    val hostAppFlavor: HostAppFlavor,
    val hostRequestKey: String,
    val appVersion: AppVersion,
    val rnBundleVersion: AppVersion?,
    val apiAppVersion: Int
)
