/*
 * Shows a short no-internet toast, the same as the non-retry action, but only while the fragment
 * has a context; without one it does nothing.
 */
package com.library.zomato.ordering.menucart.views

import android.widget.Toast
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class NoInternetToastRetryAction(private val fragment : BaseCartFragment) : () -> Unit {
    override fun invoke() {
        fragment.contextOrNull()?.also { context ->
            Toast.makeText(
                context,
                ResourceUtils.getString(R.string.no_internet_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
