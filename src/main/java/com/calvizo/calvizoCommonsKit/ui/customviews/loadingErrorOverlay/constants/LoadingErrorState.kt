/*
 * Lists the four states an overlay model can carry, ERROR through NONE.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants

enum class LoadingErrorState {
    ERROR,
    LOADING,
    EMPTY,
    NONE
}
