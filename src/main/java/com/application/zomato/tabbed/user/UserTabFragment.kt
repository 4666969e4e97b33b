package com.application.zomato.tabbed.user

import android.content.Intent
import androidx.fragment.app.Fragment
import com.application.zomato.app.CommonLib
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.zomato.commons.helpers.BasePreferencesManager

/**
 * The user tab: a tap opens the signed-in user's profile, or the login screen when nobody is
 * signed in.
 */
class UserTabFragment : Fragment() {

    fun isUserLoggedIn(): Boolean = CommonLib.isLoggedIn()

    fun openProfile() {
        val context = context ?: return
        startActivity(Intent(context, UserProfileActivity::class.java).apply {
            putExtra("USERID", BasePreferencesManager.getInt("uid", 0))
        })
    }

    fun openLogin() {
        startActivity(ZomatoActivity.newIntent(context, "UserTabFragment"))
    }
}
