/*
 * Shows the message as a toast, doing nothing if the message is null or the fragment has no
 * context.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.zdatakit.utils.Utils

internal class MenuToastCallback(private val fragment: MenuFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        val context = fragment.context ?: return
        message?.let { Utils.showToast(context, it, null) }
    }
}
