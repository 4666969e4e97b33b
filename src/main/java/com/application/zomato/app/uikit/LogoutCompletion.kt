/*
 * Finishes the given activity when invoked; if the int stored under the key held in uid reads 0,
 * it first shows a logged-out toast and launches ZomatoActivity with "fromSplash" set.
 */
package com.application.zomato.app.uikit

import android.app.Activity
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.login.ZomatoActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils

internal class LogoutCompletion(
    private val uid: String,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {

        // A missing key yields the default 0, so no stored value also counts as signed out.
        if (BasePreferencesManager.getInt(uid, 0) == 0) {
            val toast = Toast.makeText(
                activity,
                ResourceUtils.getString(R.string.logged_out_successfully),
                Toast.LENGTH_SHORT
            )
            toast.show()

            val intent = ZomatoActivity.createIntent(activity, "Logout")
            intent.putExtra("fromSplash", true)
            activity.startActivity(intent)
        }

        activity.finish()
    }
}
