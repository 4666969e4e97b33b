package com.library.zomato.ordering.menucart.views

import android.net.Uri

/**
 * Hands each received Uri, unchanged, to the cart interaction handler's handleUri for processing.
 */
internal class BaseCartFragmentDefaultImpls46(
    private val fragment: BaseCartFragment
) : Function1<Uri, Unit> {
    override fun invoke(it: Uri) {
        fragment.cartInteractionHandler().handleUri(it)
    }

}
