package com.calvizo.calvizoCommonsKit.base.rv.interfaces

/**
 * Sets up a screen's recycler view: adapter, layout, decorations and the view model's data.
 */
interface RecyclerViewInitializer : RecyclerAdapterProvider
