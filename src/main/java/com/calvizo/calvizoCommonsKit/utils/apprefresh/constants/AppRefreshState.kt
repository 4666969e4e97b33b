/*
 * States a refresh can report through the state field of its data.
 */
package com.calvizo.calvizoCommonsKit.utils.apprefresh.constants

enum class AppRefreshState {
    LOADING,
    TRIGGERED
}
