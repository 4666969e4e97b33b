/*
 * Handles the result of a toggle-switch action on a tab row. Start and success are ignored. On
 * failure, the row holding the flipped switch is sent a revert payload so it shows its previous
 * state, and a retry toast follows.
 */
package com.application.zomato.user.contactPermissions.view

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import okhttp3.Request

class ContactPermissionsSwitchActionCallback(
    private val fragment: ContactPermissionsTabFragment,
    private val view: View,
) : ActionCallback {
    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {}

    override fun onFailure(
        response: ApiCallActionResponse?,
        request: Request?,
    ) {
        val recyclerView = fragment.itemsRecyclerView
        // Holds the adapter position of the toggled view, found through the layout manager, or
        // RecyclerView.NO_POSITION when none is set.
        val linearLayoutManager =
            if (recyclerView.layoutManager != null) {
                recyclerView.layoutManager!!.getPosition(view)
            } else {
                RecyclerView.NO_POSITION
            }
        // The revert runs before the context check, so the switch is restored even when the
        // fragment is detached and no toast can be shown.
        fragment.adapter?.notifyItemChanged(
            linearLayoutManager,
            ActionSnippetType4Data.ToggleRevertPayload,
        )
        val context = fragment.context ?: return
        Toast
            .makeText(
                context,
                context.getString(R.string.error_try_again),
                Toast.LENGTH_SHORT,
            ).show()
    }
}
