package com.application.zomato.collections.v14.interfaces

import androidx.lifecycle.MutableLiveData
import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.Resource

/**
 * Loads a collection page by page. requestType tells a fresh load from a next-page one, and
 * loadedCount is how many results are loaded so far.
 */
interface CollectionDetailsActions {
    val resultLiveData: MutableLiveData<Resource<CollectionApiResponseV2>>
    var requestType: RequestType
    var loadedCount: Int

    fun loadCollections(start: Int)

    fun getTitle(): String

    fun getDescription(): String

    fun hasMore(): Boolean
}
