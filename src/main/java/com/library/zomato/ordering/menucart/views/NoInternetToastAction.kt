/*
 * Shows a short no-internet toast when the fragment still has a context; without one it does
 * nothing.
 */
package com.library.zomato.ordering.menucart.views

import android.widget.Toast
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class NoInternetToastAction(private val fragment: BaseCartFragment) : () -> Unit {
    override fun invoke() {
        // The message text comes from ResourceUtils, not from the context the toast is shown in.
        fragment.contextOrNull()?.also { context ->
            Toast.makeText(
                context,
                ResourceUtils.getString(R.string.no_internet_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
