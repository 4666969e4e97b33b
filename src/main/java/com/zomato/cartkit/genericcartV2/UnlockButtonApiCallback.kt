/*
 * Handles the result of the unlock button's API call. On success the fragment's unlock button goes
 * back to its seek state. On failure, UnlockButtonFailureHandler runs in a coroutine on the
 * fragment's lifecycleScope using the IO dispatcher, and any uncaught throwable is logged by
 * CartExceptionHandler.
 */
package com.zomato.cartkit.genericcartV2

import androidx.lifecycle.lifecycleScope
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request

class UnlockButtonApiCallback(val cartFragment: GenericCartFragment) : ActionCallback {

    override fun onSuccess(response: ApiCallActionResponse?) {
        cartFragment.unlockButton?.showSeekState()
    }

    override fun onStarted() {

    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        with(cartFragment) {
            // lifecycleScope ties the work to the fragment's lifecycle, so it is cancelled when
            // that lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.IO + CartExceptionHandler(CoroutineExceptionHandler.Key)) {
                // this@with is the fragment, not the coroutine scope.
                UnlockButtonFailureHandler(this@with).run()
            }
        }
    }
}
