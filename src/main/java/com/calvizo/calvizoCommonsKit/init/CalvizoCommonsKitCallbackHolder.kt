package com.calvizo.calvizoCommonsKit.init

import com.calvizo.calvizoCommonsKit.init.interfaces.CalvizoCommonsKitCallback

/**
 * The host app's callbacks, set once when the kit is initialised.
 */
lateinit var calvizoCommonsKitCallback: CalvizoCommonsKitCallback
