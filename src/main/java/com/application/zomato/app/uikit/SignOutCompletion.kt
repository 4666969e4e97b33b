/*
 * Checks the int preference "uid" when invoked; if it is 0 or unset, shows a logged-out toast and
 * launches ZomatoActivity with "fromSplash" set.
 */
package com.application.zomato.app.uikit

import android.app.Activity
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.login.ZomatoActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils

internal class SignOutCompletion(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        if (BasePreferencesManager.getInt("uid", 0) == 0) {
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
        // Reached on both paths, so the activity closes even when "uid" holds a nonzero value.
        activity.finish()
    }
}
