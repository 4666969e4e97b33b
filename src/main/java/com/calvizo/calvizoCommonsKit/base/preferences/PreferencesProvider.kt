package com.calvizo.calvizoCommonsKit.base.preferences

object PreferencesProvider {
    /**
     * The kit's shared preferences manager.
     */
    val preferencesManager: SynchronousPreferencesManager
        get() = SynchronousPreferencesManager
}
