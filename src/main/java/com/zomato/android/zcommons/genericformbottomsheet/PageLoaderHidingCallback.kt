/*
 * Action callback that hides the sheet's page loader once the API action ends, on success or
 * failure alike. onStarted does nothing because ActionClickHandler already shows the loader before
 * launching.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse

import okhttp3.Request

class PageLoaderHidingCallback(private val bottomSheet: GenericFormBottomSheet) : ActionCallback {
    override fun onFailure(data: ApiCallActionResponse?, request: Request?) {
        bottomSheet.pageLoaderContainer.visibility = View.GONE
    }

    override fun onSuccess(data: ApiCallActionResponse?) {
        bottomSheet.pageLoaderContainer.visibility = View.GONE
    }

    override fun onStarted() {}
}
