package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * A snippet view that reports taps to an interaction and is bound to a model of type T.
 */
interface InteractiveBaseSnippet<in T> : DataHolder<T>
