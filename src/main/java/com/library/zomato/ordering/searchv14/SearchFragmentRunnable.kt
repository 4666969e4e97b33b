package com.library.zomato.ordering.searchv14

/**
 * Deferred fragment task chosen by [kind]: 1 brings the results list back to its first item.
 */
class SearchFragmentRunnable(private val fragment: SearchV14Fragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> fragment.scrollToTop()
        }
    }
}
