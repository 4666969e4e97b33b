package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel

/**
 * A screen whose list is driven by this view model.
 */
interface RvCallbacks {
    fun getViewModel(): BaseViewModel
}
