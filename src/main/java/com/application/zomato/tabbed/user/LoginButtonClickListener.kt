/*
 * Click handler for the logged-out login button that opens the login activity from the fragment
 * with a source string, ignoring taps repeated within the debounce window.
 */
package com.application.zomato.tabbed.user

import android.view.View

import com.application.zomato.login.ZomatoActivity
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class LoginButtonClickListener(private val fragment: HomeUserFragment) : DebouncedOnClickListener(1000) {
    override fun onDebouncedClick(v: View) {
        fragment.startActivity(ZomatoActivity.newIntent(fragment.context, "HomeUserFragmentLoginButton"))
    }
}
