package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import androidx.fragment.app.FragmentActivity

/**
 * Holds the screen's activity while it is alive, to run snippet actions against it.
 */
interface ActivityHandler {
    fun initActivity(activity: FragmentActivity)
    fun clearActivity()
}
