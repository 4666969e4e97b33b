/*
 * Adapts a no-argument action to the login-success callback shape and ignores the Context it
 * receives.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import android.content.Context

class LoginSuccessCallback(private val postLoginLambda: () -> Unit) : Function1<Context, Unit> {

    override fun invoke(context: Context) {
        postLoginLambda.invoke()
    }
}
