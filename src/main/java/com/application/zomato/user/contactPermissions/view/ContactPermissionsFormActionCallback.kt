/*
 * Handles the outcome of actions fired from a tab's empty-state form. Start and success are
 * ignored. A failure shows a short retry toast, provided the owning fragment still has a context.
 */
package com.application.zomato.user.contactPermissions.view

import android.widget.Toast
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

class ContactPermissionsFormActionCallback(
    private val fragment: ContactPermissionsTabFragment,
) : ActionCallback {
    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {}

    override fun onFailure(
        response: ApiCallActionResponse?,
        request: Request?,
    ) {
        // Without a context the toast cannot be built, so a failure on a detached fragment passes
        // silently.
        val context = fragment.context ?: return
        Toast
            .makeText(
                context,
                context.getString(R.string.error_try_again),
                Toast.LENGTH_SHORT,
            ).show()
    }
}
