/*
 * Publishes side drawer results into the repo's sideMenuLiveData: a success is set directly, so it
 * must run on the main thread, while an error is posted from any thread.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.TabbedPageData
import com.zomato.commons.network.Resource

class SideMenuCallback(private val repo: HomeRepo) : SideMenuResponseCallback() {
    override fun onSuccess(response: TabbedPageData) {
        response as TabbedPageData
        repo.sideMenuLiveData.value =
            Resource.success(response)
    }

    override fun onError() {
        repo.sideMenuLiveData.postValue(Resource.error("", null))
    }
}
