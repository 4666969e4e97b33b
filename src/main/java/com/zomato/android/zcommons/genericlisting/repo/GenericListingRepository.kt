/*
 * Contract for loading a listing, deleting a document and polling. Results reach callers through
 * three LiveData streams that they observe, not through return values.
 */
package com.zomato.android.zcommons.genericlisting.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface GenericListingRepository {

    fun getResponseLiveData(): MutableLiveData<Resource<GenericListingResponse>>

    fun getActionLiveData(): MutableLiveData<ActionItemData>

    fun getPollingLiveData(): MutableLiveData<Resource<GenericListingResponse>>

    fun fetchListing()

    fun deleteDocument(documentId: String?)

    fun stopPolling()

    fun startPolling()

}
