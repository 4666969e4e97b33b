/*
 * Tracks a snackbar message when there is one, then binds the gold element data to the fragment's
 * gold snackbar view holder.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.data.GoldElementData

class GoldElementAction(private val fragment: BaseCartFragment) :
    (GoldElementData?) -> Unit {
    override fun invoke(it: GoldElementData?) {
        // Message text is preferred over the snackbar title; null input leaves this null and skips
        // tracking.
        val message = it?.messageData?.text ?: it?.stateData?.stateData?.snackBarData?.title?.text
        if (!message.isNullOrEmpty()) {
            fragment.cartViewModel?.trackCartSnackbarMessage(message.toString(), "o2")
        }
        fragment.getGoldSnackBarViewHolder()?.bind(it)
        return
    }
}
