/*
 * Starts the intent for a result, using the pair's second value as the request code. It only does
 * so while the fragment is added and its activity is neither finishing nor destroyed.
 */
package com.application.zomato.genericcart

import android.content.Intent

internal class StartActivityForResultObserver(
    private val fragment: GenericCartFragment
) : (Pair<Intent, Int>) -> Unit {
    override fun invoke(data: Pair<Intent, Int>) {
        fragment.takeIf { it.isAdded }?.also {
            it.activity?.takeIf { !(it.isFinishing or it.isDestroyed) }?.also { _ ->
                it.startActivityForResult(data.first, data.second)
            }
        }
    }
}
