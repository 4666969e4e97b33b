/*
 * Data source that forwards initial and range loads to the factory that created it. The loading
 * logic lives in PositionalDataSourceFactory subclasses, while InternalDataSource records each
 * call for retry.
 */
package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.paging.PositionalDataSource.LoadInitialCallback
import androidx.paging.PositionalDataSource.LoadInitialParams
import androidx.paging.PositionalDataSource.LoadRangeCallback
import androidx.paging.PositionalDataSource.LoadRangeParams

import java.util.concurrent.Executor

class DelegatingDataSource(private val factory: PositionalDataSourceFactory<Any>,
                           executor: Executor): InternalDataSource<Any>(executor) {
    override fun fetchInitial(params: LoadInitialParams, callback: LoadInitialCallback<Any>) {
        factory.loadInitial(params, callback)
    }

    override fun fetchRange(params: LoadRangeParams, callback: LoadRangeCallback<Any>) {
        factory.loadRange(params, callback)
    }


}
