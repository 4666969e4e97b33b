package com.library.zomato.ordering.searchv14

/**
 * itemToAddWithDelayLD callback of [SearchV14Fragment]: once the screen's delay is over, the
 * completely visible items are reported again (as dining search does on its showItemLD).
 */
class ObserveViewModelData2(private val fragment: SearchV14Fragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.notifyCompletelyVisibleItems()
    }
}
