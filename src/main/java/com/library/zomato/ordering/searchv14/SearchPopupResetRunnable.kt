/*
 * Task that resets the fragment's tooltip popup when run.
 */
package com.library.zomato.ordering.searchv14

class SearchPopupResetRunnable(private val fragment : SearchV14Fragment) : Runnable {
    override fun run() {
        fragment.resetPopup()
    }
}
