/*
 * Receives the result of a form submit API call and turns it into sheet actions. Both paths first
 * restore the submit button and hide the progress views, then run actions through the sheet's
 * performAction. A success also calls onSubmitSuccess.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.ToastActionData

class SubmitCallback(
    private val bottomSheet: GenericFormBottomSheet,
    private val apiCallData: ApiCallActionData,
    private val buttonText: CharSequence
) : ResourceCallback<Any> {
    /**
     * Restores the text saved before loading onto whichever bottom button the sheet is using.
     */
    fun resetLoadingState() {
        with(bottomSheet) {
            if (useBottomButton2)
                bottomButton2.text = buttonText
            else
                bottomButton.text = buttonText
            progress.visibility = View.GONE
            progress1.visibility = View.GONE
            hideLoading()
        }
    }

    override fun onFailure(e: Throwable?) {
        // The toast gives a generic error when the network is up and a no-internet message
        // otherwise.
        val text = if (NetworkUtils.isNetworkAvailable())
            ResourceUtils.getString(R.string.something_went_wrong_generic)
        else
            ResourceUtils.getString(R.string.app_no_internet_message)
        bottomSheet.performAction(
            ActionItemData(
                "show_toast",
                ToastActionData(
                    text
                )
            )
        )
        resetLoadingState()
    }

    override fun onSuccess(response: Any) {
        try {
            resetLoadingState()
            val responseJson = bottomSheet.gson.toJsonTree(response).asJsonObject
            val tempData = bottomSheet.gson.fromJson(responseJson, GenericFormBottomSheetData.SubmitResponseData::class.java)
            // The response counts as a success when it has a successAction or isSuccess is true. A
            // successActionList, even an empty one, replaces the single action, which falls back
            // to apiCallData.successAction.
            if (tempData?.successAction != null || tempData?.isSuccess == true) {
                tempData.successActionList?.forEach { bottomSheet.performAction(it) } ?: bottomSheet.performAction(tempData.successAction ?: apiCallData.successAction)
                bottomSheet.onSubmitSuccess()
            } else
                bottomSheet.performAction(tempData.failureAction ?: apiCallData.failureAction)
        } catch (e: Exception) {
            // Parse or action errors are logged and reported as a failure, which resets the
            // loading state again.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            onFailure(null)
        }
    }
}
