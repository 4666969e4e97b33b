package com.calvizo.calvizoCommonsKit.init

import com.calvizo.calvizoCommonsKit.init.interfaces.CalvizoCommonsKitCallback

/**
 * The host app's callbacks, set once when the kit is initialised.
 */
lateinit var calvizoCommonsKitCallback: CalvizoCommonsKitCallback

/**
 * Set once the host application has been asked to initialise the kit, so it is asked only once.
 */
var isCalvizoCommonsKitInitRequested = false

fun isCalvizoCommonsKitCallbackInitialized(): Boolean = ::calvizoCommonsKitCallback.isInitialized
