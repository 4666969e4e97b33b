package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * Same role as [LoadMoreCallback].
 */
typealias ItemProvider<T> = LoadMoreCallback<T>
