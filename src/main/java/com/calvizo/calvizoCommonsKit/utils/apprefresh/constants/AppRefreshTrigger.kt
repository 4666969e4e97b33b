/*
 * Kinds of event that can set off an app refresh; each payload carries one as its type.
 */
package com.calvizo.calvizoCommonsKit.utils.apprefresh.constants

enum class AppRefreshTrigger {
    LOCATION_CHANGE,
    ACCESS_TOKEN_REFRESH,
    LOGOUT,
    EXPRESS_ETA_UPDATED,
}
