package com.library.zomato.ordering.home.repo

import android.content.Context

/**
 * The login flow's post-login callback: runs the pending action once the user has logged in.
 */
internal class PostLoginCallback(private val postLoginAction: () -> Unit) : (Context) -> Unit {
    override fun invoke(context: Context) {
        postLoginAction()
    }
}
