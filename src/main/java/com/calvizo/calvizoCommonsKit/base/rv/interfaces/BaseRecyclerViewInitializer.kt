package com.calvizo.calvizoCommonsKit.base.rv.interfaces

/**
 * The screens name the recycler view initializer by this name too.
 */
typealias BaseRecyclerViewInitializer = RecyclerViewInitializer
