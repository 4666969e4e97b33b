package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ApiParams

/**
 * What a list screen supplies: its view model, its page request parameters and the extra
 * parameters of its screen event.
 */
interface ScreenContract {
    fun getBaseViewModel(): BaseViewModel?
    fun getApiParams(): ApiParams
    fun getAnalyticsParams(): HashMap<String, Any>?
}
