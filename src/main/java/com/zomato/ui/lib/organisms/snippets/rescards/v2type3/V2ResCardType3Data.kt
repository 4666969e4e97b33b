package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

/**
 * Type 3 card data that shows a progress loader in place of its circular icon while a request
 * for the card runs.
 */
interface V2ResCardType3Data {
    var showProgressLoader: Boolean?
}
