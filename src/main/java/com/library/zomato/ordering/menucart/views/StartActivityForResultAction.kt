/*
 * Starts the pair's intent for a result on the host activity, using the pair's second value as the
 * request code.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent

class StartActivityForResultAction(private val fragment: BaseCartFragment) :
    (Pair<Intent?, Int>) -> Unit {
    override fun invoke(it: Pair<Intent?, Int>) {
        fragment.getHostActivity()?.startActivityForResult(it.first!!, it.second)
    }
}
