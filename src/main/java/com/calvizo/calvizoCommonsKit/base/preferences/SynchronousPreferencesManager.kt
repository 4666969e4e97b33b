/*
 * Singleton preferences manager whose putStringSync saves with commit(), blocking until the write
 * finishes.
 */
package com.calvizo.calvizoCommonsKit.base.preferences

object SynchronousPreferencesManager : BasePreferencesManager() {
    val instance: SynchronousPreferencesManager get() = this

    fun putStringSync(key: String?, value: String?) {
        preferences?.edit()?.putString(key, value)?.commit()
    }
}
