package com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher

import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * A positional list source with what a screen needs to page it: a factory handing out this
 * source, the paging config, a boundary callback that does nothing, and one background thread on
 * which subclasses may block while they fetch.
 */
abstract class PositionalListFetcher<T : Any> : PositionalDataSource<T>() {

    val pagingSourceFactory: DataSource.Factory<Int, T> = object : DataSource.Factory<Int, T>() {
        override fun create(): DataSource<Int, T> = this@PositionalListFetcher
    }

    val pagingConfig: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setEnablePlaceholders(false)
        .build()

    val boundaryCallback: PagedList.BoundaryCallback<T> = object : PagedList.BoundaryCallback<T>() {}

    val executor: Executor = Executors.newSingleThreadExecutor()

    companion object {
        const val PAGE_SIZE = 10
    }
}
