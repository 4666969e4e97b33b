package com.calvizo.calvizoCommonsKit.base.preferences

object PreferencesHelper {
    /**
     * The kit's shared preferences manager.
     */
    val preferencesManager: SynchronousPreferencesManager
        get() = SynchronousPreferencesManager
}
