package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.paging.PositionalDataSource
import androidx.paging.PositionalDataSource.LoadInitialCallback
import androidx.paging.PositionalDataSource.LoadInitialParams
import androidx.paging.PositionalDataSource.LoadRangeCallback
import androidx.paging.PositionalDataSource.LoadRangeParams

import java.util.concurrent.Executor

/**
 * Positional source that keeps its latest load so it can be run again. Subclasses supply the
 * actual fetching.
 */
abstract class InternalDataSource<ITEM_TYPE>(private val retryExecutor: Executor): PositionalDataSource<ITEM_TYPE>() {

    // the last load call with its params / callback pair, kept so it can be made again
    private var lastRetry: (() -> Unit)? = null

    /**
     * Final so the retry closure is always recorded before fetching.
     */
    final override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<ITEM_TYPE>
    ) {
        // remember this call so it can be repeated
        lastRetry = {
            loadInitial(params, callback)
        }

        fetchInitial(params, callback)
    }

    final override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<ITEM_TYPE>
    ) {
        // remember this call so it can be repeated
        lastRetry = {
            loadRange(params, callback)
        }

        fetchRange(params, callback)
    }

    abstract fun fetchInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<ITEM_TYPE>
    )

    abstract fun fetchRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<ITEM_TYPE>
    )
}
