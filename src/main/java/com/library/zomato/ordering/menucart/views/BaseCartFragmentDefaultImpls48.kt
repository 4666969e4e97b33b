package com.library.zomato.ordering.menucart.views

import kotlin.Pair

/**
 * Unpacks an Int and String pair, keeping their order, into the fragment's showMessage call.
 */
internal class BaseCartFragmentDefaultImpls48(
    private val fragment: BaseCartFragment
) : Function1<Pair<Int, String>, Unit> {
    override fun invoke(pair: Pair<Int, String>) {
        fragment.showMessage(pair.first, pair.second)
    }

}
