package com.zomato.ui.lib.organisms.snippets.crystal.data

/**
 * Marks click-action data that the search page handles itself.
 */
interface ISearchDAO {
    var addressId: Int?
}
