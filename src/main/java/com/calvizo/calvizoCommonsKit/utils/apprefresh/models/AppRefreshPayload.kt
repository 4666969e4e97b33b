/*
 * Pairs a refresh trigger with its optional data; this is the value emitted on the refresh flow.
 * The data prints through its own toString.
 */
package com.calvizo.calvizoCommonsKit.utils.apprefresh.models

import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshTrigger

data class AppRefreshPayload(
    val type: AppRefreshTrigger,
    val data: AppRefreshData? = null
) {
    override fun toString(): String {
        return "AppRefreshPayload(type=$type, data=$data)"
    }
}
