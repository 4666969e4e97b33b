/*
 * Open base for data sent with a refresh, with an optional state that subclasses can extend.
 */
package com.calvizo.calvizoCommonsKit.utils.apprefresh.models

import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshState

open class AppRefreshData(
    val state: AppRefreshState? = null,
)
