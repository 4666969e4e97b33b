package com.library.zomato.ordering.menucart.views

/**
 * Holds the menu button's shared menu/cart entries (MenuLiveDataObserver branch 1: setupView with the
 * map, then setSelectedItem with the selected id). Worked out from that branch. A guess: no view of
 * this version draws the entries, so the helper keeps them and the selection for the page to read.
 */
class MenuButtonHelper {
    var items: HashMap<Int, ZMenuCartSharedUiData?>? = null
        private set
    var selectedItemId: String? = null
        private set
    var animateSelection: Boolean = false
        private set

    fun setupView(data: HashMap<Int, ZMenuCartSharedUiData?>?) {
        items = data
    }

    fun setSelectedItem(id: String?, animate: Boolean) {
        selectedItemId = id
        animateSelection = animate
    }
}
