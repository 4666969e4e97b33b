/*
 * Builds a new DelegatingDataSource whenever the paging library asks for one. Each source loads
 * through this factory's own loadInitial and loadRange, and is published on dataSourceLiveData so
 * observers can reach the current source.
 */
package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource.LoadInitialCallback
import androidx.paging.PositionalDataSource.LoadInitialParams
import androidx.paging.PositionalDataSource.LoadRangeCallback
import androidx.paging.PositionalDataSource.LoadRangeParams

import java.util.concurrent.Executor

abstract class PositionalDataSourceFactory<ITEM_TYPE>(private val executor: Executor): DataSource.Factory<Int, ITEM_TYPE>() {

    /**
     * Holds the newest source; postValue delivers it to observers later on the main thread, not
     * during create.
     */
    var dataSourceLiveData  = MutableLiveData<InternalDataSource<ITEM_TYPE>>()

    final override fun create(): DataSource<Int, ITEM_TYPE> {
        // The casts widen to Any and back because DelegatingDataSource only accepts a factory of
        // Any.
        val source = DelegatingDataSource(this.let { it as PositionalDataSourceFactory<Any> }, executor) as InternalDataSource<ITEM_TYPE>
        dataSourceLiveData.postValue(source)
        return source
    }

    abstract fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ITEM_TYPE>)
    abstract fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ITEM_TYPE>)
}
