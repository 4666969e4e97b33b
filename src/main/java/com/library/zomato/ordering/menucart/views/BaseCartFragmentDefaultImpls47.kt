package com.library.zomato.ordering.menucart.views

/**
 * Unpacks a triple of an Int and two strings, keeping their order, into one showFeedback call.
 */
internal class BaseCartFragmentDefaultImpls47(
    private val fragment: BaseCartFragment
) : Function1<Triple<Int, String, String>, Unit> {
    override fun invoke(triple: Triple<Int, String, String>) {
        fragment.showFeedback(triple.first, triple.second, triple.third)
    }

}
