/*
 * Lists the request kinds an overlay item records: default, paginated, refresh.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants

enum class ApiRequestType {
    DEFAULT,
    PAGINATED,
    REFRESH,
}
