/*
 * Contract for loading the page: fetchPageData starts a request, and its result arrives on the
 * LiveData that getLiveData returns.
 */
package com.application.zomato.zpl

import androidx.lifecycle.MutableLiveData
import com.application.zomato.zpl.ZPLFragment.InitModel
import com.zomato.commons.network.Resource

interface ZPLDataSource {
    fun fetchPageData(initModel: InitModel?)
    fun getLiveData(): MutableLiveData<Resource<ZPLApiData>>
}
