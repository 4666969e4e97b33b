/*
 * Single callback invoked once application initialisation has completed.
 */
package com.calvizo.calvizoCommonsKit.init.interfaces

interface ApplicationInitListener {
    fun onInitComplete()
}
