/*
 * Declares a repository for bookmark collections that exposes the results of creating, updating
 * and fetching as observable Resource LiveData, plus a refresh that reloads the fetched data.
 */
package com.application.zomato.bookmarks.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
import com.zomato.commons.network.Resource
import okhttp3.FormBody

interface BookmarkCollectionRepository {
    val createLiveData: MutableLiveData<Resource<CreateUserCollectionResponse>>
    val updateLiveData: MutableLiveData<Resource<CreateUserCollectionResponse>>
    val fetchLiveData: MutableLiveData<Resource<NextPageBookmarkCollectionData>>

    fun createCollection(body: FormBody)

    fun fetchData()

    fun updateCollection(body: FormBody)

    fun refresh(resId: String?)
}
