package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * Same role as [LoadMoreCallback].
 */
typealias HorizontalListRenderer<T> = LoadMoreCallback<T>
