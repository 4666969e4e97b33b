/*
 * Reacts to the result of an API call action made from a GenericCartFragment: success returns the
 * unlock button to its seek state, and failure hands recovery to the fragment in a coroutine.
 */
package com.application.zomato.genericcart

import androidx.lifecycle.lifecycleScope
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request

class ApiCallResponseListener(val fragment: GenericCartFragment) : ActionCallback {
    override fun onStarted() {}

    override fun onSuccess(data: ApiCallActionResponse?) {
        fragment.unlockButton?.showSeekState()
    }

    override fun onFailure(data: ApiCallActionResponse?, call: Request?) {
        // The work runs on Dispatchers.Default inside the fragment's lifecycleScope, and an
        // exception it throws goes to CoroutineExceptionLogger.
        fragment.lifecycleScope.launch(
            context = Dispatchers.Default + CoroutineExceptionLogger(CoroutineExceptionHandler),
            block = { fragment.handleFailureUnlockButton() }
        )
    }

}
