package com.calvizo.calvizoCommonsKit.utils

import android.content.Context
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType

object HostAppSwitchMap {
    /**
     * The host app the kit runs inside; null before the host has registered itself.
     */
    @JvmStatic
    fun findHostApp(context: Context?): HostAppType? = HostAppProvider.getHostAppType()

    /**
     * The click handler for a click type, run as given in every host app.
     */
    @JvmStatic
    fun wrapClickAction(action: (String?) -> Unit): (String?) -> Unit = action
}
