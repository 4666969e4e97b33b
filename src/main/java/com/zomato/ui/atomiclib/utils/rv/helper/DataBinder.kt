package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * A view that binds a model of type T; usable wherever a [DataHolder] is expected.
 */
interface DataBinder<T> : DataHolder<T>
