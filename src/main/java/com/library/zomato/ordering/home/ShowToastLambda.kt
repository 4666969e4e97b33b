/*
 * Shows the given text as a toast in the fragment's context; when the fragment has no context, the
 * message is dropped.
 */
package com.library.zomato.ordering.home

import com.zomato.zdatakit.utils.Utils

internal class ShowToastLambda(private val fragment: HomeListFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        val activity = fragment.context
        activity?.let { Utils.showToast(it, value, null) }
    }
}
