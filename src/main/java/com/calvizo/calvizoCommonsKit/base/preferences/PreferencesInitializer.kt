package com.calvizo.calvizoCommonsKit.base.preferences

object PreferencesInitializer {
    /**
     * The kit's shared preferences manager.
     */
    val preferencesManager: SynchronousPreferencesManager
        get() = SynchronousPreferencesManager
}
