/*
 * Three size modes in which a loading or error overlay can be rendered.
 */
package com.calvizo.calvizoCommonsKit.base.views.loadingErrorOverlay

enum class LoadingErrorOverlaySizeType {
    FULL_SCREEN,
    FULL_SCREEN_NO_BOUNDS,
    MINI,
}
